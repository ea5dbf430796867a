/*
 * Builds a list screen in code and switches it between a progress spinner and the list content,
 * with a sliding message banner, a bottom retry bar and a top strip layered above them.
 * onCreateView stacks every view in one FrameLayout. ensureList then finds them by id, caches them
 * in fields and reapplies the stored adapter and listeners. getListView, the message and retry
 * methods and setListShown call ensureList before touching views. The adapter setters and
 * setListShown share the listShown flag to decide when to fade between progress and content, and
 * onDestroyView clears the cached list so the next view is bound afresh.
 */
package com.zenvivel.venus.widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.utli.CommonUtils;

public class HDListFragment extends BaseFragment {

	/**
	 * View ids set in onCreateView; the ones ensureList looks up must stay distinct from each
	 * other and from android.R.id.list and android.R.id.empty, or findViewById returns the wrong
	 * view.
	 */
	protected static final int EMPTY_ID = 0x00ff0001;
	protected static final int PROGRESS_ID = 0x00ff0002;
	protected static final int LIST_ID = 0x00ff0003;
	protected static final int MESSAGE_ID = 0x00ff0004;
	protected static final int RETRY_ID = 0x00ff0006;
	protected static final int BG_ID = 0x00ff0005;

	/**
	 * Bound to the Looper of the thread that creates the fragment; used only to post and cancel
	 * showContentTask.
	 */
	private final Handler handler = new Handler();
	ViewReadyListener viewCreatedListener;
	TextViewListener retryListener;

	/**
	 * Posted at the end of each ensureList binding and removed in onDestroyView, so a pending run
	 * is dropped with the view.
	 */
	private final Runnable showContentTask = new FocusRunnable(this);
	private final AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(
			this);

	/**
	 * Handed to the list through setEmptyViewListener in onViewCreated, once for each created
	 * view.
	 */
	public EmptyViewProvider stateListener = new ListEmptyViewProvider(this);

	/**
	 * Kept here as well as on the list so ensureList can attach it again to the list of a
	 * recreated view.
	 */
	AbsListView.OnScrollListener scrollListener;

	View.OnTouchListener touchListener;

	CharSequence emptyMessage;

	HDListView listView;

	ListAdapter adapter;

	/**
	 * True while content is visible and progress gone; setListShownInternal compares against it to
	 * skip repeat switches, and ensureList resets it to true for each new view.
	 */
	boolean listShown;

	View loadingLayout;
	View emptyView;
	TextView emptyText;
	TextView messageView;
	TextView retryButton;
	View contentLayout;

	View topBarView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		android.support.v4.app.FragmentActivity activity = getActivity();

		// Later children draw over earlier ones: the logo at the bottom, then progress, content,
		// message banner, retry bar, and the top strip last.
		FrameLayout root = new FrameLayout(activity);

		ImageView bgl = new ImageView(activity);
		bgl.setVisibility(View.INVISIBLE);
		bgl.setId(BG_ID);
		bgl.setImageResource(R.drawable.bg_logo);
		bgl.setScaleType(ImageView.ScaleType.CENTER);
		FrameLayout.LayoutParams bglp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Pushes the logo 60 dp down from the top.
		bglp.topMargin = CommonUtils.dpToPx(60.0F, activity);
		root.addView(bgl, bglp);

		// Progress
		LinearLayout vLoading = new LinearLayout(activity);
		// Starts gone; ensureList decides whether progress or content shows first.
		vLoading.setId(PROGRESS_ID);
		vLoading.setOrientation(LinearLayout.VERTICAL);
		vLoading.setVisibility(View.GONE);
		vLoading.setGravity(Gravity.CENTER);

		ProgressBar progressBar = new ProgressBar(activity, null,
				android.R.attr.progressBarStyle);

		vLoading.addView(progressBar, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Content
		FrameLayout vContentView = new FrameLayout(activity);
		vContentView.setId(LIST_ID);

		// ensureList hides this at once and makes it the list's empty view only if emptyMessage
		// was set before binding.
		TextView emptyText = new TextView(getActivity());
		emptyText.setId(EMPTY_ID);
		emptyText.setGravity(Gravity.CENTER);
		vContentView.addView(emptyText, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		HDListView vListView = new HDListView(getActivity());
		// ensureList finds the list by this id and throws if no view has it or the view is not a
		// ListView.
		vListView.setId(android.R.id.list);
		vListView.setDrawSelectorOnTop(false);
		// Passes this fragment itself as the scroll-state listener.
		vListView.setOnScrollStateChangedListener(this);
		vContentView.addView(vListView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		TextView messageView = new TextView(getActivity());
		messageView.setId(MESSAGE_ID);
		messageView.setGravity(Gravity.CENTER);
		messageView.setBackgroundResource(R.drawable.btn_bg_01);
		messageView.setTextColor(0xFFFFA200);
		messageView.setVisibility(View.INVISIBLE);

		TextView retryView = new TextView(getActivity());
		retryView.setId(RETRY_ID);
		retryView.setGravity(Gravity.CENTER);
		retryView.setBackgroundResource(R.color.green);
		retryView.setTextColor(getResources().getColor(R.color.white));
		retryView.setVisibility(View.INVISIBLE);

		root.addView(vLoading, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		root.addView(vContentView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		FrameLayout.LayoutParams mvfp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mvfp.gravity = Gravity.TOP;
		root.addView(messageView, mvfp);

		// A full-width retry bar, 35 dp tall, pinned to the bottom.
		mvfp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				CommonUtils.dpToPx(35.0F, activity));
		mvfp.gravity = Gravity.BOTTOM;
		root.addView(retryView, mvfp);

		// A strip the height of the action bar; showMessage makes it visible when asked for a top
		// bar.
		View topbar = new View(getActivity());
		topbar.setBackgroundColor(0xffFFFFFF);
		FrameLayout.LayoutParams tplp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(
						R.dimen.abc_action_bar_default_height));
		tplp.gravity = Gravity.TOP;
		topBarView = topbar;
		topbar.setVisibility(View.INVISIBLE);
		root.addView(topbar, tplp);

		root.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding first lets the ready callback below use getListView and the setters with every
		// field already set.
		ensureList();
		getListView().setEmptyViewListener(stateListener, 0);
		if (viewCreatedListener != null) {
			viewCreatedListener.onViewReady(view, savedInstanceState);
		}
	}

	protected View createDefaultEmptyView() {
		// Returns null when the fragment has no activity, so callers must check the result.
		ImageView emptyLabel = getActivity() != null ? new ImageView(getActivity()) : null;
		if (emptyLabel != null) {
			emptyLabel.setImageResource(R.drawable.nodate);
			emptyLabel.setScaleType(ImageView.ScaleType.CENTER);
		}
		return emptyLabel;
	}

	@Override
	public void onDestroyView() {
		// Dropping listView makes the next ensureList bind the new view instead of returning early
		// with stale references.
		handler.removeCallbacks(showContentTask);
		listView = null;
		listShown = false;
		contentLayout = null;
		loadingLayout = null;
		emptyView = null;
		emptyText = null;
		super.onDestroyView();
	}

	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	public void setListAdapter(ListAdapter adapter) {
		// Read before the field is replaced: only a call made while no adapter was held, on a
		// hidden list, switches to content. Example: progress showing, no old adapter, new adapter
		// set: content fades in if the view has a window token, else switches without animation; a
		// second call leaves visibility alone. Without a bound list the adapter is only stored,
		// and ensureList applies it later.
		final boolean hadAdapter = this.adapter != null;
		this.adapter = adapter;
		if (listView != null) {
			listView.setAdapter(adapter);
			if (!listShown && !hadAdapter) {
				// The list was hidden, and previously didn't have an
				// adapter. It is now time to show it.
				setListShownInternal(true, getView().getWindowToken() != null);
			}
		}
	}

	/**
	 * Same flow as setListAdapter, but the list receives the adapter through setAdapterWithEmpty
	 * with the headerAndView flag.
	 */
	public void setListAdapterShown(ListAdapter adapter, boolean headerAndView) {
		final boolean hadAdapter = this.adapter != null;
		this.adapter = adapter;
		if (listView != null) {
			listView.setAdapterWithEmpty(adapter, headerAndView);
			if (!listShown && !hadAdapter) {
				// The list was hidden, and previously didn't have an
				// adapter. It is now time to show it.
				setListShownInternal(true, getView().getWindowToken() != null);
			}
		}
	}

	public void setOnScrollListener2(AbsListView.OnScrollListener listener) {
		scrollListener = listener;
		if (listView != null) {
			listView.setOnScrollListener(listener);
		}
	}

	public void setOnTouchListener2(View.OnTouchListener listener) {
		touchListener = listener;
		if (listView != null) {
			listView.setOnTouchListener(touchListener);
		}
	}

	public AbsListView.OnScrollListener getOnScrollListener() {
		return scrollListener;
	}

	public void setRetryListener(TextViewListener listener) {
		retryListener = listener;
	}

	/**
	 * Throws IllegalStateException until onCreateView has returned a view, because ensureList
	 * finds none.
	 */
	public HDListView getListView() {
		ensureList();
		return listView;
	}

	// The names the callers use for the list and its switches.

	public void setAdapter(ListAdapter adapter) {
		setListAdapter(adapter);
	}

	public void setPagedAdapter(ListAdapter adapter) {
		setListAdapter(adapter);
	}

	public HDListView getRefreshListView() {
		return getListView();
	}

	public HDListView getPullListView() {
		return getListView();
	}

	public HDListView getPullList() {
		return getListView();
	}

	public HDListView getPullToRefresh() {
		return getListView();
	}

	public boolean isRefreshing() {
		return getListView().isRefreshing();
	}

	// The callers' names for setListShown: their screens hide the list behind the progress view
	// at setup and show it when a load ends.

	public void setLoadMoreEnabled(boolean shown) {
		setListShown(shown);
	}

	public void setAutoLoad(boolean shown) {
		setListShown(shown);
	}

	public void setPullEnabled(boolean shown) {
		setListShown(shown);
	}

	public void setPullRefreshEnabled(boolean shown) {
		setListShown(shown);
	}

	public void setRefreshEnabled(boolean shown) {
		setListShown(shown);
	}

	public void setRefreshing(boolean shown) {
		setListShown(shown);
	}

	public void setSearchMode(boolean shown) {
		setListShown(shown);
	}

	public void setLoadingComplete(boolean shown) {
		setListShown(shown);
	}

	public void setContentTopMargin(int margin) {
		ensureList();
		// messageView is not looked up when the root view is itself a ListView, so this check
		// fails there.
		if (messageView == null)
			throw new IllegalStateException(
					"Can't be used with a custom content view");
		FrameLayout.LayoutParams lvp = (FrameLayout.LayoutParams) messageView
				.getLayoutParams();
		// Skips the layout request when the margin is unchanged.
		if (lvp.topMargin != margin) {
			lvp.topMargin = margin;
			messageView.requestLayout();
		}
	}

	public void checkMessageView() {
		// Only validates: binds the views and throws when there is no message banner, changing
		// nothing.
		ensureList();
		if (messageView == null)
			throw new IllegalStateException(
					"Can't be used with a custom content view");
	}

	public void setMessage(CharSequence message) {
		// Same banner without the top strip.
		showMessage(message, false);
	}

	public void showMessage(CharSequence message, boolean topBar) {
		ensureList();
		if (messageView == null)
			throw new IllegalStateException(
					"Can't be used with a custom content view");
		messageView.setText(message);
		messageView.setVisibility(View.VISIBLE);
		if (topBar)
			topBarView.setVisibility(View.VISIBLE);
		// Resets the text to the color onCreateView gave it on every call.
		messageView.setTextColor(0xFFFFA200);
		// Slide the message in from the top, then back out
		TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0,
				-messageView.getMeasuredHeight(), 0);
		// With one repeat in REVERSE mode the banner moves in over 800 ms and out over another 800
		// ms, 1600 ms in all; the offset is the banner's measured height, which is 0 before its
		// first measure pass, so then it does not move.
		mHiddenAction.setDuration(800);
		mHiddenAction.setRepeatCount(1);
		mHiddenAction.setRepeatMode(Animation.REVERSE);
		mHiddenAction.setAnimationListener(new FadeAnimationListener(this));
		messageView.startAnimation(mHiddenAction);
	}

	public void bindRetryButton() {
		ensureList();
		// Does nothing until setRetryListener has been called; the listener receives the retry
		// view before the click handler is attached.
		if (retryListener != null) {
			retryListener.onAttached(retryButton);
			retryButton.setOnClickListener(new RetryClickListener(this));
		}
	}

	/**
	 * Control whether the list is being displayed. You can make it not
	 * displayed if you are waiting for the initial data to show in it. During
	 * this time an indeterminant progress indicator will be shown instead.
	 * 
	 * @param shown
	 *            If true, the list view is shown; if false, the progress
	 *            indicator.
	 */
	public void setListShown(boolean shown) {
		// Calls through here always animate; the non-animated path is used by ensureList and by
		// the adapter setters when the view has no window token.
		setListShownInternal(shown, true);
	}

	private void setListShownInternal(boolean shown, boolean animate) {
		ensureList();
		// loadingLayout is not looked up when the root view is itself a ListView, so the progress
		// switch fails there.
		if (loadingLayout == null) {
			throw new IllegalStateException(
					"Can't be used with a custom content view");
		}
		// A repeat call with the current state returns here, so no animation restarts.
		if (listShown == shown) {
			return;
		}
		listShown = shown;
		if (shown) {
			// Cross-fade: progress fades out while content fades in.
			if (animate) {
				loadingLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(),
						android.R.anim.fade_out));
				contentLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(),
						android.R.anim.fade_in));
			} else {
				// Clearing cancels any fade still running from an earlier switch, so the new
				// visibility takes effect at once.
				loadingLayout.clearAnimation();
				contentLayout.clearAnimation();
			}
			loadingLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		} else {
			if (animate) {
				loadingLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(),
						android.R.anim.fade_in));
				contentLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(),
						android.R.anim.fade_out));
			} else {
				loadingLayout.clearAnimation();
				contentLayout.clearAnimation();
			}
			loadingLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Get the ListAdapter associated with this fragment's ListView.
	 */
	public ListAdapter getListAdapter() {
		return adapter;
	}

	/**
	 * Binds the fields once per view. It returns at once while listView is set, and onDestroyView
	 * clears it so the next view is bound again. Throws if called before onCreateView has returned
	 * a view.
	 */
	private void ensureList() {
		if (listView != null) {
			return;
		}
		View root = getView();
		if (root == null) {
			throw new IllegalStateException("Content view not yet created");
		}
		// A root that is itself a ListView is taken as the list, and none of the other views are
		// looked up.
		if (root instanceof ListView) {
			listView = (HDListView) root;
		} else {
			emptyText = (TextView) root.findViewById(EMPTY_ID);
			messageView = (TextView) root.findViewById(MESSAGE_ID);
			retryButton = (TextView) root.findViewById(RETRY_ID);

			// An android.R.id.empty view is sought only when the built-in empty TextView is
			// absent.
			if (emptyText == null) {
				emptyView = root.findViewById(android.R.id.empty);
			} else {
				emptyText.setVisibility(View.GONE);
			}
			loadingLayout = root.findViewById(PROGRESS_ID);
			contentLayout = root.findViewById(LIST_ID);
			View rawListView = root.findViewById(android.R.id.list);
			// Two distinct failures: no view with the id, or one that is not a ListView.
			if (!(rawListView instanceof ListView)) {
				if (rawListView == null) {
					throw new RuntimeException(
							"Your content must have a ListView whose id attribute is "
									+ "'android.R.id.list'");
				}
				throw new RuntimeException(
						"Content has view with id attribute 'android.R.id.list' "
								+ "that is not a ListView class");
			}
			listView = (HDListView) rawListView;
			if (emptyView != null) {
				listView.setEmptyView(emptyView);
			} else if (emptyMessage != null) {
				emptyText.setText(emptyMessage);
				listView.setEmptyView(emptyText);
			}
		}
		// Content counts as shown to start, matching the layout built in onCreateView, where
		// progress is gone.
		listShown = true;
		// Listeners stored before this view existed are attached to the new list here.
		listView.setOnItemClickListener(itemClickListener);
		if (scrollListener != null) {
			listView.setOnScrollListener(scrollListener);
		}
		if (touchListener != null) {
			listView.setOnTouchListener(touchListener);
		}
		if (adapter != null) {
			// A view made again (a pager's page come back) takes the adapter it had, shown.
			ListAdapter kept = adapter;
			// Clearing the field makes setListAdapter see no previous adapter; since listShown was
			// just set to true it leaves visibility alone and only gives the new list the kept
			// adapter.
			adapter = null;
			setListAdapter(kept);
		} else if (loadingLayout != null) {
			// With no adapter yet, progress shows at once without animation; the nested ensureList
			// call returns early because listView is already set.
			setListShownInternal(false, false);
		}
		// Posted once per binding, so it runs after the current message on the handler's thread
		// finishes.
		handler.post(showContentTask);
	}
}
