package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings({
        "unchecked", "rawtypes"
})
public class HDListView extends ListView implements AbsListView.OnScrollListener {

    private RelativeLayout emptyContainer;

    private ImageView progressView;

    private View emptyView;

    int emptyBackgroundColor;

    /**
     * Drawable used for pull-down animation
     */
    private AnimationDrawable refreshAnimation;

    /**
     * The listener registered for pull-to-refresh events
     */
    private ScrollFinishListener refreshListener;

    /**
     * Loading bar views
     */
    private LinearLayout footerView;

    private String refreshingText;

    /**
     * Background image of the refresh header
     */
    private ImageView headBgView;

    private LinearLayout loadMoreHeaderView;

    /**
     * The listener registered for load more events
     */
    private PullStateListener loadMoreListener;

    /**
     * The listener registered for scroll state change events
     */
    private AbsListView.OnScrollListener userScrollListener;

    /**
     * An external listener to provide an empty view instead of ours
     */
    private EmptyViewProvider emptyViewListener;
    /**
     * A listener for scrolling events
     */
    private IndexListener scrollStateListener;

    /**
     * Y coordinate where the current pull started
     */
    private int pullStartY = -1;

    /**
     * The header view
     */
    LinearLayout headerView;

    ItemViewFactory getItemViewListener;

    private ArrayList<?> entries;

    /**
     * The height of the header layout
     */
    int headerHeight = 0;

    /**
     * Height subtracted from the list height for the empty view
     */
    private int emptyHeightOffset;

    // Listener flags
    /**
     * Used to indicate to the listener that the refresh functionality is on
     */
    private static final int FLAG_REFRESH = 1;
    /**
     * Used to indicate to the listener that the load functionality is on
     */
    private static final int FLAG_LOAD_MORE = 1 << 2;
    /**
     * Used to indicate to the listener that the push up functionality is on
     */
    private static final int FLAG_PULL_UP = 1 << 1;
    /**
     * Used to indicate to the listener that empty state is on
     */
    private static final int FLAG_EMPTY = 1 << 3;

    /* Refresh view (header) state definitions */
    /**
     * Refresh state: Idle (doing nothing)
     */
    private static final int REFRESH_STATE_IDLE = 0;
    /**
     * Refresh state: Started pulling - but not enough to trigger refresh
     */
    private static final int REFRESH_STATE_PULLED = 1;
    /**
     * Refresh state: Pulled enough - will refresh if released now
     */
    private static final int REFRESH_STATE_TRIGGERED = 2;
    /**
     * Waiting for external process to signal that it has finished refreshing
     */
    private static final int REFRESH_STATE_WAITING = 3;

    /* Footer view state definitions */
    /**
     * Footer State: Do not show footer
     */
    private static final int FOOTER_STATE_HIDDEN = 0;
    /**
     * Footer State: Show footer as empty view
     */
    private static final int FOOTER_STATE_READY = 1;

    /**
     * Footer State: Show footer as loading view
     */
    private static final int FOOTER_STATE_LOADING = 3;

    /* Load More header view state definitions */
    /**
     * Header State: Do not show header
     */
    private static final int HEADER_STATE_HIDDEN = 0;
    /**
     * Header State: Show header as empty view
     */
    private static final int HEADER_STATE_READY = 1;

    /**
     * Header State: Show header as loading view
     */
    private static final int HEADER_STATE_LOADING = 3;

    /**
     * Listener flags and features
     */
    private int listenerFlags = 0;

    /* Current state of refresh view (header) */
    private int refreshState = REFRESH_STATE_IDLE;
    /* Current state of footer view */
    private int footerState = FOOTER_STATE_HIDDEN;
    /* Current state of header (load more header) view */
    private int headerState = HEADER_STATE_HIDDEN;

    /**
     * Set while the finger moves up the screen; used to start loading at the bottom.
     */
    private boolean pullingDown = false;

    /**
     * Set while the finger moves down the screen; used to start loading at the top.
     */
    private boolean pullingUp = false;

    private int touchStartX;
    private int touchStartY;

    private boolean pullRefreshEnabled = true;

    protected int refreshOffset = 0;

    public HDListView(Context context) {
        super(context);
        initListView(context);
    }

    public HDListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListView(context);
    }

    private boolean isRefreshEnabled() {
        // Each flag is a distinct bit, so features toggle independently.
        return (listenerFlags & FLAG_REFRESH) > 0;
    }

    private boolean isFooterLoadEnabled() {
        return (listenerFlags & FLAG_PULL_UP) > 0;
    }

    private boolean isHeaderLoadEnabled() {
        return (listenerFlags & FLAG_LOAD_MORE) > 0;
    }

    private boolean isEmptyViewEnabled() {
        return (listenerFlags & FLAG_EMPTY) > 0;
    }

    private boolean isRefreshActive() {
        return refreshState != HDListView.REFRESH_STATE_IDLE;
    }

    public boolean isRefreshing() {
        return refreshState == HDListView.REFRESH_STATE_WAITING;
    }

    private boolean isFooterLoading() {
        return footerState == HDListView.FOOTER_STATE_LOADING;
    }

    private boolean isHeaderLoading() {
        return headerState == HDListView.HEADER_STATE_LOADING;
    }

    private boolean isPullRefreshAllowed() {
        return pullRefreshEnabled;
    }

    /***
     * Sets the tip text used while refreshing.
     * 
     * @param refreshingText
     *            The tip text
     */
    public void setRefreshingTextTip(String refreshingText) {
        this.refreshingText = refreshingText;
        // The header is created only on the first call, so the default text is applied only if
        // none was set before that.
        initRefreshHeader();
    }

    public void addTopSpacer() {
        final View v = new View(getContext());
        v.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, getContext().getResources()
                .getDimensionPixelSize(R.dimen.abc_action_bar_default_height)));
        // The spacer is an unselectable header as tall as the default action bar.
        this.addHeaderView(v, null, false);
    }

    public void setOnRefreshListener(ScrollFinishListener l) {
        refreshListener = l;
        if (l != null) {
            listenerFlags |= FLAG_REFRESH;
            initRefreshHeader();
        } else {
            listenerFlags &= ~FLAG_REFRESH;
        }
    }

    /**
     * Sets the refresh listener and whether pulling down may start a refresh.
     * 
     * @param listener
     *            The listener notified when a refresh starts
     * @param enabled
     *            Whether pull-to-refresh is allowed
     */
    public void setRefreshListener(ScrollFinishListener listener, boolean enabled) {
        setOnRefreshListener(listener);
        pullRefreshEnabled = enabled;
    }

    /***
     * When the user scrolls to the last item, the footer switches to loading
     * and the listener is called with true.
     * 
     * @param l
     *            The load more listener
     */
    public void setOnLoadMoreListener(PullStateListener l) {
        // 0x01 enables the bottom footer loader only.
        setLoadMoreListener(l, 0x01);
    }

    public void setLoadMoreListener(PullStateListener l, int flag) {
        if (l != null) {
            // Bit 0x2 selects the top loader and bit 0x1 the bottom footer; both may be set. A
            // null listener turns the selected features off but leaves loadMoreListener as it was.
            if ((flag & 0x2) > 0) {
                listenerFlags |= FLAG_LOAD_MORE;
                initLoadMoreHeader();
            }
            if ((flag & 0x1) > 0) {
                listenerFlags |= FLAG_PULL_UP;
                initFooter();
            }
            loadMoreListener = l;
        } else {
            if ((flag & 0x2) > 0) {
                listenerFlags &= ~FLAG_LOAD_MORE;
                resetLoadMoreHeaderPadding();
            }
            if ((flag & 0x1) > 0) {
                listenerFlags &= ~FLAG_PULL_UP;
                resetFooterPadding();
            }
        }
    }

    /***
     * Enables the empty view; the given provider supplies it, otherwise a
     * default image is shown.
     * 
     * @param l
     *            The empty view provider
     */
    public void setOnEmptyViewListener(EmptyViewProvider l) {
        setEmptyViewListener(l, 0);
    }

    public void setEmptyViewListener(EmptyViewProvider l, int empty_bg_color) {
        this.emptyViewListener = l;
        this.emptyBackgroundColor = empty_bg_color;
        listenerFlags |= FLAG_EMPTY;
    }

    public void setOnGetItemViewListener(ItemViewFactory l) {
        this.getItemViewListener = l;
        // The adapter is installed through the superclass, which skips the BaseAdapter check and
        // the empty container.
        super.setAdapter(this.adapter);
    }

    public void setOnScrollStateChangedListener(IndexListener l) {
        scrollStateListener = l;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
        if (scrollStateListener != null) {
            scrollStateListener.onIndexChanged(scrollState);
        }

        // getAdapter() here includes header and footer rows in its count. For example, first 10,
        // children 8 and count 19 give 18 >= 18, so the footer starts loading. The listener gets
        // true for the bottom end.
        if (pullingDown && loadMoreListener != null && isFooterLoadEnabled() && !isFooterLoading()
                && getFirstVisiblePosition() + getChildCount() >= (this.getAdapter().getCount() - 1)) {
            setFooterState(HDListView.FOOTER_STATE_LOADING);
            loadMoreListener.onPullStateChanged(this, true);
        }
        // The top loader starts when the first visible row is among the header rows. The listener
        // gets false for the top end.
        if (pullingUp && loadMoreListener != null && isHeaderLoadEnabled() && !isHeaderLoading()
                && getFirstVisiblePosition() <= this.getHeaderViewsCount()) {
            setLoadMoreHeaderState(HDListView.HEADER_STATE_LOADING);
            loadMoreListener.onPullStateChanged(this, false);
        }
    }

    private void addEmptyContainer(int empty_bg_color) {
        if (emptyContainer == null) {

            emptyContainer = new RelativeLayout(getContext());

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.FILL_PARENT);

            emptyContainer.setLayoutParams(params);

            emptyContainer.setBackgroundColor(empty_bg_color);

            // The container is added once and kept; later calls only reuse it. It stays GONE until
            // a view is shown.
            addHeaderView(emptyContainer, null, false);

            emptyContainer.setVisibility(View.GONE);

        }
    }

    private View createEmptyImage() {
        ImageView image = new ImageView(getContext());
        image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT));
        image.setImageResource(R.drawable.com_dg_nojoin);

        return image;
    }

    private void showEmptyView(View view) {
        if (emptyContainer != null) {
            // Not measured yet: retry shortly, unless hideEmptyView came first
            if (this.getMeasuredHeight() <= 0) {
                this.postDelayed(new Runnable() {
                    public void run() {
                        if (emptyView != null)
                            showEmptyView(emptyView);
                    }
                }, 30);
            } else {
                emptyContainer.removeAllViews();
                // When the offset exceeds the measured height the result is negative, and -2
                // (WRAP_CONTENT) is used instead.
                emptyContainer.getLayoutParams().height = getEmptyheight() < 0 ? -2 : getEmptyheight();

                emptyContainer.requestLayout();
                emptyContainer.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                view.setLayoutParams(params);
                emptyContainer.addView(view);
            }
        }
    }

    public int getEmptyheight() {
        return this.getMeasuredHeight() - emptyHeightOffset;
    }

    public void setEmptyheight(int height) {
        // The offset is capped at 48 dp, so larger values subtract only 48 dp.
        emptyHeightOffset = height > CommonUtils.dpToPx(48, getContext()) ? CommonUtils.dpToPx(48, getContext())
                : height;
    }

    public void hideEmptyView() {
        if (emptyContainer != null) {
            emptyContainer.removeAllViews();
            emptyContainer.getLayoutParams().height = 0;
            emptyContainer.setVisibility(View.GONE);
            emptyView = null;
        }
    }

    private void initRefreshHeader() {
        if (headerView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            headerView = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_header3, null, false);
            // The header is not attached yet, so its height is measured with an unspecified height
            // constraint.
            headerHeight = measureHeaderHeight(headerView);
            // A negative top padding equal to its height keeps the header out of sight above the
            // list.
            headerView.setPadding(0, -headerHeight, 0, 0);
            addHeaderView(headerView, null, false);
            headBgView = (ImageView) headerView.findViewById(R.id.pull_to_refresh_head_bg);
            progressView = (ImageView) headerView.findViewById(R.id.pull_to_refresh_progress);

            refreshAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.pull_to_refresh_anim);

            progressView.setBackgroundDrawable(refreshAnimation);

            if (this.refreshingText == null) {
                this.refreshingText = getContext().getString(R.string.refreshing);
            }
        }
    }

    private void initFooter() {
        if (footerView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            footerView = (LinearLayout) inflater.inflate(R.layout.listfooter, null, false);
            // A negative top padding keeps the new footer out of sight until loading starts.
            footerView.setPadding(0, CommonUtils.dpToPx(-100, getContext()), 0, 0);
            this.addFooterView(footerView, null, false);
        } else {
            // A footer that already exists is shown again with 20 dp top and 30 dp bottom padding;
            // the first call only creates it hidden.
            footerView.setPadding(0, CommonUtils.dpToPx(20, getContext()), 0, CommonUtils.dpToPx(30, getContext()));
        }
    }

    private void resetFooterPadding() {
        if (footerView != null) {
            footerView.setPadding(0, CommonUtils.dpToPx(-100, getContext()), 0, 0);
        }
    }

    private void initLoadMoreHeader() {
        if (loadMoreHeaderView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            loadMoreHeaderView = (LinearLayout) inflater.inflate(R.layout.listfooter, null, false);
            loadMoreHeaderView.setPadding(0, CommonUtils.dpToPx(-100, getContext()), 0, 0);
            this.addHeaderView(loadMoreHeaderView, null, false);
        } else {
            // A header that already exists is shown again with 20 dp top and 30 dp bottom padding;
            // the first call only creates it hidden.
            loadMoreHeaderView.setPadding(0, CommonUtils.dpToPx(20, getContext()), 0,
                    CommonUtils.dpToPx(30, getContext()));
        }
    }

    private void resetLoadMoreHeaderPadding() {
        if (loadMoreHeaderView != null) {
            loadMoreHeaderView.setPadding(0, CommonUtils.dpToPx(-100, getContext()), 0, 0);
        }
    }

    private int measureHeaderHeight(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A fixed layout height is measured exactly; otherwise the view reports its natural
        // height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        v.measure(childWidthSpec, childHeightSpec);
        return v.getMeasuredHeight();
    }

    /**
     * Initializes the view: transparent cache color, no over-scroll, and
     * this view as its own scroll listener.
     * 
     * @param context
     *            The application's context.
     */
    private void initListView(Context context) {
        setCacheColorHint(context.getResources().getColor(android.R.color.transparent));

        setOverScrollMode(OVER_SCROLL_NEVER);
        // The superclass setter is used because setOnScrollListener is overridden. This view stays
        // the real scroll listener and forwards events to the caller's listener.
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // The caller's listener is stored and called from onScroll and onScrollStateChanged rather
        // than installed on the list.
        userScrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;

        if (isRefreshEnabled() || isFooterLoadEnabled() || isHeaderLoadEnabled()) {
            switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = (int) event.getY();
                // A pull can begin only with the first item at position 0 and no refresh already
                // in progress.
                if (!isRefreshActive() && isRefreshEnabled() && isPullRefreshAllowed()
                        && getFirstVisiblePosition() == 0) {
                    setRefreshState(HDListView.REFRESH_STATE_PULLED);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!isRefreshing()) {
                    setRefreshState(HDListView.REFRESH_STATE_IDLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                switch (refreshState) {
                case REFRESH_STATE_PULLED:
                    setRefreshState(HDListView.REFRESH_STATE_IDLE);
                    break;
                case REFRESH_STATE_TRIGGERED:
                    setRefreshState(HDListView.REFRESH_STATE_WAITING);

                    break;
                case REFRESH_STATE_WAITING:
                    // A move during WAITING may have stretched the padding, so on release it snaps
                    // back to fully open.
                    headerView.setPadding(0, 0, 0, 0);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final int y = (int) event.getY();
                // The distance is clamped at 0, so moving above the start point never pushes the
                // header further than fully hidden.
                int diff = Math.max(0, y - pullStartY);
                // The names follow finger direction as the field docs state: pullingDown means y
                // decreased (finger moved up), which drives the bottom loader.
                pullingDown = y < pullStartY;
                pullingUp = !pullingDown;

                if (isRefreshActive() && isPullRefreshAllowed()) {
                    if (!isRefreshing()) {
                        // The finger must travel three header heights to trigger a refresh.
                        // Padding grows by diff / 3, so the header is fully shown exactly at the
                        // threshold. For example, headerHeight 60 and diff 180 give padding -60 +
                        // 60 = 0 and the TRIGGERED state.
                        if (diff < headerHeight * 3) {
                            setRefreshState(HDListView.REFRESH_STATE_PULLED);
                        } else {
                            setRefreshState(HDListView.REFRESH_STATE_TRIGGERED);

                        }
                    } else {
                        // While waiting, the offset is shifted so that the padding starts at 0
                        // (header fully open) and only grows with further pulling.
                        diff = diff + headerHeight * 3;
                    }

                    // dynamically grow and shrink view during PULL state
                    headerView.setPadding(0, -headerHeight + diff / 3, 0, 0);
                }
                break;
            }
            // The superclass still scrolls the list, but its result is ignored, so the event
            // counts as handled whenever any pull feature is on.
            super.onTouchEvent(event);
        } else {
            handled = super.onTouchEvent(event);
        }

        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // The mask strips the pointer index so multi-touch actions still match.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            touchStartX = (int) ev.getX();
            touchStartY = (int) ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            int disX = (int) Math.abs(touchStartX - ev.getX());
            int disY = (int) Math.abs(touchStartY - ev.getY());
            // While both distances stay within touch slop, no direction is decided yet and the
            // choice falls to the superclass.
            if (disX <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && disY <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                handled = false;
                break;
            }

            if (disX > 0) {
                // This is integer division, so the test holds whenever disY is smaller than disX.
                // For example, disX 20 and disY 15 gives 0, so a mostly horizontal move is never
                // intercepted and is left to children.
                if (disY / disX < 0.3) {
                    return false;
                }
            }

            if (disY > 0) {
                // This is also integer division, so it holds whenever disX is smaller than disY. A
                // mostly vertical move is intercepted, and the pull is measured from the current
                // point rather than from the down event.
                if (disX / disY < 0.3) {
                    pullStartY = (int) ev.getY();
                    if (!isRefreshActive() && isRefreshEnabled() && getFirstVisiblePosition() == 0) {
                        setRefreshState(HDListView.REFRESH_STATE_PULLED);
                    }
                    handled = true;
                    break;
                }
            }
            break;
        default:
        }

        // The gesture is taken when the direction check claims it or when the superclass would
        // intercept anyway.
        return handled || super.onInterceptTouchEvent(ev);
    }

    public void startRefresh() {
        setRefreshState(HDListView.REFRESH_STATE_WAITING);
    }

    public void finishRefresh() {
        setRefreshState(HDListView.REFRESH_STATE_IDLE);
    }

    // Repeating the current state does nothing, so onScrollFinished fires once per entry into
    // WAITING. Other transitions touch headerView, progressView and headBgView directly, so
    // initRefreshHeader must already have run.
    private void setRefreshState(int state) {
        if (refreshState != state) {
            final int oldState = refreshState;
            refreshState = state;

            if (progressView != null) {
                progressView.clearAnimation();
            }

            if (refreshState == REFRESH_STATE_IDLE) {
                // Leaving WAITING slides the header up step by step, while leaving PULLED or
                // TRIGGERED hides it at once.
                if (oldState == HDListView.REFRESH_STATE_WAITING) {
                    refreshAnimation.stop();
                    // The offset restarts at 0 so the slide begins from the fully shown header.
                    refreshOffset = 0;
                    postHeaderReset();
                } else {
                    headerView.setPadding(0, -headerHeight, 0, 0);

                }

                progressView.setVisibility(View.GONE);
                headBgView.setVisibility(View.VISIBLE);
                headBgView.setImageResource(R.drawable.fresh_4_3);

            } else if (refreshState == REFRESH_STATE_PULLED) {
                progressView.setVisibility(View.GONE);
                headBgView.setVisibility(View.VISIBLE);
                headBgView.setImageResource(R.drawable.fresh_1);

            } else if (refreshState == REFRESH_STATE_TRIGGERED) {
                progressView.setVisibility(View.GONE);
                headBgView.setVisibility(View.VISIBLE);
                headBgView.setImageResource(R.drawable.fresh_2);

            }

            else if (refreshState == REFRESH_STATE_WAITING) {
                headerView.setPadding(0, 0, 0, 0);
                progressView.setVisibility(View.VISIBLE);
                headBgView.setVisibility(View.GONE);

                if (refreshAnimation != null && !refreshAnimation.isRunning()) {
                    refreshAnimation.start();
                }

                if (refreshListener != null) {
                    refreshListener.onScrollFinished(HDListView.this);
                }
            }

        }
    }

    /**
     * Slides the refresh header back up step by step while the list stays idle.
     */
    private class PullHeaderAnimRunnable implements Runnable {

        @Override
        public void run() {
            // A new pull that moves the state off IDLE stops the slide and leaves the padding to
            // the touch code.
            if (refreshState != HDListView.REFRESH_STATE_IDLE) {
                return;
            }
            // The header moves 10 px per frame. For example, with headerHeight 65 the padding goes
            // 0, -10 … -60, then the offset reaches 70 and the header snaps to -65.
            if (refreshOffset >= headerHeight) {
                headerView.setPadding(0, -headerHeight, 0, 0);
            } else {
                headerView.setPadding(0, -refreshOffset, 0, 0);
                refreshOffset += 10;
                headerView.post(this);
            }
        }
    }

    final void postHeaderReset() {
        headerView.post(new PullHeaderAnimRunnable());
    }

    private void setFooterState(int state) {
        if (footerState != state) {
            if (state == FOOTER_STATE_HIDDEN) {
                resetFooterPadding();
            } else if (state == FOOTER_STATE_READY) {

            } else if (state == FOOTER_STATE_LOADING) {
                initFooter();
            }

            footerState = state;
        }
    }

    private void setLoadMoreHeaderState(int state) {
        if (headerState != state) {
            if (state == HEADER_STATE_HIDDEN) {
                resetLoadMoreHeaderPadding();
            } else if (state == HEADER_STATE_READY) {

            } else if (state == HEADER_STATE_LOADING) {
                initLoadMoreHeader();

            }

            headerState = state;
        }
    }

    /**
     * Updates the adapter and invalidates any views that might need to change.
     */
    public void notifyDataChangedAll() {
        // Covers the refresh header, the top loader and the bottom footer.
        notifyDataChangedKeepPosition(HDListView.FLAG_REFRESH | HDListView.FLAG_LOAD_MORE | HDListView.FLAG_PULL_UP);
    }

    /**
     * Updates the adapter and invalidates any views that might need to change,
     * keeping the scroll position while the top loader is active.
     */
    public void notifyDataChangedKeepPosition(int flags) {
        int prevOffset = 0;
        int prevPosition = 0;
        // Position is restored only while the top loader is loading, so rows inserted above keep
        // the visible content in place.
        boolean restorePos = isHeaderLoading() && (flags & FLAG_LOAD_MORE) > 0;

        if (restorePos) {
            View topView = null;
            prevPosition = getFirstVisiblePosition() + 10;
            topView = getChildAt(0);
            // Pixel offset of the first child, reused so the top row keeps its on-screen position;
            // 0 when no child is laid out.
            prevOffset = topView != null ? topView.getTop() : 0;
        }

        // This runs before the adapter notification so loading indicators and the empty view are
        // settled first.
        updateEmptyState(flags);

        // invalidate data (callers may finish a load before their first setAdapter)
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (restorePos) {
            setSelectionFromTop(prevPosition, prevOffset);
        }
    }

    public void stopLoadingState(int flags) {
        // Each indicator stops only if its bit is set and it is currently active.
        if (isRefreshActive() && (flags & FLAG_REFRESH) > 0) {
            new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis()));
            setRefreshState(HDListView.REFRESH_STATE_IDLE);
        }
        if (isFooterLoading() && (flags & FLAG_PULL_UP) > 0) {
            setFooterState(HDListView.FOOTER_STATE_HIDDEN);
        }
        if (isHeaderLoading() && (flags & FLAG_LOAD_MORE) > 0) {
            setLoadMoreHeaderState(HDListView.HEADER_STATE_HIDDEN);
        }
    }

    public void notifyDataChangedWithEmpty() {
        // Settles loading and empty state without notifying the adapter.
        updateEmptyState(FLAG_REFRESH | FLAG_LOAD_MORE | FLAG_PULL_UP);
    }

    public void updateEmptyState(int flags) {

        // Loading states for the given flags are cleared before the empty view is decided.
        stopLoadingState(flags);

        // The empty view is hidden when there is no adapter, when it has items, or when the empty
        // feature is off.
        if (this.adapter != null && this.adapter.getCount() == 0 && isEmptyViewEnabled()) {
            View oldEmptyView = emptyView;
            if (emptyViewListener != null) {
                emptyView = emptyViewListener.getEmptyView(this);
            } else {
                emptyView = createEmptyImage();
            }

            // A provider returning the same instance is not re-added, which avoids adding one view
            // to the container twice.
            if (oldEmptyView != emptyView) {
                showEmptyView(emptyView);
            }
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void setEmptyView(View emptyView) {
        if (emptyView != null) {

            // Uses emptyContainer without a null check, so an adapter must already have been set
            // with the empty feature on.
            if (emptyContainer.getChildCount() > 0) {
                emptyContainer.removeAllViews();
            }

            emptyContainer.getLayoutParams().height = getEmptyheight() < 0 ? -2 : getEmptyheight();

            emptyContainer.requestLayout();
            emptyContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            emptyView.setLayoutParams(params);
            emptyContainer.addView(emptyView);

        } else {

            if (emptyContainer.getChildCount() > 0) {
                emptyContainer.removeAllViews();
            }
        }
    }

    // Adapter

    private BaseAdapter adapter;

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A BaseAdapter is required because updates go through notifyDataSetChanged on it.
        if ((adapter instanceof BaseAdapter) == false)
            throw new IllegalArgumentException("Adapter must be a subclass of BaseAdapter");

        this.adapter = (BaseAdapter) adapter;

        // The empty container becomes a header, so the empty listener must be set before the
        // adapter for it to exist. Adding a header before setAdapter also suits older platforms,
        // which reject headers added afterward.
        if (isEmptyViewEnabled()) {
            addEmptyContainer(emptyBackgroundColor);
        }
        super.setAdapter(adapter);
    }

    public void setAdapterWithEmpty(ListAdapter adapter, boolean setEmptyView) {
        if ((adapter instanceof BaseAdapter) == false)
            throw new IllegalArgumentException("Adapter must be a subclass of BaseAdapter");

        this.adapter = (BaseAdapter) adapter;

        if (isEmptyViewEnabled() && setEmptyView) {
            addEmptyContainer(emptyBackgroundColor);
        }

        super.setAdapter(adapter);
    }

    public <T> void setDataSource(ArrayList<T> entries) {
        this.entries = entries;

        // The adapter is attached here once setOnGetItemViewListener has been called; before
        // that, setOnGetItemViewListener passes it to the list.
        this.adapter = new ListViewAdapter(this, this.getContext(), 0, entries);
        if (getItemViewListener != null) {
            setAdapter(this.adapter);
        }
    }

    public ArrayList<?> getEntries() {
        return entries;
    }

    public void requestFocusableView() {
        focusableViewAvailable(this);
    }

    // The names the callers use for the same steps. A finished load (new rows, indicators off,
    // empty view settled) is notifyDataChangedAll; a failed one only stops the indicators; a
    // refresh the caller starts shows the header and asks the refresh listener for data.

    static final int FLAGS_ALL = FLAG_REFRESH | FLAG_LOAD_MORE | FLAG_PULL_UP;

    /** notifyDataChangedAll; before an adapter is set (callers finish their first load, then attach it) only the states. */
    public void loadDone() { if (adapter == null) notifyDataChangedWithEmpty(); else notifyDataChangedAll(); }

    public void onRefreshComplete() { loadDone(); }

    public void onLoadComplete() { loadDone(); }

    public void onLoadMoreComplete() { loadDone(); }

    public void finishLoading() { loadDone(); }

    public void stopLoading() { loadDone(); }

    public void refreshComplete() { loadDone(); }

    public void notifyDataChanged() { loadDone(); }

    public void notifyDataSetChanged() { loadDone(); }

    /** Redraws, then reloads through the refresh listener (as refresh()). */
    public void refreshList() { loadDone(); refresh(); }

    public void stopLoadMore() { loadDone(); }

    public void onLoadFinished() { loadDone(); }

    public void finishLoad() { loadDone(); }

    public void finishLoadMore() { loadDone(); }

    public void completeLoad() { loadDone(); }

    public void onDataChanged() { loadDone(); }

    public void refreshView() { loadDone(); }

    public void onResumed() { loadDone(); }

    public void onItemAdded() { loadDone(); }

    public void onItemRemoved() { loadDone(); }

    public void onLoadFailed() { stopLoadingState(FLAGS_ALL); }

    public void showLoadFailed() { stopLoadingState(FLAGS_ALL); }

    public void cancelLoadMore() { stopLoadingState(FLAGS_ALL); }

    /** Clears the loading indicators and the empty view before new data is bound. */
    public void reset() {
        stopLoadingState(FLAGS_ALL);
        hideEmptyView();
    }

    public void setup() { reset(); }

    /** Shows the refresh header and asks the refresh listener for data (nothing without one). */
    public void refresh() {
        if (refreshListener != null) {
            startRefresh();
        }
    }

    public void autoRefresh() { refresh(); }

    public void initialize() { refresh(); }

    /** Rebinds the visible rows (e.g. after an edit mode switch) without new data. */
    public void refreshEditState() { invalidateViews(); }

    public void refreshViews() { invalidateViews(); }

    public void setEmptyViewProvider(EmptyViewProvider l, int emptyBgColor) { setEmptyViewListener(l, emptyBgColor); }

    public void addStateListener(EmptyViewProvider l, int emptyBgColor) { setEmptyViewListener(l, emptyBgColor); }

    public void setItemStateListener(EmptyViewProvider l, int emptyBgColor) { setEmptyViewListener(l, emptyBgColor); }

    public void setOnBottomListener(ScrollFinishListener l, boolean enabled) { setRefreshListener(l, enabled); }

}
