package com.zenvivel.media;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone into a file with {@link MediaRecorder}. Its {@link TimeoutListener} hears
 * MIN_TIME once minTime ms have passed (the minimum set for this take, else 1 s: the recorder is shared,
 * so a screen's minimum ends with its take) and MAX_TIME at maxTime ms; its {@link RecordCallback}
 * hears the start and the end (with the length in seconds). Callbacks run on the main thread.
 */
public class RecordSession {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaRecorder mediaRecorder;
	private FileOutputStream output;
	private RecordCallback callback;
	private TimeoutListener timeoutListener;
	private int minTime = 1000;
	private int maxTime;
	private long startTime;
	private String tag = "";

	private final Runnable minTimeTask = new Runnable() {
		@Override
		public void run() {
			if (timeoutListener != null) {
				timeoutListener.onTimeout(TimeoutType.MIN_TIME);
			}
		}
	};

	private final Runnable maxTimeTask = new Runnable() {
		@Override
		public void run() {
			if (timeoutListener != null) {
				timeoutListener.onTimeout(TimeoutType.MAX_TIME);
			}
		}
	};

	public void setMinTime(int minTime) {
		this.minTime = minTime;
	}

	public void setMaxTime(int maxTime) {
		this.maxTime = maxTime;
	}

	public void setTimeoutListener(TimeoutListener listener) {
		this.timeoutListener = listener;
	}

	public void setCallback(RecordCallback callback) {
		this.callback = callback;
	}

	public void setRecordCallback(RecordCallback callback) {
		this.callback = callback;
	}

	/** The path of the last take (set by start), or what the owner stored. */
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean isRunning() {
		return mediaRecorder != null;
	}

	public boolean isRecording() {
		return isRunning();
	}

	/**
	 * Starts recording from audioSource (MediaRecorder.AudioSource) into path as AMR at sampleRate
	 * with the given channels. Returns false when the microphone or the file cannot be opened; the
	 * callback then hears onSessionEnd with length 0.
	 */
	public boolean start(String path, int audioSource, int sampleRate, int channels) {
		if (isRunning()) {
			return false;
		}
		tag = path;
		MediaRecorder recorder = new MediaRecorder();
		try {
			File file = new File(path);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			output = new FileOutputStream(file);
			recorder.setAudioSource(audioSource);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setAudioSamplingRate(sampleRate);
			recorder.setAudioChannels(channels);
			recorder.setOutputFile(output.getFD());
			recorder.prepare();
			recorder.start();
		} catch (IOException | RuntimeException e) {
			recorder.release();
			closeOutput();
			handler.post(new EndTask(0));
			return false;
		}
		mediaRecorder = recorder;
		startTime = SystemClock.uptimeMillis();
		handler.postDelayed(minTimeTask, minTime);
		minTime = 1000;
		if (maxTime > 0) {
			handler.postDelayed(maxTimeTask, maxTime);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSessionStart(RecordSession.this);
				}
			}
		});
		return true;
	}

	/** Ends the take, closes the file and reports its length in seconds. */
	public void stop() {
		if (!isRunning()) {
			return;
		}
		handler.removeCallbacks(minTimeTask);
		handler.removeCallbacks(maxTimeTask);
		MediaRecorder recorder = mediaRecorder;
		mediaRecorder = null;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stopped before any data was written
		}
		recorder.release();
		closeOutput();
		int seconds = (int) ((SystemClock.uptimeMillis() - startTime + 500) / 1000);
		new EndTask(seconds).run();
	}

	private void closeOutput() {
		if (output != null) {
			try {
				output.close();
			} catch (IOException e) {
				// nothing left to write
			}
			output = null;
		}
	}

	private class EndTask implements Runnable {
		private final int seconds;

		EndTask(int seconds) {
			this.seconds = seconds;
		}

		@Override
		public void run() {
			if (callback != null) {
				callback.onSessionEnd(RecordSession.this, seconds);
			}
		}
	}
}
