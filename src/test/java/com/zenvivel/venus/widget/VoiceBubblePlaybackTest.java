package com.zenvivel.venus.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.StatisticsApi;
import com.zenvivel.stub.backend.SubjectsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.argue.ArgueTabsTest;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.ReplyToQuestionTest;
import com.zenvivel.venus.ui.gankv3.SendGankActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A take recorded on a record screen plays in its preview (HDSimplePlayView behind the record ring): the photo
 * subject that the message banner opens (content type 30), its 上传照片, a photo from the gallery, then the ring:
 * a tap records, a tap ends the take, a tap plays it, a tap stops it; played again, it runs to its end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoiceBubblePlaybackTest {

	@After
	public void tearDown() {
		PlayerManager.getInstance().stopAll();
	}

	@Test
	public void recordedTakePlaysInThePreviewAndStopsOnSecondTap() throws Exception {
		AppDriver.startBackend();
		UsersApi.createAccount("ting@example.com", "secret1", "阿听");
		Map<String, Object> annotations = new LinkedHashMap<String, Object>();
		annotations.put("title", "家乡的桥");
		annotations.put("subjectid", SubjectsApi.addSubject("家乡的桥", 6, "", ""));
		Activity album = ArgueTabsTest.openBanner("ting@example.com", "secret1", 30, annotations);
		AppDriver.clickActionItem(album, "上传照片");
		AppDriver.idle(300);
		SendGankActivityTest.pickAlbumPhoto(album);
		Activity uploader = AppDriver.launch(shadowOf(album).getNextStartedActivityForResult().intent);
		View ring = uploader.findViewById(R.id.photo_up_roundProgressBar_id);
		AppDriver.tap(ring);
		AppDriver.idle(4300);
		AppDriver.tap(ring);
		AppDriver.idle(1500);
		String path = AppConfig.getRecordFilePath(uploader);
		assertTrue(new File(path).exists());
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));

		AppDriver.tap(ring);
		AppDriver.idle(1000);
		assertTrue(PlayerManager.getInstance().isPlaying("bubble"));
		AppDriver.screenshot(uploader, "preview_playing");
		AppDriver.tap(ring);
		AppDriver.idle(300);
		assertFalse(PlayerManager.getInstance().isPlaying("bubble"));

		// Played again, the take runs to its end.
		AppDriver.tap(ring);
		AppDriver.idle(1000);
		assertTrue(PlayerManager.getInstance().isPlaying("bubble"));
		AppDriver.idle(5000);
		assertFalse(PlayerManager.getInstance().isPlaying("bubble"));
	}

	/** A question's voice that its server no longer has: the tap's failed load is reported with ok 0. */
	@Test
	public void aVoiceThatFailsToDownloadIsReportedAsFailed() throws Exception {
		AppDriver.startBackend();
		UsersApi.createAccount("wen@example.com", "secret1", "阿闻").isready = 0;
		int asker = UsersApi.createAccount("shuo@example.com", "secret2", "阿说").accountid;
		int questionId = (Integer) QuestionsApi.addQuestion(asker, 1, "雨天听什么", 0,
				Backend.baseUrl() + "voices/gone.amr", 20).get("questionid");
		GankActivity page = ReplyToQuestionTest.openQuestion("wen@example.com", "secret1", "阿闻", questionId);
		AppDriver.tap(((HDVoice) page.findViewById(R.id.gank_header_voice_left)).getBubbleView());
		assertTrue(AppDriver.idleUntil(() -> voiceReport() != null, 5000));
		assertTrue(voiceReport(), voiceReport().contains("\"ok\":0"));
	}

	/** The data of the first voice-load report (type 15), or null. */
	private static String voiceReport() {
		for (StatisticsApi.Report r : StatisticsApi.reports("reportvisit")) {
			if ("15".equals(r.fields.get("type"))) {
				return r.fields.get("data");
			}
		}
		return null;
	}
}
