/*
 * Extends ListView with four optional features: pull-to-refresh, a load-more footer at the bottom,
 * a load-more footer at the top, and an empty-state header shown when the adapter has no rows.
 * Setting a listener turns its feature on by setting a bit in featureFlags, and may add the needed
 * header or footer view. Touch handling moves refreshState from NULL to DISABLED to WILLREFRESH to
 * RELEASED. Scroll-state changes set the footer states to RELEASED when the user drags against an
 * end of the list. The caller ends each load through finishLoading or updateEmptyState, which
 * resets the states and hides their views again.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.os.Handler;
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
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HDMessageListView extends ListView implements AbsListView.OnScrollListener {
    
    /**
     * Finger travel is divided by this to get how far the header is revealed. Half of the header
     * height is also the drag needed to arm a refresh.
     */
    private static int DRAG_RATIO = 2;
    
    /**
     * The outside listener. The view registers itself with super as the real scroll listener, so
     * this field is where outside scroll events are forwarded.
     */
    private OnScrollListener scrollListener;
    /**
     * The y of the last down, or of the point where a vertical drag was intercepted. MOVE measures
     * the pull offset and its direction from here.
     */
    private int lastTouchY = -1;
    private RelativeLayout emptyHeader;
    LinearLayout refreshHeader;
    
    /**
     * The measured natural height of the refresh header. A top padding of minus this value hides
     * the header completely.
     */
    int headerHeight = 0;
    int emptyBgColor;
    /**
     * Refresh data flags
     */
    private static final int REFRESH_NULL = 0, REFRESH_DISABLED = 1,
            REFRESH_WILLREFRESH = 2, REFRESH_RELEASED = 3;
    private static final int FOOTER_NULL = 0, FOOTER_DISABLED = 1,
            FOOTER_WILLREFRESH = 2, FOOTER_RELEASED = 3;
    /**
     * Bit values that are combined in featureFlags and in the finishFlag argument of finishLoading
     * and updateEmptyState. For example, 1 | 2 = 3 means refresh plus bottom footer.
     */
    private static final int MESSAGE_REFRESH = 0x01, MESSAGE_BOTTOM_FOOTER = 0x02, MESSAGE_TOP_FOOTER = 0x4, MESSAGE_EMPTY_HEADER = 0x08;
    TextView refreshTip;

    private int refreshState = REFRESH_NULL;
    private int bottomState = FOOTER_NULL;
    private int topState = FOOTER_NULL;
    /**
     * The OR of the MESSAGE_* bits for the enabled features. The listener setters set and clear
     * these bits.
     */
    private int featureFlags = 0;
    
    private MessagePullStateListener loadMoreListener;
    private ImageView refreshArrow;
    private LinearLayout bottomFooter;
    private LinearLayout topFooter;
    MessageScrollFinishListener refreshListener;
    
    /**
     * Both direction flags are recomputed on every MOVE. pullingDown is also true when the finger
     * has not moved relative to lastTouchY.
     */
    private boolean pullingUp = false;
    private boolean pullingDown = false;
    
    private boolean enabled = true;
    
    MessageItemViewFactory itemViewListener;
    private BaseAdapter adapter;
    private View emptyView;
    private MessageEmptyViewProvider emptyListener;
    private MessageIndexListener scrollStateListener;
    // 没有内容的时候图片偏移量
    private int emptyOffset;
    
    /**
     * The down point recorded in onInterceptTouchEvent. It is used only to compare horizontal and
     * vertical travel.
     */
    private int downX;
    private int downY;
    
    // 内容数据
    private ArrayList<?> entries;
    
    public HDMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public HDMessageListView(Context context) {
        super(context);
        init(context);
    }
    
    private boolean hasRefresh() {
        return (featureFlags & MESSAGE_REFRESH) > 0;
    }
    
    private boolean hasBottomLoad(){
        return (featureFlags & MESSAGE_BOTTOM_FOOTER) > 0;
    }
    
    private boolean hasTopLoad() {
        return (featureFlags & MESSAGE_TOP_FOOTER) > 0;
    }
    
    private boolean hasEmptyView() {
        return (featureFlags & MESSAGE_EMPTY_HEADER) > 0;
    }
    
    /**
     * This counts DISABLED too, so a finger resting on the top row already counts as pulling. This
     * keeps a second DOWN from re-arming the refresh.
     */
    private boolean isPulling() {
        return refreshState != REFRESH_NULL;
    }
    
    private boolean isRefreshing() {
        return refreshState == REFRESH_RELEASED;
    }
    
    private boolean isBottomLoading() {
        return bottomState == FOOTER_RELEASED;
    }
    
    private boolean isTopLoading() {
        return topState == FOOTER_RELEASED;
    }
    
    private boolean isPullEnabled() {
        return enabled;
    }
    
    /**
     * A null listener only clears the flag. The header view stays in the list, but onTouchEvent no
     * longer drives it.
     */
    public void setOnRefreshListener(MessageScrollFinishListener listener) {
        this.refreshListener = listener;
        if (listener != null) {
            featureFlags |= MESSAGE_REFRESH;
            ensureRefreshHeader();
        } else {
            featureFlags &= ~MESSAGE_REFRESH;
        }
    }
    
    public void setOnLoadMoreListener(
            MessagePullStateListener loadMoreListener) {
        setLoadMoreListener(loadMoreListener, 1);
    }
    
    /**
     * 设置滑动到底部/顶部的加载动作
     * @param loadMoreListener 加载更多监听
     * @param loadFlags loading的标示：1 底部，2 顶部
     */
    public void setLoadMoreListener(
            MessagePullStateListener loadMoreListener, int loadFlags) {
        // loadFlags is a bit mask: 1 is the bottom, 2 is the top, and 3 is both. One listener
        // serves both ends and is told which one through the boolean it receives. With a null
        // listener, only the footers named in loadFlags are hidden and disabled.
        if (loadMoreListener != null) {
            if ( (loadFlags & 2) > 0 ) {
                featureFlags |= MESSAGE_TOP_FOOTER;
                ensureTopFooter();
            }
            if ( (loadFlags & 1) > 0 ) {
                featureFlags |= MESSAGE_BOTTOM_FOOTER;
                ensureBottomFooter();
            }
            this.loadMoreListener = loadMoreListener;
        } else {
            if ( (loadFlags & 2) > 0 ) {
                featureFlags &= ~MESSAGE_TOP_FOOTER;
                hideTopFooter();
            }
            if ( (loadFlags & 1) > 0 ) {
                featureFlags &= ~MESSAGE_BOTTOM_FOOTER;
                hideBottomFooter();
            }
        }
    }
    
    public void setOnEmptyViewListener(MessageEmptyViewProvider emptyListener) {
        setEmptyViewListener(emptyListener, 0);
    }
    
    /**
     * The flag set here is never cleared by this class. bgColor is read only when setAdapter
     * creates the empty header, so this must be called before setAdapter.
     */
    public void setEmptyViewListener(MessageEmptyViewProvider emptyListener,
            int bgColor) {
        this.emptyListener = emptyListener;
        emptyBgColor = bgColor;
        featureFlags |= MESSAGE_EMPTY_HEADER;
    }
    
    public void setOnGetItemViewListener(MessageItemViewFactory listener) {
        itemViewListener = listener;
        // Hands the stored adapter to super again so that rows are rebuilt with the new factory.
        // This goes past the overridden setAdapter, so it skips the type check and the
        // empty-header creation.
        super.setAdapter(adapter);
    }
    /**
     * 设置list滚动时监听
     * @param scrollStateListener
     */
    public void setOnScrollStateChangedListener(MessageIndexListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        if (scrollStateListener != null) {
           scrollStateListener.onIndexChanged(scrollState); 
        }
        //bouttom手指上拉
        if (pullingUp && loadMoreListener != null && hasBottomLoad()
                && !isBottomLoading()){
               // getAdapter() counts header and footer views as well. For example, with a count of
               // 20, a first visible position of 12 and 7 children, 19 >= 19 and the load starts.
               if(getFirstVisiblePosition() + getChildCount() >= getAdapter().getCount() - 1){
                   setBottomState(FOOTER_RELEASED);
                   loadMoreListener.onPullStateChanged(this, true);
               }
        }
        //top 手指下拉
        if (pullingDown && loadMoreListener != null && hasTopLoad()
               && !isTopLoading()) {
            // The top load starts once the first visible position is no lower than the number of
            // header views. That header count includes the refresh header, the top footer and the
            // empty header when they exist.
            if (getFirstVisiblePosition() <= this.getHeaderViewsCount()) {
                setTopState(FOOTER_RELEASED);
                // true 表示底部，false 表示顶部
                loadMoreListener.onPullStateChanged(this, false);
            }
        }
    }
    
    /**
     * 创建放置空视图的头部
     */
    private void createEmptyHeader(int backgroundColor) {
        // The empty header is created at most once. It is added as a non-selectable header and
        // kept GONE until showEmptyView fills it.
        if (emptyHeader == null) {
            emptyHeader = new RelativeLayout(getContext());
            final LayoutParams params = new LayoutParams(
                   LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            emptyHeader.setLayoutParams(params);
            emptyHeader.setBackgroundColor(backgroundColor);
            this.addHeaderView(emptyHeader, null, false);
            emptyHeader.setVisibility(View.GONE);
        }
    }
    
    /**
     * 默认的空视图图片
     * @return
     */
    private View createEmptyImageView() {
        ImageView normalView = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        normalView.setLayoutParams(layoutParams);
        normalView.setImageResource(R.drawable.com_dg_nojoin);
        return normalView;
    }

    private void showEmptyView(View emptyView) {
        if (emptyHeader != null) {
            // Before the first measure there is no height to size against. In that case the work
            // is handed to a DelayedLayoutRunnable after 30 ms instead.
            if (this.getMeasuredHeight() <= 0) {
                this.postDelayed(new DelayedLayoutRunnable(this), 30);
            } else {
                emptyHeader.removeAllViews();
                // The height is the list's measured height minus emptyOffset. For example, 800 -
                // 96 gives 704 px. A negative result becomes WRAP_CONTENT.
                emptyHeader.getLayoutParams().height = getEmptyheight() < 0 ? LayoutParams.WRAP_CONTENT : getEmptyheight();
                emptyHeader.requestLayout();
                emptyHeader.setVisibility(View.VISIBLE);
                
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                emptyView.setLayoutParams(layoutParams);
                emptyHeader.addView(emptyView);
            }
        }
    }
    
    public int getEmptyheight() {
        return getMeasuredHeight() - emptyOffset;
    }

    public void setEmptyheight(int emptyheight) {
        // Offsets above the 48 dp cap are clamped to it. Smaller values, including negative ones,
        // are stored as they are.
        this.emptyOffset = emptyheight > CommonUtils.dpToPx(48, getContext()) ? CommonUtils.dpToPx(48, getContext()) : emptyheight;
    }

    public void hideEmptyView() {
        if (emptyHeader != null) {
            emptyHeader.removeAllViews();
            emptyHeader.getLayoutParams().height = 0;
            emptyHeader.setVisibility(View.GONE);
            // Clearing emptyView makes the identity check in updateEmptyState treat the next empty
            // view as new, so that view is shown again.
            emptyView = null;
        }
    }
    
    private void ensureRefreshHeader() {
        if (refreshHeader == null) {
            // The header is inflated without a parent so that measureHeight gets its natural
            // height. The top padding then pushes it fully out of view.
            refreshHeader = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.pull_to_refresh_message, null, false);
            headerHeight = measureHeight(refreshHeader);
            refreshHeader.setPadding(0, -headerHeight, 0, 0);
            this.addHeaderView(refreshHeader, null, false);

            // These lookups can return null if the layout lacks the ids. setRefreshState checks
            // both for null before using them.
            refreshArrow = (ImageView) refreshHeader.findViewById(R.id.bot);
            refreshTip = (TextView) refreshHeader.findViewById(R.id.text_tip);
        }
    }
    
    /**
     * The first call adds the footer collapsed by -100 dp padding. Later calls reveal it with 20
     * dp top and 30 dp bottom padding, so a footer set up at registration shows only when a load
     * starts.
     */
    private void ensureBottomFooter() {
        if (bottomFooter == null) {
            bottomFooter = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.listfooter, null, false);
            bottomFooter.setPadding(0, CommonUtils.dpToPx(-100, getContext()), 0, 0);
            this.addFooterView(bottomFooter, null, false);
        } else
            bottomFooter.setPadding(0, CommonUtils.dpToPx(20, getContext()), 0, CommonUtils.dpToPx(30, getContext()));
    }

    private void hideBottomFooter() {
        if (bottomFooter != null) {
            bottomFooter.setPadding(0, CommonUtils.dpToPx(-100, getContext()), 0, 0);
        }
    }

    private void ensureTopFooter() {
        if (topFooter == null) {
            topFooter = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.listfooter, null, false);
            topFooter.setPadding(0, CommonUtils.dpToPx(-100, getContext()), 0, 0);
            // The "top footer" is added as a header view so that it sits above the rows. It comes
            // after any refresh header that was added earlier.
            this.addHeaderView(topFooter, null, false);
        } else
            topFooter.setPadding(0, CommonUtils.dpToPx(20, getContext()), 0, CommonUtils.dpToPx(30, getContext()));
    }

    private void hideTopFooter() {
        if (topFooter != null) {
            topFooter.setPadding(0, CommonUtils.dpToPx(-100, getContext()), 0, 0);
        }
    }
    
    /**
     * Measures a view that has no parent yet. A fixed positive layout height is measured EXACTLY.
     * Any other height is measured UNSPECIFIED so the content decides, which gives the
     * wrap-content height that ensureRefreshHeader needs.
     */
    private int measureHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0,
                layoutParams.width);
        int lpHeight = layoutParams.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
        return view.getMeasuredHeight();
    }
    
    private void init(Context context) {
        // super gets this view as its scroll listener so that load-more detection always runs.
        // Outside listeners are chained through the overridden setOnScrollListener.
        this.setCacheColorHint(context.getResources().getColor(
                android.R.color.transparent));
        super.setOnScrollListener(this);
    }
    
    @Override
    public void setOnScrollListener(OnScrollListener l) {
       scrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no pull feature is on, the event goes straight through. Otherwise the event is
        // always passed to super and the method always returns true.
        if (!this.hasRefresh() && !this.hasBottomLoad() && !this.hasTopLoad()) {
            return super.onTouchEvent(ev);
        } else {
            switch (ev.getActionMasked()) {
            //第一次按屏幕的时候
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) ev.getY();
                // A refresh can only be armed when the top row is position 0. With a refresh
                // header present, that is the header itself.
                if (!isPulling() && hasRefresh() && isPullEnabled()
                        && getFirstVisiblePosition() == 0) {
                    setRefreshState(REFRESH_DISABLED);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!isRefreshing()) {
                    setRefreshState(REFRESH_NULL);
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release, DISABLED snaps the header shut and WILLREFRESH starts the refresh.
                // An ongoing refresh snaps back to half-revealed after any extra drag.
                switch (refreshState) {
                case REFRESH_DISABLED:
                    setRefreshState(REFRESH_NULL);
                    break;
                case REFRESH_WILLREFRESH:
                    setRefreshState(REFRESH_RELEASED);
                    break;
                case REFRESH_RELEASED:
                    this.refreshHeader.setPadding(0, -this.headerHeight / 2, 0, 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int eventY = (int) ev.getY();
                // Only downward travel counts. For example, with a header height of 120 the
                // threshold is 60. A drag of 90 arms WILLREFRESH and sets a padding of -120 + 45 =
                // -75.
                int offset = Math.max(0, eventY - lastTouchY);
                this.pullingUp = eventY < lastTouchY;
                this.pullingDown = !pullingUp;
                if (isPulling() && isPullEnabled()) {
                    if (!isRefreshing()) {
                        //移动不够多，相当于用力不够
                        if (offset < headerHeight / DRAG_RATIO) {
                            setRefreshState(REFRESH_DISABLED);
                        } else {
                            setRefreshState(REFRESH_WILLREFRESH);
                        }
                    } else {
                        // While refreshing, the threshold is added to the offset. A zero drag then
                        // gives -120 + 60 / 2 = -90 for a 120 px header.
                        offset += headerHeight / DRAG_RATIO;
                    }
                    refreshHeader.setPadding(0, -headerHeight + offset
                            / DRAG_RATIO, 0, 0);
                }
                break;
            }
            super.onTouchEvent(ev);
            return true;
        }
        
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            int deltaX = (int) Math.abs(downX - ev.getX());
            int deltaY = (int) Math.abs(downY - ev.getY());
            // Nothing is decided until the finger passes the touch slop on either axis.
            if (deltaX > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    || deltaY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                // A mostly horizontal move, such as dx 40 and dy 5 (ratio 0.125), is left to the
                // children. A diagonal one, such as dx 20 and dy 30, matches neither ratio and
                // falls through to super.
                if (deltaX > 0 && (double) deltaY / deltaX < 0.3)
                    return false;
                else if (deltaY > 0 && (double) deltaX / deltaY < 0.3) {
                    // Resetting lastTouchY here makes the pull offset start from where the drag
                    // was taken over, not from the original down point.
                    lastTouchY = (int) ev.getY();
                    if (!isPulling() && hasRefresh()
                            && getFirstVisiblePosition() == 0) {
                        setRefreshState(REFRESH_DISABLED);
                    }
                    return true;
                }
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void setRefreshState(int state) {
        // Setting the state it already has does nothing. This is why repeated MOVE events do not
        // keep resetting the text and the image.
        if (refreshState != state) {
            int lastState = refreshState;
            refreshState = state;

            if (refreshState == REFRESH_NULL) {
                // Leaving a running refresh hands the collapse to MessagePullAnimRunnable through
                // scheduleCollapse, with pendingOffset reset first. Every other path to NULL snaps
                // the padding straight back to hidden.
                if (lastState == REFRESH_RELEASED) {
                    pendingOffset = 0;
                    scheduleCollapse();
                } else
                {
                    refreshHeader.setPadding(0, -headerHeight, 0, 0);
                    if(refreshTip != null)
                        refreshTip.setText("下拉刷新，获取新话题");
                }
                if (refreshArrow != null)
                    refreshArrow
                            .setImageResource(R.drawable.message_bottom);
            } else if (refreshState == REFRESH_DISABLED) {
                if (refreshArrow != null)
                    refreshArrow
                            .setImageResource(R.drawable.message_bottom);
                if(refreshTip != null)
                    refreshTip.setText("下拉刷新，获取新话题");
            } else if (refreshState == REFRESH_WILLREFRESH) {
                if (refreshArrow != null)
                    refreshArrow
                            .setImageResource(R.drawable.message_bottom);
                if(refreshTip != null)
                    refreshTip.setText("松开手指，捞出新话题");
            } else if (refreshState == REFRESH_RELEASED) {
                refreshHeader.setPadding(0, -headerHeight / 2, 0, 0);
                if (refreshArrow != null)
                    refreshArrow
                            .setImageResource(R.drawable.message_bottom2);
                if(refreshTip != null)
                    refreshTip.setText("正在捞话题...");
                // new Handler() binds to the calling thread's looper, so this must run on the UI
                // thread. The listener is notified about one second after release.
                new Handler().postDelayed(new NotifyListenerRunnable(this), 1000);
            }
        }
    }
    
    /**
     * Set to 0 right before scheduleCollapse posts MessagePullAnimRunnable.
     */
    protected int pendingOffset = 0;
    
    final void scheduleCollapse() {
        refreshHeader.post(new MessagePullAnimRunnable(this));
    }
    
    private void setBottomState(int state) {
        if(bottomState != state){
            // Only NULL and RELEASED change the footer. RELEASED calls ensureBottomFooter on a
            // footer that already exists, which reveals it with its 20 dp and 30 dp padding.
            if(state == FOOTER_NULL)
                hideBottomFooter();
            else if(state == FOOTER_DISABLED){
                
            }else if(state == FOOTER_WILLREFRESH){
                
            }else if(state == FOOTER_RELEASED){
                ensureBottomFooter();
            }
            bottomState = state;
        }
    }
    
    private void setTopState(int state) {
        if(topState != state){
            if(state == FOOTER_NULL)
                hideTopFooter();
            else if(state == FOOTER_DISABLED){
                
            }else if(state == FOOTER_WILLREFRESH){
                
            }else if(state == FOOTER_RELEASED){
                ensureTopFooter();
            }
            topState = state;
        }
    }
    /**
     * @param finishFlag
     * MESSAGE_REFRESH、MESSAGE_BOTTOM_FOOTER、MESSAGE_TOP_FOOTER
     */
    public void finishLoading(int finishFlag) {
        // Each part runs only if that load is active and its bit is in finishFlag. For example,
        // finishLoading(3) ends the refresh and the bottom load but not the top load. A refresh
        // pull still in DISABLED or WILLREFRESH is reset as well.
        if (isPulling()) {
            if((finishFlag & MESSAGE_REFRESH) > 0){
                new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis()));
                setRefreshState(REFRESH_NULL);
            }
        }
        if(isBottomLoading()) {
            if((finishFlag & MESSAGE_BOTTOM_FOOTER) >0)
                setBottomState(FOOTER_NULL);
        }
        
        if (isTopLoading()) {
            if((finishFlag & MESSAGE_TOP_FOOTER) > 0){
                setTopState(FOOTER_NULL);
            }
        }
    }
    
    /**
     * 结束数据的加载动画。
     */
    public void finishAll(){
        // Passes 7, which ends all three loads before the empty state is checked.
        this.updateEmptyState(MESSAGE_TOP_FOOTER | MESSAGE_BOTTOM_FOOTER | HDMessageListView.MESSAGE_REFRESH);
    }
    /**
     * 结束指定的加载动画，并根据数据是否为空显示或隐藏空视图
     */
    
    public void updateEmptyState(int finishFlag) {
        finishLoading(finishFlag);
        // The check uses the stored adapter's own count, without headers or footers.
        if (adapter != null && adapter.getCount() == 0 && hasEmptyView()) {
            View preEmptyView = emptyView;
            if (emptyListener != null) {
                // The provider is asked on every call. If it returns the same instance as before,
                // the view is not shown again. The default image view is new on each call, so it
                // is always shown again.
                emptyView = emptyListener.getEmptyView(this);
            } else {
                emptyView = createEmptyImageView();
            }
            if (preEmptyView != emptyView) {
                showEmptyView(emptyView);
            }
        } else {
            hideEmptyView();
        }
    }
    /**
     * 对表格
     * 数据进行填充
     * @param adapter
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter also fails the instanceof check, so setAdapter(null) throws.
        if (!(adapter instanceof BaseAdapter)) {
            throw new IllegalArgumentException(
                    "Adapter must be a subclass of BaseAdapter");
        }
        this.adapter = (BaseAdapter) adapter;
        // This is the only place the empty header is created. It needs the empty-view listener to
        // have been set beforehand.
        if (hasEmptyView()) {
            this.createEmptyHeader(emptyBgColor);
        }
        super.setAdapter(adapter);
    }
    
    /**
     * 设置Adapter的数据源
     * @param data
     */
    public <T> void setDataSource(ArrayList<T> data) {
        entries = data;
        // The new adapter is installed only when an item view factory exists. Otherwise
        // setOnGetItemViewListener installs it later.
        adapter = new MessageListAdapter(this, getContext(), 0, data);
        if (itemViewListener != null) {
            setAdapter(adapter);
        }
    }
    
    public ArrayList<?> getEntries() {
        return entries;
    }
}
