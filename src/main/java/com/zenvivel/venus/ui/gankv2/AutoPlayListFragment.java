/*
 * Plays voice comments in a list one after another. Each finished bubble (onBubbleUpdated with
 * voiceOnly false) moves playPosition to the next row. That row is then scrolled to and played,
 * or, while the user scrolls, played through an off-screen HDBubbleView. onBubbleSelected installs
 * this fragment as scroll and touch listener and seeds playPosition from the tapped bubble. During
 * auto-play, touch-driven scrolling posts playRunnable ten seconds after the list rests; a new
 * touch scroll or onDestroy removes it. Running past the adapter's last item ends the sequence
 * through onPlayEnd.
 */
package com.zenvivel.venus.ui.gankv2;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleListener;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

public abstract class AutoPlayListFragment<T> extends BaseCommentListFragment<T> implements OnTouchListener, OnScrollListener, BubbleListener {

    /**
     * True while a sequence started by playVoiceAt runs; onScrollStateChanged only schedules or
     * cancels playRunnable while it is set.
     */
    boolean autoPlaying;
    private boolean touched;
    /**
     * Set on touch scroll or fling during auto-play; while true, the next item plays through the
     * off-screen bubble instead of scrolling to it.
     */
    boolean isScrolling;
    /**
     * List position of the playing item, headers included; -1 means no sequence, which lets
     * onBubbleSelected seed it.
     */
    protected int playPosition = -1;
    protected boolean paused;
	private HDBubbleView bubbleView;
    private Handler handler3 = new Handler();
    private Runnable playRunnable = new ResetSelectionRunnable(this);
    int currentCommentId;

    /**
     * Hook for the near-end step. The default true does nothing more; false makes playBackgroundAt
     * call restartAutoPlay.
     */
    protected boolean ensureList() {
    	return true;
    }
    
    protected void onPlayEnd(){

    }

    @Override
    public void onBubbleUpdated(HDBubbleView bubbleView, int voiceState, boolean voiceOnly) {
        android.support.v4.app.FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).onBubbleUpdated(bubbleView, voiceState, voiceOnly);
        }

        // A voice-only update ends the sequence; any other update advances one row, e.g. from
        // position 4 to 5.
        if (voiceOnly) {
            playPosition = -1;
            autoPlaying = false;
        } else {
            ++playPosition;
            if (!isScrolling) {
                playVoiceAt(playPosition);
            } else {
                playBackgroundAt(playPosition);
            }
        }
    }

    private void playVoiceAt(int position) {
        CommonUtils.log("Play pos:" + position);
        autoPlaying = true;
        // The second argument keeps row position-1 in view where possible while scrolling to the
        // target.
        final HDListView listView = getListView();
        // 跳转播放
        listView.smoothScrollToPosition(position, position - 1);
        // start playback once the scroll has had time to settle
        listView.postDelayed(new PlayVoiceRunnable(this, listView, position), 1000);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touched = true;
        return false;
    }

    @Override
    public void onScroll(AbsListView amAbsListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    protected void onAutoPlayResume() {
    	
    }
    
    private void restartAutoPlay(){
    	// Marks the fragment paused before calling the onAutoPlayResume hook, whose default body
    	// is empty.
    	setPaused(true);
    	onAutoPlayResume();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Skips scrolls not started by a touch, such as playVoiceAt's own smoothScrollToPosition,
        // so auto-play's scrolling does not pause itself.
        if (!touched) {
            return;
        }

        if (autoPlaying) {
            switch (scrollState) {
                case OnScrollListener.SCROLL_STATE_IDLE:
                    // After a user scroll comes to rest, playRunnable runs ten seconds later
                    // unless a new touch scroll removes it first.
                    handler3.postDelayed(playRunnable, 10 * 1000);
                    break;
                case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    isScrolling = true;
                    handler3.removeCallbacks(playRunnable);
                    break;
                case OnScrollListener.SCROLL_STATE_FLING:
                    isScrolling = true;
                    break;
            }
        }
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            touched = false;
        }
    }

    private void playBackgroundAt(int position) {
        CommonUtils.log("play bg pos:" + position);
        final HDListView listView = getListView();
        // Adapter index is position minus headers. With 1 header and 10 items, position 11 gives
        // 10, which is past the end and stops the sequence.
        if (!(position - listView.getHeaderViewsCount() < itemsAdapter.getCount())){
            autoPlaying = false;
            playPosition = -1;
            onPlayEnd();
            return;
        }

        // The second-to-last item triggers the ensureList check, e.g. position 9 with 1 header and
        // 10 items.
        if (position - listView.getHeaderViewsCount() == itemsAdapter.getCount() - 2) {
        	if (!ensureList()) {
                restartAutoPlay();
			}
        }
        // Only type 20 plays in the background. The cast expects a Common.FmComment at this list
        // position; a null item is skipped.
        if (questionType == 20) {
            Common.FmComment comment = (Common.FmComment) getListView().getAdapter().getItem(position);
            if (comment != null) {
                // The off-screen bubble is built once and reused; its tag keeps the first position
                // it was made for.
                if (bubbleView == null) {
                	bubbleView = new HDBubbleView(getActivity());
                	bubbleView.applyStyle(UserTagType.Green, BubbleSide.LEFT, 0, -1, -1);
                	bubbleView.setOnBubbleViewPlayListener(this);
                    bubbleView.setTag(position);
                }
                currentCommentId = comment.id_;
                bubbleView.setVoice(comment.voice, true, currentCommentId);
                bubbleView.reportVisit();
            }
        }
    }

    @Override
    public void onBubbleSelected(HDBubbleView bubbleView) {
        // Listeners are installed only on the first selection, while no scroll listener is set.
        if (getOnScrollListener() == null) {
            setOnScrollListener2(this);
            setOnTouchListener2(this);
        }
        // Seeded only when idle, so a tap during a sequence does not move it. With 1 header,
        // HDVoice position 3 gives 4. If the parent is not an HDVoice, the exception is printed
        // and playPosition stays -1.
        if (playPosition == -1 && getListView() != null && bubbleView != null) {
            try {
                int headerViewsCount = getListView().getHeaderViewsCount();
                playPosition = ((HDVoice) bubbleView.getParent()).getPosition() + headerViewsCount;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    public void setPaused(boolean paused) {
		this.paused = paused;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing playRunnable keeps a pending ten-second step from running after destruction.
        handler3.removeCallbacks(playRunnable);
    }

    /** After a comment load: the list is shown. */
    void updateListState() {
        setLoadingComplete(true);
    }

    /** The near-end step of the list, as the auto-play step takes it when ensureList returns false. */
    void loadPrevious() {
        restartAutoPlay();
    }

    /**
     * Same as updateListState: it only marks loading as complete.
     */
    void refreshFooter() {
        updateListState();
    }
}
