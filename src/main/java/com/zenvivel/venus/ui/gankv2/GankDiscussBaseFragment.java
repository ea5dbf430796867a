/*
 * Base for discussion list fragments that play voice replies one after another. When a bubble
 * reports a false flag, the next row is smooth-scrolled into view, and ScrollToVoiceRunnable later
 * finds that row's bubble and calls reportVisit on it. Bubble updates also go to a hosting
 * BaseActivity. Subclasses supply loading through onLoadMore, onLoadFailed and canLoadMore.
 */
package com.zenvivel.venus.ui.gankv2;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.ui.gankv3.CommentMenuFragment;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleListener;
import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.HDVoice;

public abstract class GankDiscussBaseFragment extends
		CommentMenuFragment implements View.OnClickListener, BubbleListener {
	private Handler handler = new Handler();
	private Runnable scrollRunnable = new SelectPositionRunnable(this);
	public BaseListAdapter<Common.Hreply> adapter;

	public HDVoice voice;
	public HDBubbleCircleView bubbleView;
	int playingPosition;

	@Override
	public void onBubbleSelected(HDBubbleView hdBubbleView) {

	}

	@Override
	public void onBubbleUpdated(HDBubbleView hdBubbleView, int i, boolean b) {
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof BaseActivity) {
			((BaseActivity) activity)
					.onBubbleUpdated(hdBubbleView, i, b);
		}
		// The bubble's tag holds its row index, and the next index is played. For example, tag 3
		// gives 4, which plays if the adapter has at least 4 items; otherwise the position resets
		// to 0.
		if (!b) {
			playingPosition = (Integer) hdBubbleView.getTag();
			playingPosition += 1;
			if (playingPosition >= 0 && playingPosition <= adapter.getCount()) {
				playAt(playingPosition);
			} else {
				playingPosition = 0;
			}
		}
	}

	private void playAt(int position) {
		CommonUtils.log("Play pos:" + position);
		final HDListView lv = listView;
		lv.smoothScrollToPosition(position);
		// The one-second delay gives the smooth scroll time to lay out the target row before it is
		// searched for.
		lv.postDelayed(new ScrollToVoiceRunnable(this, lv, position), 1000);
	}

	void refreshAfterPlay() {
		onLoadMore();
	}

	protected void onLoadFailed() {

	}

	protected void onLoadMore() {

	}

	protected boolean canLoadMore() {
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		handler.removeCallbacks(scrollRunnable);
	}
}
