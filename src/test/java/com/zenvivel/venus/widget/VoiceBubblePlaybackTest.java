package com.zenvivel.venus.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.media.RecordCallback;
import com.zenvivel.media.RecordSession;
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
 * A take recorded with the shared recorder is played in the record screens' preview bubble
 * (HDSimplePlayView, a VoiceBubbleView): a tap plays it, a second tap stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceBubblePlaybackTest {

	private final List<String> events = new ArrayList<String>();

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@After
	public void tearDown() {
		PlayerManager.getInstance().stopAll();
	}

	@Test
	public void recordedTakePlaysInTheBubbleAndStopsOnSecondTap() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String path = AppConfig.getRecordFilePath(activity);
		RecordSession recorder = PlayerManager.getInstance().getRecorder();
		recorder.setMinTime(2000);
		recorder.setMaxTime(60000);
		recorder.setTimeoutListener(null);
		recorder.setCallback(new RecordCallback() {
			@Override
			public void onSessionEnd(RecordSession session, int seconds) {
				events.add("recorded " + seconds);
			}
		});
		recorder.start(path, 1, 8000, 1);
		idle(4000);
		recorder.stop();
		assertTrue(new File(path).exists());

		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
		HDSimplePlayView bubble = new HDSimplePlayView(activity);
		bubble.setOnBubbleViewPlayListener(new HDSimplePlayViewListener() {
			@Override
			public void onPlayStart(HDSimplePlayView view) {
				events.add("play");
			}

			@Override
			public void onPlayStop(HDSimplePlayView view, int position, boolean stopRequested) {
				events.add("stop " + position + " " + stopRequested);
			}
		});
		bubble.setVoice(path, true, -1);
		bubble.play();
		idle(1000);
		assertTrue(bubble.isPlaying());
		assertTrue(PlayerManager.getInstance().isPlaying("bubble"));

		bubble.play();

		assertFalse(bubble.isPlaying());
		assertEquals("[recorded 4, play, stop 1 true]", events.toString());

		// Played again, the take runs to its end.
		events.clear();
		bubble.play();
		idle(5000);
		assertFalse(bubble.isPlaying());
		assertEquals("[play, stop 4 false]", events.toString());
	}
}
