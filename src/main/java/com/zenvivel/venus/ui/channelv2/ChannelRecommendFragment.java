/*
 * Lists channels page by page, and lets swipeable rows be dropped. userId from the fragment
 * arguments decides whose channels are requested and whether rows can slide. loadCategory sends
 * the request and ChannelListCallback fills adapter and data. ChannelFollowCallback and
 * ChannelRemoveEvent each remove one row and then reset the page indexes, load-more listener and
 * refresh state in the same order. The fragment registers with EventBus in onViewCreated and
 * unregisters in onDestroy.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.zenvivel.venus.widget.PullStateListener;
import android.widget.ListView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common.FmItem;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.FmViewcategory;
import com.zenvivel.venus.model.FmViewcategory.FmViewcategoryData;
import com.zenvivel.venus.ui.chat.SlideListener;
import com.zenvivel.venus.ui.chat.SlideTouchListener;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import de.greenrobot.event.EventBus;

public class ChannelRecommendFragment extends BaseCommentListFragment<FmItem> implements SlideListener {

	protected Dialog dialog;

	/**
	 * Holds the most recent page only, while the adapter holds the rows of every page.
	 */
	FmViewcategoryData data;

	/**
	 * 0 when the argument is absent, in which case no account id is sent and rows can slide.
	 */
	int userId;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		userId = getArguments().getInt("userId", 0);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	SlideTouchListener slideListener;

	/**
	 * Created in initContent and attached to the list on the first reply.
	 */
	ChannelRecommendAdapter adapter;

	/** Loads the next page while the selected index (the reply's lastpage) is not 1. */
	PullStateListener loadMoreListener = new RecommendLoadMoreListener(this);

	/**
	 * These package-visible wrappers let the callbacks in this package read and set the list
	 * adapter.
	 */
	ListAdapter getCurrentAdapter() {
		return getListAdapter();
	}

	void attachAdapter(ListAdapter listAdapter) {
		setListAdapter(listAdapter);
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		int width = getResources().getDrawable(R.drawable.channel_push_icon).getIntrinsicWidth();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.rightMargin = CommonUtils.dpToPx(10.0F, getActivity());

		// The touch listener drives row sliding and reports back through onSlideStateChanged.
		slideListener = new SlideTouchListener(getActivity(), getListView());
		slideListener.setSlideListener(this);
		getListView().setOnTouchListener(slideListener);

		adapter = new ChannelRecommendAdapter(this, getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // greenrobot EventBus throws when the same subscriber registers twice, so the check lets
        // onViewCreated run again after the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
	}

	@Override
	protected void onLoadData(boolean refresh, int startIndex, int pageIndex, int totalCount) {

		// The index arguments are ignored, because paging comes from the adapter's highlight
		// index.
		loadCategory(refresh);
	}

	void loadCategory(boolean refresh) {
		ApiAsyncTask<FmViewcategory> apiTask = new ChannelListCallback(this, this);
		FmViewcategory.Input input = new FmViewcategory.Input();
		input.setCategoryid(-1);
		// A refresh asks for start page -1. Otherwise the request asks for the page after the
		// highlight index; for example, a highlight of 2 requests 3.
		input.setStartpage(refresh ? -1 : adapter.getHighlightIndex() + 1);
		if (userId != 0)
		 input.setAccountid(userId);
		apiTask.send("fm/viewcategory", input);
	}

	@Override
	public void onListItemClick(ListView parent, View view, int position, long id) {

		// Header rows are skipped. The item comes from the parent's adapter, where position counts
		// the headers.
		if (position >= parent.getHeaderViewsCount()) {
			FmItem fmItem = (FmItem) parent.getAdapter().getItem(position);
			if (fmItem.newfavoritecount > 0) {
				fmItem.newfavoritecount = 0;
				adapter.notifyDataSetChanged();
			}
			Intent intent = new Intent(activity, ChannelSingleActivity.class);
			intent.putExtra("extra_fmid", fmItem.id_);
			intent.putExtra("extra_from", 18);
			intent.putExtra("postion", position);
			startActivity(intent);
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus calls this on the main thread for each posted ChannelRemoveEvent.
	 */
	public void onEventMainThread(ChannelRemoveEvent event) {
		if (event != null) {
			if (adapter != null) {
				// Positions below 4 are ignored. Otherwise position - 4 indexes data.getFms(); for
				// example, 6 removes its third item, and that same object is then removed from the
				// adapter.
				if (event.position - 4 >= 0) {
					// The adapter holds every page loaded, so only the removed row leaves it.
					adapter.getItems().remove(data.getFms().remove(event.position - 4));
					if (getCurrentAdapter() == null) attachAdapter(adapter);
					adapter.setSelectedIndex(data.getLastpage());
					adapter.setHighlightIndex(data.getPage());
					adapter.notifyDataSetChanged();
					getListView().setOnLoadMoreListener(data.getLastpage() != 0 ? null : loadMoreListener);
					getListView().onLoadComplete();
					setRefreshing(true);
				}
			}
		}
	}
	
	@Override
	public void onItemSwiped(int position) {
		
	}

	@Override
	public void onSlideStateChanged(View view, boolean isSlid) {
		// The icon is null when the row has no slide view.
		ImageView imageView = (ImageView) view.findViewById(R.id.recommend_item_slide);

		if (imageView != null) imageView.setImageResource(isSlid ? R.drawable.slide2 : R.drawable.slide3);
	}

	void followChannel(int fmid, int position) {
		ApiAsyncTask<FmFollow> apiTask = new ChannelFollowCallback(this, this, position);
		FmFollow.Input input = new FmFollow.Input();
		input.setFmid(fmid);
		// Always sends follow 0.
		input.setFollow(0);
		apiTask.send("fm/follow", input);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		slideListener = null;
	}

}
