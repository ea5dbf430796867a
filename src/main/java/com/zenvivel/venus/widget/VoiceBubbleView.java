/*
 * Plays one voice clip inside a RelativeLayout and tracks it through PlayState, exposing empty
 * hooks for subclasses. With autoPlay set, play() syncs status with any download or "bubble"
 * player already serving the same mark, and triggerPlay() then streams the url, downloads it first
 * through the static sharedPlayer, or plays a local path directly. PlaybackListener callbacks move
 * status between PLAYING and NORMAL and notify a VoicePlayListener. With a PlayerSlideBar
 * attached, ProgressUpdater polls the player, and SlideBarListener pauses that polling during
 * drags and seeks on release. Because sharedPlayer is static, async results compare its tag with
 * their owner's mark before acting.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.android.lib.net.FileSaver;
import com.android.lib.net.ImageSaver;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvivel.media.AudioPlayer;
import com.zenvivel.media.PlaybackListener;
import com.zenvivel.media.PlaySession;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.model.StatisticsReportvisit;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.ui.channelv2.PlayerSlideBar;
import com.zenvivel.venus.ui.channelv2.PlayerSlideBarListener;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.File;
import java.text.SimpleDateFormat;

public class VoiceBubbleView extends RelativeLayout implements PlaybackListener {

	protected int fid;
	protected PlayState status = PlayState.NORMAL;
	protected boolean autoPlay = false;
	/**
	 * Identifies this view's request. It is stored as the sharedPlayer tag and passed to the
	 * player's setVolume, and both are compared with it later to tell whether an async result or a
	 * running player belongs to this view.
	 */
	protected int mark = 0;
	protected String url = "";
	protected int smt = -1;
	PlayerSlideBar slideBar;
	AudioPlayer playingItem;
	private VoicePlayListener playListener = null;
	/**
	 * One listener reused across every slide bar this view gets. Its progress holds the last drag
	 * position, and ProgressUpdater moves the bar only past that value.
	 */
	SlideBarListener slideBarListener = new SlideBarListener(this);
	/**
	 * Only when this is true and a slide bar is attached does bindPlayer add completion and
	 * prepared listeners and load the portrait.
	 */
	private boolean autoPlayer = false;
	Handler handler = new Handler();
	Runnable progressRunnable = new ProgressUpdater(this);
	/**
	 * startTime and endTime bracket a download and feed reportVisit; loadDuration is computed from
	 * them but only stored.
	 */
	long startTime;
	long endTime;
	long loadDuration;
	private int userId;
	private int userType;
	String portraitUrl;
	private boolean topicPaused;

	public void setFid(int fid) {
		this.fid = fid;
	}

	public int getFid() {
		return fid;
	}

	public int getmSmt() {
		return smt;
	}

	public void setmSmt(int smt) {
		this.smt = smt;
	}

	/**
	 * A single pending voice download shared by all instances. Its tag is the mark of the view
	 * that started it.
	 */
	static ImageSaver sharedPlayer;

	public void setCanContinuePlay(boolean canContinuePlay) {
	}

	public VoiceBubbleView(Context context) {
		super(context);
	}

	public VoiceBubbleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VoiceBubbleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Records the request and, with autoPlay set, syncs status without starting playback. A
	 * running download tagged with this mark shows DOWNLOADING, and a playing bubble player whose
	 * volume equals the mark is adopted as PLAYING. In any other case status drops to NORMAL,
	 * unless voice time is at least 80 and status is already DOWNLOADING.
	 */
	public void play(final String url, boolean autoPlay, int block) {

		this.url = url;
		this.mark = block;
		this.autoPlay = autoPlay;

		onAutoPlayChanged(autoPlay);
		if (autoPlay) {
			if (sharedPlayer != null && sharedPlayer.getTask().isRunning()
					&& (Integer) sharedPlayer.getTag() == this.mark) {
				setStatus(PlayState.DOWNLOADING);
			} else {
				PlaySession ps = PlayerManager.getInstance().obtainPlayer(
						getContext(), "bubble");
				if (ps != null && ps.isPlaying()
						&& ps.getVolume() == this.mark) {
					playingItem = (AudioPlayer) ps;
					playingItem.setListener(this);
					setStatus(PlayState.PLAYING);
				} else if (getVoiceTime() < 80
						|| status != PlayState.DOWNLOADING) {
					setStatus(PlayState.NORMAL);
				}

			}

			CommonUtils.log("voicev seturl " + this.toString());

		}

	}

	protected void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
		onAutoPlayChanged(autoPlay);
	}

	/**
	 * Within this class, each status change after construction goes through here, so
	 * onStatusChanged always sees the new value.
	 */
	final void setStatus(PlayState newStatus) {
		CommonUtils.log("voicev setstatus oldstatus:" + status + " newstatus:"
				+ newStatus + " " + this.toString());
		this.status = newStatus;
		onStatusChanged();
	}

	public int getMark() {
		return this.mark;
	}

	/**
	 * Cancels any pending download first. Returns true on the streaming path when the player
	 * starts; on the download path, whatever start() reports.
	 */
	private boolean startPlayback() {
		releasePlayer();

		boolean newRequest = false;

		// Clips with getVoiceTime() of at least 80 are streamed from the url, and shorter ones are
		// first downloaded to the voices cache and then played by VoiceDownloadCallback. With the
		// base getVoiceTime() of 1, the download path is taken.
		if (this.getVoiceTime() >= 80) {
			PlayerManager.getInstance().stopByTag("bubble");
			playingItem = PlayerManager.getInstance().obtainPlayer(getContext(),
					"bubble");
			// The mark travels as the player's volume, so play() can later recognise this player
			// through getVolume().
			playingItem.setVolume(this.mark);
			playingItem.setListener(VoiceBubbleView.this);
			newRequest = true;
			// Binding before start puts the prepared and completion listeners in place before the
			// player can report either event.
			this.bindPlayer();

			if (!playingItem.start(this.url, 2)) {
				newRequest = false;
				setStatus(PlayState.NORMAL);
				onFailed();
			}
		} else {
			startTime = System.currentTimeMillis();
			// Download the voice file before playing it
			sharedPlayer = new ImageSaver(getContext(),
					new VoiceDownloadCallback(VoiceBubbleView.this),
					new VoiceErrorCallback(VoiceBubbleView.this));
			// Tagging the download with this mark lets play() and both callbacks tell whether
			// sharedPlayer still belongs to this view.
			sharedPlayer.setTag(this.getMark());
			newRequest = sharedPlayer.start(this.url);
		}

		return newRequest;
	}

	/**
	 * Sends download start and end as local "yyyy-MM-dd HH:mm:ss" strings, dropping milliseconds:
	 * a load from 10:00:00.800 to 10:00:01.200 reports 10:00:00 and 10:00:01. ok is 1 for a
	 * load that succeeded, 0 for one that failed.
	 */
	private void reportVisit(int ok) {

		ApiAsyncTask<StatisticsReportvisit> reportvist = new ReportVisitTask(
				this, VenusApplication.getInstance());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Packet.CdnData cd = new Packet.CdnData();
		cd.setIp(VenusApplication.getInstance().getPushManager().ipAddress);
		cd.setT1(sdf.format(startTime));
		cd.setT2(sdf.format(endTime));
		cd.setOk(ok);
		StatisticsReportvisit.Input p = new StatisticsReportvisit.Input();
		p.setType(15);
		p.setData(CommonUtils.toJson(cd));
		reportvist.request("statistics/reportvisit", p);
	}

	/**
	 * Adds a completion listener, a prepared listener seeking to 0, and a portrait load only for
	 * the auto player with a slide bar; any other player gets none of them.
	 */
	private void bindPlayer() {
		if (autoPlayer && slideBar != null) {

			this.playingItem.setCompletionListener(new PlayCompletionListener(
					this));

			this.playingItem.setPreparedListener(new PreparedListener(this, 0));
			loadPortrait();

		}
	}

	/**
	 * Cancels the pending download whichever view started it, and leaves sharedPlayer set, so its
	 * tag still names that view.
	 */
	private void releasePlayer() {

		if (sharedPlayer != null && sharedPlayer.getTask() != null) {
			sharedPlayer.getTask().cancel();
		}

	}

	/**
	 * Drops the reference without cancelling the download, unlike stopAll.
	 */
	public static void clearShared() {
		sharedPlayer = null;
	}

	/**
	 * Affects every view: it cancels and forgets the pending download, then stops the bubble
	 * player.
	 */
	public static void stopAll() {
		CommonUtils.log("stopAll stopAll");
		if (sharedPlayer != null) {
			sharedPlayer.getTask().cancel();
			sharedPlayer = null;
		}
		PlayerManager.getInstance().stopByTag("bubble");
	}

	/**
	 * Works as a toggle: from NORMAL it starts playback and from PLAYING it stops it, while
	 * DOWNLOADING and PAUSEED leave it unchanged.
	 */
	protected void triggerPlay() {
		CommonUtils.log("voice triggerplay" + this.toString());
		if (status == PlayState.NORMAL) {

			// A null url or one containing "http" goes through startPlayback, and any other url is
			// played at once as a local path. Status becomes DOWNLOADING only when startPlayback
			// returns true, and the local path waits for onPlaybackStart to set PLAYING.
			if (this.url == null || this.url.indexOf("http") >= 0) {
				if (this.startPlayback()) {
					setStatus(PlayState.DOWNLOADING);
				}
			} else {
				PlayerManager.getInstance().stopByTag("bubble");
				playingItem = PlayerManager.getInstance().obtainPlayer(getContext(), "bubble");
				playingItem.setVolume(this.mark);
				playingItem.setListener(VoiceBubbleView.this);
				this.bindPlayer();
				if (!playingItem.start(this.url, 2)) {
					setStatus(PlayState.NORMAL);
					onFailed();
				}
			}

		} else if (status == PlayState.PLAYING) {
			playingItem.stop();
		}
	}

	/**
	 * Notifies the explicit listener if one is set, otherwise the hosting context when it
	 * implements VoicePlayListener, and then runs the onStart hook.
	 */
	@Override
	public void onPlaybackStart(PlaySession session) {
		setStatus(PlayState.PLAYING);
		if (playListener != null) {
			playListener.onPlayStart(VoiceBubbleView.this);
		} else if (this.getContext() instanceof VoicePlayListener) {
			((VoicePlayListener) this.getContext())
					.onPlayStart(VoiceBubbleView.this);
		}

		onStart(session);
	}

	@Override
	public void onPlaybackStop(PlaySession session, int pos, boolean completed) {
		setStatus(PlayState.NORMAL);
		if (playListener != null) {
			playListener.onPlayStop(VoiceBubbleView.this, pos,
					session.isStopRequested());
		} else if (this.getContext() instanceof VoicePlayListener) {
			((VoicePlayListener) this.getContext()).onPlayStop(
					VoiceBubbleView.this, pos, session.isStopRequested());
		}

		onStop(session, pos);
	}

	/**
	 * Empty hooks for subclasses. onStart and onStop run after listeners are told, onError gets
	 * onPlaybackEnd's error code as pos, and onFailed runs when a player refuses to start.
	 */
	protected void onStart(PlaySession session) {
	}

	protected void onStop(PlaySession session, int pos) {
	}

	protected void onError(PlaySession session, int pos) {
	}

	protected void onFailed() {
	}

	protected void onAutoPlayChanged(boolean autoPlay) {
	}

	protected void onStatusChanged() {
	}

	/**
	 * Voice length used for the stream-or-download choice and for all progress scaling. The base
	 * value of 1 sends every clip down the download path.
	 */
	protected int getVoiceTime() {
		return 1;
	}

	@Override
	public void onPlaybackEnd(PlaySession session, int errorCode) {
		setStatus(PlayState.NORMAL);
		onError(session, errorCode);
	}

	public PlaySession getmCurrentPlayer() {
		return playingItem;
	}

	public VoicePlayListener getOnVoiceViewPlayListener() {
		return playListener;
	}

	public void setOnVoiceViewPlayListener(VoicePlayListener onVoiceViewPlayListener) {
		this.playListener = onVoiceViewPlayListener;
	}

	/**
	 * Requires a player to have been obtained, since playingItem stays null until then.
	 */
	public int getCurrentPlayerPoint() {
		return playingItem.getCurrentPosition();
	}

	/**
	 * Maps the position onto a scale of getVoiceTime() * 10000 at full duration. With voice time
	 * 10, duration 20000 and position 5000, it returns 100000 / 20000 * 5000 = 25000.
	 */
	private int calcProgress(AudioPlayer msp) {
		float p = this.getVoiceTime() * 10000 / (msp.getDuration() * 1.0f)
				* msp.getCurrentPosition();
		return (int) p;
	}

	/**
	 * prog - (prog - progress) equals progress, so a value below 10000 * getVoiceTime() comes back
	 * unchanged, an equal one becomes 0, and a larger one null. With voice time 5, 30000 gives
	 * 30000, 50000 gives 0 and 60000 gives null.
	 */
	private Integer calcTime(int progress) {
		Integer time = 0;
		int prog = 10000 * this.getVoiceTime();

		if (prog > progress) {
			time = prog - (prog - progress);
		} else if (prog == progress) {
			time = 0;
		} else {
			time = null;
		}

		return time;
	}

	public void stopPlayback() {
		if (playingItem != null) {
			playingItem.stop();
		}
	}

	public boolean isPlaying() {
		if (playingItem != null) {
			return playingItem.isPlaying();
		} else
			return false;
	}

	public void pausePlayback() {
		if (playingItem != null) {
			playingItem.pause2();
		}
	}

	/**
	 * Calls start with a null url on the existing player and resumes polling after 10 ms; it does
	 * nothing before any player exists.
	 */
	public void startProgress() {
		if (playingItem != null) {
			playingItem.start(null, 2);
			handler.postDelayed(progressRunnable, 10);
		}
	}

	/**
	 * Cancels polling posted through the view, so ProgressUpdater does not keep running on a
	 * detached view.
	 */
	@Override
	protected void onDetachedFromWindow() {
		if (progressRunnable != null) {
			removeCallbacks(progressRunnable);
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Starts an asynchronous portrait download handled by PortraitDownloadCallback, and sets the
	 * identity badge from userId and userType right away. Nothing happens without a portraitUrl.
	 */
	private void loadPortrait() {
		if (this.portraitUrl != null) {
			ImageSaver portraitLoader = new ImageSaver(getContext(), new PortraitDownloadCallback(VoiceBubbleView.this), new PortraitErrorCallback(VoiceBubbleView.this));
			portraitLoader.start(this.portraitUrl);

			int identRes = HDPortrait.badgeResource(userId, userType);

			if (slideBar != null) {
				slideBar.setIdentity(identRes);
			}
		}
	}

	public void setUser(final int id, final int type, String portrait) {
		this.userId = id;
		this.userType = type;
		portraitUrl = portrait;
	}

	public void setTopicPause(boolean ispause) {
		this.topicPaused = ispause;
	}

	/**
	 * Requires an attached slide bar. It zeroes the bar and the drag value and cancels polling
	 * posted through the view.
	 */
	public void reset() {
		slideBar.setProgress(0);
		slideBarListener.progress = 0;
		if (progressRunnable != null) {
			removeCallbacks(progressRunnable);
		}

	}

	public PlayerSlideBar getmSlideBar() {
		return slideBar;
	}

	/**
	 * Cancels polling and clears the drag value before adopting the new bar, so a value left by
	 * the previous bar cannot hold back ProgressUpdater. The argument must not be null.
	 */
	public void setmSlideBar(PlayerSlideBar slideBar) {
		if (progressRunnable != null) {
			removeCallbacks(progressRunnable);
		}
		this.slideBar = slideBar;
		slideBarListener.progress = 0;
		this.slideBar.setOnSlideBarChangeListener(slideBarListener);
	}

	public void setAutoPlayer(boolean autoplayer) {
		this.autoPlayer = autoplayer;
	}

	/**
	 * Unlike reset, this is safe without a bar. Afterwards ProgressUpdater stops reposting itself
	 * and bindPlayer skips its wiring.
	 */
	public void detachSlideBar() {
		if (slideBar != null) {
			slideBar.setProgress(0);
			slideBarListener.progress = 0;
			if (progressRunnable != null) {
				removeCallbacks(progressRunnable);
			}
			slideBar.setOnSlideBarChangeListener(null);
			slideBar = null;
		}

	}

	/**
	 * Handles a finished voice download: it records the timing and reports about four in ten
	 * successes. It also saves the bytes to the voices cache under the MD5 of the owner's url, and
	 * plays them only if sharedPlayer's tag still equals the owner's mark.
	 */
	static class VoiceDownloadCallback implements Response.Listener<byte[]> {
		final VoiceBubbleView owner;

		VoiceDownloadCallback(VoiceBubbleView owner) {
			this.owner = owner;
		}

		@Override
		public void onResponse(byte[] response) {
			CommonUtils.log("voice onResponse");
			owner.endTime = System.currentTimeMillis();
			owner.loadDuration = owner.endTime - owner.startTime;

			// (int) (Math.random() * 10) is 0 to 9, and only 0 to 3 report, so on average four
			// downloads in ten are reported.
			if ((int) (Math.random() * 10) < 4) {
				owner.reportVisit(1);
			}

			// Play the downloaded shared voice file
			String cacheDir = AppConfig.getVoicesDir(owner.getContext());
			File voice = FileSaver.save(response, cacheDir, CommonUtils.md5(owner.url));
			// If another view has started a newer download, sharedPlayer carries that view's tag.
			// The stale file is still saved but not played, and the owner returns to NORMAL.
			if (owner.getMark() == (Integer) sharedPlayer.getTag()) {
				PlayerManager.getInstance().stopByTag("bubble");
				owner.playingItem = PlayerManager.getInstance().obtainPlayer(owner.getContext(), "bubble");
				owner.bindPlayer();
				owner.playingItem.setVolume((Integer) sharedPlayer.getTag());
				if (owner.getMark() == (Integer) sharedPlayer.getTag()) {
					owner.playingItem.setListener(owner);
				} else {
					owner.playingItem.setListener(null);
				}
				if (!owner.playingItem.start(voice.getAbsolutePath(), 2)) {
					if (owner.getMark() == (Integer) sharedPlayer.getTag()) {
						owner.setStatus(PlayState.NORMAL);
						owner.onFailed();
					}
				}
			} else {
				owner.setStatus(PlayState.NORMAL);
			}
		}
	}

	/**
	 * Reports every failed load and marks the shared task as no longer running, so play() stops
	 * showing it as a download in progress. It resets the owner to NORMAL only when the failed
	 * download is still its own.
	 */
	static class VoiceErrorCallback implements Response.ErrorListener {
		final VoiceBubbleView owner;

		VoiceErrorCallback(VoiceBubbleView owner) {
			this.owner = owner;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			owner.endTime = System.currentTimeMillis();
			owner.reportVisit(0);

			CommonUtils.log("voice error onResponse");
			sharedPlayer.getTask().setRunning(false);

			if ((Integer) sharedPlayer.getTag() == owner.getMark()) {
				owner.setStatus(PlayState.NORMAL);
			}
		}
	}

	/**
	 * Polls every 100 ms while a slide bar is attached and not dragged, moving the bar only during
	 * playback and only past the last drag value.
	 */
	static class ProgressUpdater implements Runnable {
		final VoiceBubbleView owner;

		ProgressUpdater(VoiceBubbleView owner) {
			this.owner = owner;
		}

		@Override
		public void run() {

			if (owner.playingItem != null && owner.playingItem.isPlaying()) {
				int pro = owner.calcProgress(owner.playingItem);
				if (pro > owner.slideBarListener.getProgress()
						&& owner.slideBar != null) {
					int oneSecond = 1 * 1000;
					// Converts from calcProgress's scale to the bar's after adding 1000. With
					// voice time 10 and pro 25000, the bar gets 100 * 26000 / 10000 = 260.
					owner.slideBar.setProgress(100
							* (pro + oneSecond) / (owner.getVoiceTime() * 1000));
				}
			}

			if (owner.slideBar != null) {
				owner.postDelayed(owner.progressRunnable, 100);
			}

			owner.invalidate();
		}

	}

	/**
	 * Cancels polling when a drag starts and converts bar values to the playback scale. On release
	 * it seeks and restarts polling.
	 */
	static class SlideBarListener implements PlayerSlideBarListener {
		final VoiceBubbleView owner;

		SlideBarListener(VoiceBubbleView owner) {
			this.owner = owner;
		}

		int progress;
		boolean moved;

		@Override
		public void onSlideStart(PlayerSlideBar playerSlideBar) {
			CommonUtils.logWithTag("MediaPlayer", "slidebar onStartTrackTouch");
			owner.removeCallbacks(owner.progressRunnable);
			moved = false;

		}

		@Override
		public void onSlideProgress(PlayerSlideBar playerSlideBar, int progress,
				boolean fromUser) {
			moved = true;
			if (owner.playingItem != null) {
				// Scales the bar value to 1000 * getVoiceTime() at the bar's max; with max 100,
				// voice time 10 and value 40, progress becomes 4000. Without a player the previous
				// value is kept.
				this.progress = progress * 1000 * owner.getVoiceTime()
						/ playerSlideBar.getMax();
			}
		}

		@Override
		public void onSlideStop(PlayerSlideBar playerSlideBar) {

			// A null from calcTime, or no move since onSlideStart (a tap), means no seek happens.
			Integer p = moved ? owner.calcTime(progress) : null;

			if (p != null) {
				int time = p;
				CommonUtils.logWithTag("MediaPlayer", "ttttt slidebar onStopTrackTouch progress:"
						+ progress + ", time:" + time);
				if (owner.playingItem != null) {
					owner.playingItem.seekTo(time);
				}
			}
			// Polling restarts after every release, tap or drag, because onSlideStart cancelled
			// it.
			owner.post(owner.progressRunnable);
		}

		public int getProgress() {
			return progress;
		}
	}

}
