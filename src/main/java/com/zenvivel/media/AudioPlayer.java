package com.zenvivel.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays a local file, an http url or an "asset://name" with {@link MediaPlayer}, and reports start,
 * stop and failure to its {@link PlaybackListener}.
 */
public class AudioPlayer extends PlaySession implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	private static final String ASSET = "asset://";

	private Context context;
	private MediaPlayer mediaPlayer;
	private boolean prepared;
	private PlaybackListener listener;
	private MediaPlayer.OnCompletionListener completionListener;
	private MediaPlayer.OnPreparedListener preparedListener;

	public AudioPlayer(Context context) {
		setContext(context);
	}

	/** The context assets are read from (the application's). */
	void setContext(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void setListener(PlaybackListener listener) {
		this.listener = listener;
	}

	public void setPlaybackListener(PlaybackListener listener) {
		this.listener = listener;
	}

	public void setCompletionListener(MediaPlayer.OnCompletionListener listener) {
		this.completionListener = listener;
	}

	public void setPreparedListener(MediaPlayer.OnPreparedListener listener) {
		this.preparedListener = listener;
	}

	/** Stores an int its owner uses to recognise this playback (see {@link #getVolume()}). */
	public void setVolume(int volume) {
		this.volume = volume;
	}

	/**
	 * Starts playing path (a file, url or asset) on the given audio stream. A null path resumes a
	 * paused playback. Returns false when the source cannot be opened.
	 */
	public boolean start(String path, int streamType) {
		if (path == null) {
			if (mediaPlayer == null || !prepared) {
				return false;
			}
			mediaPlayer.start();
			playing = true;
			return true;
		}
		release();
		stopRequested = false;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(streamType);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		try {
			if (path.startsWith(ASSET)) {
				AssetFileDescriptor afd = context.getAssets().openFd(path.substring(ASSET.length()));
				try {
					mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				} finally {
					afd.close();
				}
			} else {
				mediaPlayer.setDataSource(path);
			}
			mediaPlayer.prepareAsync();
		} catch (IOException | RuntimeException e) {
			release();
			return false;
		}
		return true;
	}

	public boolean playUri(String uri, int streamType) {
		return start(uri, streamType);
	}

	public void pause2() {
		if (mediaPlayer != null && playing) {
			mediaPlayer.pause();
			playing = false;
		}
	}

	public void seekTo(int msec) {
		if (mediaPlayer != null && prepared) {
			mediaPlayer.seekTo(msec);
		}
	}

	public int getCurrentPosition() {
		return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
	}

	public int getDuration() {
		return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
	}

	/** Stops the playback at the user's request and reports the seconds heard. */
	@Override
	public void stop() {
		if (mediaPlayer == null) {
			return;
		}
		stopRequested = true;
		int position = Math.round(getCurrentPosition() / 1000f);
		release();
		if (listener != null) {
			listener.onPlaybackStop(this, position, false);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		mp.start();
		playing = true;
		if (listener != null) {
			listener.onPlaybackStart(this);
		}
		if (preparedListener != null) {
			preparedListener.onPrepared(mp);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		int position = Math.round(mp.getDuration() / 1000f);
		if (completionListener != null) {
			completionListener.onCompletion(mp);
		}
		if (mediaPlayer != mp) {
			return;
		}
		release();
		if (listener != null) {
			listener.onPlaybackStop(this, position, true);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		release();
		if (listener != null) {
			listener.onPlaybackEnd(this, what);
		}
		return true;
	}

	private void release() {
		playing = false;
		prepared = false;
		if (mediaPlayer != null) {
			MediaPlayer mp = mediaPlayer;
			mediaPlayer = null;
			mp.release();
		}
	}
}
