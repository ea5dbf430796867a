package com.zenvivel.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zenvivel.venus.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A take recorded through PlayerManager's shared recorder, as the record screens do, ends at its
 * cap (its playback is VoiceBubblePlaybackTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceEngineTest {

	private final List<String> events = new ArrayList<String>();

	private class Recorder implements RecordCallback, TimeoutListener {
		final RecordSession session = PlayerManager.getInstance().getRecorder();

		@Override
		public void onSessionStart(RecordSession s) {
			events.add("start");
		}

		@Override
		public void onSessionEnd(RecordSession s, int seconds) {
			events.add("end " + seconds);
		}

		@Override
		public void onTimeout(TimeoutType type) {
			events.add(type.name());
			if (type == TimeoutType.MAX_TIME) {
				session.stop();
			}
		}
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@After
	public void tearDown() {
		PlayerManager.getInstance().getRecorder().stop();
		PlayerManager.getInstance().stopAll();
	}

	@Test
	public void maxTimeStopsTheTakeAtItsCap() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Recorder recorder = new Recorder();
		recorder.session.setMinTime(2000);
		recorder.session.setMaxTime(3000);
		recorder.session.setTimeoutListener(recorder);
		recorder.session.setCallback(recorder);

		recorder.session.start(AppConfig.getRecordFilePath(activity), 1, 8000, 1);
		idle(10000);

		assertFalse(recorder.session.isRunning());
		assertEquals("[start, MIN_TIME, MAX_TIME, end 3]", events.toString());
	}
}
