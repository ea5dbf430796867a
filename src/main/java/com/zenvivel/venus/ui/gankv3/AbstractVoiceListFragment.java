/*
 * Plays the list's voice rows one after another, stepping a position index forward or back. The
 * index is a static field, so every instance and both task classes share it. playNext moves the
 * index and calls refreshPlayback. If the user is not scrolling, the list scrolls to the row and a
 * ScrollToPositionTask binds that row's bubble one second later. Otherwise a bubble kept off
 * screen plays straight from the cursor row. Touch and scroll callbacks set a scrolling flag, and
 * a ResumeScrollTask posted 6 s after the list goes idle clears it. initContent must run before
 * any click or playback, because it finds the player controls.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.TopicsView.TopicsViewData;
import com.zenvivel.venus.ui.channelv2.PlayerSlideBar;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.PrefsUtil;
import com.zenvivel.venus.widget.BubbleListener;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;
import com.zenvivel.venus.widget.VoiceMessageData;

public abstract class AbstractVoiceListFragment extends BaseFragment implements
		View.OnClickListener, View.OnTouchListener, AbsListView.OnScrollListener, BubbleListener {
	/**
	 * Index into the list, header rows included; 0 means the first header or row.
	 */
	protected static int currentPosition = 0;
	public DownloadListAdapter adapter;
	public RelativeLayout playerLayout;// 播放器
	public PlayerSlideBar slideBar;
	public TextView usernameView;
	public TopicsViewData topicData;
	public SharedPreferences socketPrefs;
	private Handler handler = new Handler();
	/**
	 * One shared instance, so handler.removeCallbacks can cancel a post that is still pending.
	 */
	private Runnable resumeScrollTask;
	/**
	 * Set by onTouch and cleared when a scroll goes idle, so only scrolls the user starts are
	 * tracked and smoothScrollToPosition calls are not.
	 */
	private boolean touching;
	/**
	 * True while the user drags or flings; refreshPlayback reads it to choose between scrolling
	 * the list and playing off screen.
	 */
	boolean scrolling;
	/**
	 * Set true by updateNavButtons and false when playback ends or a bubble reports an update;
	 * scroll tracking only runs while it is true.
	 */
	public boolean playReady;
	public static boolean autoPlay = true;
	public HDVoice voiceView;
	public ImageView preButton;// 上一个
	public ImageView nextButton;// 下一个
	public ImageView playButton;// 播放暂停
	/**
	 * Time of the last handled click; prev and next ignore a press that comes less than 1000 ms
	 * after it.
	 */
	public long lastClickTime;
	/**
	 * Created once by playVoiceAt and reused for every row played while the user is scrolling.
	 */
	private HDBubbleView bubbleView;

	public AbstractVoiceListFragment() {
		this.resumeScrollTask = new ResumeScrollTask(this);
	}
	
	/**
	 * Direction for playNext; playVoiceAt and ScrollToPositionTask set it back to true once a row
	 * is ready, so one "previous" press steps back a single row.
	 */
	boolean isNext = true;
	
	/**
	 * Registers the scroll and touch listeners, stores the position, scrolls there and updates the
	 * buttons; it does not start a voice itself.
	 */
	protected void playAt(int pos) {
		if (listView != null) {
			listView.setOnScrollListener(this);
			listView.setOnTouchListener(this);
		}
		currentPosition = pos;
		listView.smoothScrollToPosition(currentPosition);
		updateNavButtons(currentPosition);
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		if (touching) {
			if (playReady) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					// 列表被按住（可能没有同时fling).
					scrolling = true;
					handler.removeCallbacks(resumeScrollTask);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					scrolling = true;
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// Six seconds after the user lets the list rest, ResumeScrollTask returns it
					// to the playing row; a new touch scroll cancels that post.
					handler.postDelayed(resumeScrollTask, 6000);
					break;
				}
			}
			// Cleared on idle even when playReady is false, so a later programmatic scroll is not
			// taken for the user's.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				touching = false;
			}
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onBubbleUpdated(HDBubbleView bubble, int ptr, boolean isPlaying) {
		// Forwards the update to a BaseActivity host, then stops this fragment's bubble and marks
		// playback not ready.
		FragmentActivity act = getActivity();
		if (act != null && act instanceof BaseActivity) {
			((BaseActivity)act).onBubbleUpdated(bubble, ptr, isPlaying);
		}
		if (voiceView != null) {
			voiceView.getBubbleView().stopPlayback();
		}
		playReady = false;
	}

	void playNext() {
		// The voice that ended lets the bar go, so its ticks no longer move the bar under the next one.
		if (voiceView != null) {
			voiceView.getBubbleView().detachSlideBar();
		}
		if (isNext) {
			// Example: at 3 going forward the index becomes 4; going back it becomes 2.
			currentPosition++;
		} else {
			currentPosition--;
		}
		// Example: with 5 rows, index 7 is past 6 and triggers the reset. After the reset
		// refreshPlayback still runs, with index 0.
		if (currentPosition < 0 || currentPosition > adapter.getCount() + 1) {
			if (voiceView != null) {
				voiceView.getBubbleView().stopPlayback();
			}
			playerLayout.setVisibility(View.GONE);
			slideBar.setVisibility(View.GONE);
			playReady = false;
			autoPlay = false;
			currentPosition = 0;
		}
		refreshPlayback(currentPosition);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		touching = true;
		// Returns false so the list still gets the touch and can scroll.
		return false;
	}

	@Override
	public void onBubbleSelected(HDBubbleView origin) {
		// A voice that starts (a row's bubble, next or previous after a pause) plays: the button pauses it.
		playButton.setImageResource(R.drawable.com_btn_pause);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_btn_pre_img:
			if (System.currentTimeMillis() - lastClickTime < 1000) {
				return;
			}
			isNext = false;
			// Stops the bubble audio that is playing before the index moves.
			PlayerManager.getInstance().stopByTag("bubble");
			playNext();
			break;
		case R.id.com_btn_next_img:
			if (System.currentTimeMillis() - lastClickTime < 1000) {
				return;
			}
			isNext = true;
			PlayerManager.getInstance().stopByTag("bubble");
			playNext();
			break;
		case R.id.com_btn_play_img:
			// Toggles between pause and resume and swaps the icon to match; without a voiceView
			// the click does nothing.
			if (voiceView != null && voiceView.getBubbleView().isPlaying()) {
				playButton.setImageResource(R.drawable.com_btn_play);
				autoPlay = true;
				voiceView.getBubbleView().pausePlayback();
			} else if (voiceView != null) {
				playButton.setImageResource(R.drawable.com_btn_pause);
				autoPlay = true;
				voiceView.getBubbleView().resumePlayback();
			}
			break;

		}
		// Only handled clicks reach here; a press dropped by the debounce leaves the earlier time
		// in place.
		lastClickTime = System.currentTimeMillis();
	}

	private synchronized void refreshPlayback(int pos) {
		updateNavButtons(pos);
		// When the user is not scrolling, the list is moved to the row. When the user is
		// scrolling, the list is left alone and the off-screen bubble plays.
		if (!scrolling) {
			scrollAndPlay(currentPosition);
		} else {
			playVoiceAt(currentPosition);
		}
	}

	/**
	 * Sets the selected and clickable states of the buttons from the position. With one header and
	 * 5 rows, position 5 is the last: next turns off and previous turns on. Position 0 always
	 * turns off previous.
	 */
	private void updateNavButtons(int pos) {
		if (adapter.getCount() == 0) {
			if (pos == 0) {
				preButton.setSelected(true);
				nextButton.setSelected(false);
				preButton.setClickable(false);
				nextButton.setClickable(true);
			} else {
				preButton.setSelected(false);
				nextButton.setSelected(true);
				preButton.setClickable(true);
				nextButton.setClickable(false);
			}
		} else {
			if (pos == 0) {
				preButton.setSelected(true);
				nextButton.setSelected(false);
				preButton.setClickable(false);
				nextButton.setClickable(true);
			} else if (pos == adapter.getCount() + listView.getHeaderViewsCount() - 1) {
				preButton.setSelected(false);
				nextButton.setSelected(true);
				preButton.setClickable(true);
				nextButton.setClickable(false);
			} else {
				preButton.setSelected(false);
				nextButton.setSelected(false);
				preButton.setClickable(true);
				nextButton.setClickable(true);
			}
		}
		// Runs whichever branch was taken, so every refresh marks playback ready again.
		playReady = true;
	}

	private void scrollAndPlay(int position) {
		final HDListView list = listView;
		// With 1 header and 5 rows, position 6 gives 5 >= 5, so continuous play finishes and the
		// index goes back to 0.
		if (position - list.getHeaderViewsCount() >= adapter.getCount()) {
			playReady = false;
			currentPosition = 0;
			finishPlayback();
		} else {
			list.smoothScrollToPosition(position);
			// The one-second delay gives the smooth scroll time to lay out the row before the task
			// looks through the visible children.
			list.postDelayed(new ScrollToPositionTask(this, list, position), 1000);
		}
	}

	private void playVoiceAt(int position) {
		CommonUtils.log("play bg pos:" + position);
		HDListView list = listView;
		if (position - list.getHeaderViewsCount() >= adapter.getCount()) {
			playReady = false;
			currentPosition = 0;
			finishPlayback();
		} else {
			// With 1 header and 5 rows, position 4 is the second-to-last row; if nothing more can
			// load, the end-of-playback hook fires before that row plays.
			if (position - list.getHeaderViewsCount() == adapter.getCount() - 2 && !canLoadMore()) {
				onPlaybackEnded();
			}
			try {
				// The adapter item is cast to Cursor; its status, description JSON and local_uri
				// columns give the play state, speaker data and file path.
				Cursor cursor = (Cursor) adapter.getItem(position - listView.getHeaderViewsCount());
				// Process status.
				int statusIndex = cursor.getColumnIndexOrThrow("status");
				int decsionIndex = cursor.getColumnIndexOrThrow("description");
				int idx = cursor.getColumnIndexOrThrow("local_uri");
				int status = cursor.getInt(statusIndex);
				VoiceMessageData msgData = CommonUtils.fromJson(cursor.getString(decsionIndex), VoiceMessageData.class);
				String filepath = Uri.parse(cursor.getString(idx)).toString();
				// Example: "/storage/sdcard0/voice/a.amr" loses "/storage/sdcard0" and becomes the
				// external storage directory plus "/voice/a.amr".
				if(filepath.contains("sdcard0/")){
					String tmp_str = filepath.substring(0, filepath.indexOf("sdcard0")+7);
					filepath = Environment.getExternalStorageDirectory()+filepath.replace(tmp_str, "");
				}
				// Only rows with status 8 play. Other rows call playNext again, so the walk goes
				// on in the same direction.
				if (status == 8) {
					// The first time, an HDVoice wraps a new bubble that reports its playback to
					// this fragment. Later rows reuse it.
					if (bubbleView == null) {
						HDVoice voiceView = new HDVoice(getActivity());
						bubbleView = new HDBubbleView(getActivity());
						bubbleView.applyStyle(UserTagType.Green, BubbleSide.LEFT, 0, -1, -1);
						bubbleView.setOnBubbleViewPlayListener(this);
						bubbleView.setFid(msgData.forumId);
						voiceView.addView(bubbleView);
						voiceView.setBubbleView(bubbleView);
						this.voiceView = voiceView;

					}
					voiceView.getBubbleView().setSource(filepath, true, position);
					voiceView.getBubbleView().setTime(msgData.voiceTime);
					voiceView.getBubbleView().onStateChanged(-1, msgData.vipType, msgData.avatar);
					voiceView.getBubbleView().setAutoPlayer(true);
					voiceView.getBubbleView().setmSlideBar(slideBar);
					voiceView.getBubbleView().reportVisit();
					usernameView.setText(msgData.nickname + " 说");
					isNext = true;
				} else {
					playNext();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// A row that fails is skipped. The header (index -1) has no row, and a backward
				// walk stops there.
				if (position >= list.getHeaderViewsCount()) {
					playNext();
				}
			}
		}
	}

	/**
	 * Defaults to true, so the end-of-playback check never fires unless a subclass overrides this.
	 */
	protected boolean canLoadMore() {
		return true;
	}

	void onPlaybackEnded() {
		// Dispatches to one of two empty hooks, chosen by isLooping.
		if (isLooping) {
			onPlayPrev(false, false);
		} else {
			onPlayNext(false, false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels a pending resume so it cannot touch listView after the fragment is destroyed.
		handler.removeCallbacks(resumeScrollTask);
	}

	/**
	 * 结束连播
	 */
	protected void finishPlayback() {
		// Hides the player, turns auto-play off, stores 0 as this topic's saved position under
		// "mPosition_" plus the topic id, and shows a toast.
		playerLayout.setVisibility(View.GONE);
		slideBar.setVisibility(View.GONE);
		autoPlay = false;
		if (socketPrefs != null && topicData != null)
			PrefsUtil.putIntPref(socketPrefs, "mPosition_" + topicData.id_, 0);
		CommonUtils.showToast(getActivity(), "连播完毕");
	}

	protected void onPlayPrev(boolean manual, boolean failed) {
	}

	protected void onPlayNext(boolean manual, boolean failed) {
	}
	
	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		// Opens the "socketinfo" preferences; finishPlayback and onDestroyView reset the saved
		// position in them.
		socketPrefs = PrefsUtil.getPrefs(getActivity(), "socketinfo");
		playerLayout = (RelativeLayout) rootView.findViewById(R.id.auto_player_relative);
		slideBar = (PlayerSlideBar) rootView.findViewById(R.id.player_slide_bar);
		usernameView = (TextView) rootView.findViewById(R.id.player_username);
		preButton = (ImageView) rootView.findViewById(R.id.com_btn_pre_img);
		nextButton = (ImageView) rootView.findViewById(R.id.com_btn_next_img);
		playButton = (ImageView) rootView.findViewById(R.id.com_btn_play_img);
		preButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
	}

	/**
	 * Chooses which hook onPlaybackEnded calls.
	 */
	public boolean isLooping = false;
	public boolean playStarted = false;
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Resets the shared index and the topic's saved position when the view goes away.
		currentPosition = 0;
		if (socketPrefs != null && topicData != null)
			PrefsUtil.putIntPref(socketPrefs, "mPosition_" + topicData.id_, 0);
	}

}
