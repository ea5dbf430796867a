package com.zenvivel.venus.ui.gank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.stub.backend.CommentsApi;
import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Map;
import java.util.TimeZone;

/**
 * The auto-play list: a question's two sides, then its replies, one after another
 * (GankQuickPlayActivity, argues/getautoplaylist); the last reply has no "next".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GankQuickPlayActivityTest {

    Map<String, Object> question;
    UsersApi.Account asker, opponent;

    @Before
    public void setUp() throws Exception {
        AppDriver.startBackend();
        TestAccounts.logIn("zi2@example.com", "secret91", "阿鼠");
        int me = UsersApi.accountByName("zi2@example.com").accountid;
        asker = UsersApi.createAccount("niu@example.com", "secret92", "阿牛");
        opponent = UsersApi.createAccount("hu@example.com", "secret93", "阿虎");
        question = QuestionsApi.addQuestion(asker.accountid, 1, "夏天还是冬天", 0, "voice/s.amr", 5);
        question.put("opponentid", opponent.accountid);
        question.put("status", 1);
        int qid = (Integer) question.get("questionid");
        CommentsApi.addComment(qid, me, "voice/r1.amr", 3);
        CommentsApi.addComment(qid, asker.accountid, "voice/r2.amr", 4);
        voicesOfAMinute("voice/r1.amr", "voice/r2.amr");
    }

    /** The question's auto-play list, opened as its page opens it, once it shows the asker's side. */
    public static ActivityController<GankQuickPlayActivity> open(Map<String, Object> question, UsersApi.Account asker,
            UsersApi.Account opponent) {
        // the extras the question page hands over (FashionEntertainmentGankActivity.putQuestionExtras)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GankQuickPlayActivity.class);
        intent.putExtra("question", (String) question.get("question"));
        intent.putExtra("questionid", (Integer) question.get("questionid"));
        intent.putExtra("isGankArea", true);
        intent.putExtra("nameleft", asker.nickname);
        intent.putExtra("accountidleft", asker.accountid);
        intent.putExtra("voiceleft", "voice/s.amr");
        intent.putExtra("voicetimeleft", 5);
        intent.putExtra("nameright", opponent.nickname);
        intent.putExtra("accountidright", opponent.accountid);
        intent.putExtra("voiceright", "voice/o.amr");
        intent.putExtra("voicetimeright", 6);
        final ActivityController<GankQuickPlayActivity> play = Robolectric.buildActivity(GankQuickPlayActivity.class, intent).setup();
        final TextView name = (TextView) play.get().findViewById(R.id.quick_name);
        assertTrue(AppDriver.idleUntil(() -> !play.get().loading && play.get().index == 0
                && asker.nickname.equals(name.getText().toString()), 8000));
        return play;
    }

    /** The two sides and each voice play a minute, so nothing moves on by itself while a test looks. */
    public static void voicesOfAMinute(String... replies) {
        for (String voice : new String[] {"voice/s.amr", "voice/o.amr"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        for (String voice : replies) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /** Only the question screens of BaseActivity2 open the list, and nothing opens them: started directly. */
    @Test
    public void playsBothSidesThenTheReplies() throws java.io.IOException {
        final GankQuickPlayActivity activity = open(question, asker, opponent).get();
        final TextView name = (TextView) activity.findViewById(R.id.quick_name);
        assertEquals(4, activity.commentAdapter.getCount());
        AppDriver.screenshot(activity, "quick_play");

        View next = activity.findViewById(R.id.quick_right);
        AppDriver.tap(next);
        assertEquals("阿虎", name.getText().toString());
        AppDriver.tap(next);
        assertEquals("阿鼠", name.getText().toString());
        AppDriver.tap(next);
        assertEquals("阿牛", name.getText().toString());
        // the last reply of the last page: nothing comes after it
        AppDriver.idle(300);
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(4, activity.commentAdapter.getCount());
    }

    /**
     * On a phone set to a half-hour zone (India), the bar counts the playing side from 00:01 against
     * its 00:05, and the phone's own zone stays as it is for every other time the app shows.
     */
    @Test
    public void playTimeCountsFromZeroAndKeepsThePhonesZone() {
        TimeZone phone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            final GankQuickPlayActivity activity = open(question, asker, opponent).get();
            final TextView time = (TextView) activity.findViewById(R.id.quick_time);
            assertTrue(AppDriver.idleUntil(() -> !time.getText().toString().startsWith("00:00"), 5000));
            assertEquals("00:01/00:05", time.getText().toString());
            assertEquals("Asia/Kolkata", TimeZone.getDefault().getID());
        } finally {
            TimeZone.setDefault(phone);
        }
    }

    /** 只听杠主, then replay: everyone plays again, and the switch offers 只听杠主 again. */
    @Test
    public void replayAfterOwnerOnlyOffersOwnerOnlyAgain() {
        final GankQuickPlayActivity activity = open(question, asker, opponent).get();
        TextView filter = (TextView) activity.findViewById(R.id.channel_quick_play_tv);
        AppDriver.tap(activity.findViewById(R.id.channel_quick_play_owner));
        assertTrue(AppDriver.idleUntil(() -> !activity.loading, 8000));
        assertEquals("倾听全部", filter.getText().toString());
        AppDriver.tap(activity.findViewById(R.id.channel_quick_play_replay));
        assertTrue(AppDriver.idleUntil(() -> !activity.loading, 8000));
        assertEquals("只听杠主", filter.getText().toString());
    }
}
