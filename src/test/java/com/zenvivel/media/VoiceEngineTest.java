package com.zenvivel.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zenvivel.venus.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A take recorded through PlayerManager's shared recorder to AppConfig's record path and played
 * back through the shared "bubble" player, as the record screens do.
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

	private class Listener implements PlaybackListener {
		@Override
		public void onPlaybackStart(PlaySession session) {
			events.add("play");
		}

		@Override
		public void onPlaybackStop(PlaySession session, int position, boolean completed) {
			events.add("stop " + position + " " + completed + " " + session.isStopRequested());
		}

		@Override
		public void onPlaybackEnd(PlaySession session, int errorCode) {
			events.add("error " + errorCode);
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
	public void recordsToFileThenPlaysItBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String path = AppConfig.getRecordFilePath(activity);
		Recorder recorder = new Recorder();
		recorder.session.setMinTime(2000);
		recorder.session.setMaxTime(60000);
		recorder.session.setTimeoutListener(recorder);
		recorder.session.setCallback(recorder);

		assertTrue(recorder.session.start(path, 1, 8000, 1));
		assertTrue(recorder.session.isRunning());
		idle(5000);
		recorder.session.stop();

		assertFalse(recorder.session.isRunning());
		assertEquals(path, recorder.session.getTag());
		assertTrue(new File(path).exists());
		assertEquals("[start, MIN_TIME, end 5]", events.toString());

		// Play the take through the shared "bubble" player.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
		AudioPlayer player = PlayerManager.getInstance().obtainPlayer(activity, "bubble");
		player.setListener(new Listener());
		events.clear();
		assertTrue(player.start(path, 3));
		idle(100);
		assertTrue(PlayerManager.getInstance().isPlaying("bubble"));
		idle(6000);

		assertFalse(player.isPlaying());
		assertEquals("[play, stop 5000 true false]", events.toString());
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

	@Test
	public void stoppingAPlayerReportsAStopRequest() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String url = "http://127.0.0.1:18080/voice/1.amr";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(8000, 0));
		AudioPlayer player = PlayerManager.getInstance().obtainPlayer(activity, "bubble");
		player.setListener(new Listener());

		assertTrue(player.start(url, 3));
		idle(2000);
		PlayerManager.getInstance().stopByTag("bubble");

		assertFalse(player.isPlaying());
		assertEquals("[play, stop 2000 false true]", events.toString());
	}
}
