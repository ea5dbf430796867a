package com.zenvivel.venus.ui.gankv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.CommentsApi;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gank.InviteFriendsActivity;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.usercenter.FollowListTest;
import com.zenvivel.venus.widget.HDChangeImageView;
import com.zenvivel.venus.widget.WordImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Reply to a question from its page (opened from the messages page's banner): the reply tool records a voice,
 * adds a photo from the album and mentions friends (comments/comment), and, on an ongoing question, 说几句 asks
 * for a side first (SupportDialogFragment, questions/answer).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReplyToQuestionTest {

    Map<String, Object> question;
    int me, asker, opponent;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("yin@example.com", "secret61", "阿寅");
        account.isready = 0;
        me = account.accountid;
        asker = UsersApi.createAccount("mao@example.com", "secret62", "阿卯").accountid;
        opponent = UsersApi.createAccount("chen@example.com", "secret63", "阿辰").accountid;
        question = QuestionsApi.addQuestion(asker, 1, "周末该不该加班", 0, "voice/w.amr", 9);
    }

    /**
     * Signs in (the account must exist with its profile complete) and opens the question as a user does: the
     * messages page's banner, which the editors point at it.
     */
    public static GankActivity openQuestion(String email, String password, String nickname, int questionId) {
        final GankActivity page = (GankActivity) openBanner(email, password, nickname, questionId, 1);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GankDetailFragment detail = (GankDetailFragment) page.getSupportFragmentManager().findFragmentByTag("detail");
                // the header and the first page of replies are in
                return detail != null && detail.commentAdapter != null && detail.commentAdapter.getLastPage() == 1;
            }
        }, 8000));
        AppDriver.idle(500);
        return page;
    }

    /** Signs in and taps the messages page's banner, which opens the question of the type. */
    public static Activity openBanner(String email, String password, String nickname, int questionId, int questionType) {
        Map<String, Object> annotations = new LinkedHashMap<String, Object>();
        annotations.put("questionid", questionId);
        annotations.put("questiontype", questionType);
        TopicsApi.addAd(3, Backend.baseUrl() + "users/file/banner.png", 2, annotations);
        final HomeNewActivity home = TestAccounts.signInHome(email, password, nickname);
        TestAccounts.swipeToPage(home, 0);
        final View[] banner = new View[1];
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                banner[0] = find(home.getWindow().getDecorView(), HDChangeImageView.class);
                return banner[0] != null && banner[0].hasOnClickListeners();
            }
        }, 10000));
        AppDriver.tap(banner[0]);
        return AppDriver.followNext(5000);
    }

    /** The first shown view of the class (on a screen or page in sight), else null. */
    static View find(View v, Class<?> type) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (type.isInstance(v) && v.isShown() && at[0] >= 0 && at[0] < v.getRootView().getWidth()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps the record ring, lets the take run about 3 s and taps it again to end it; the voice the microphone gave
     * is in the record file (Robolectric's recorder writes none).
     */
    public static void recordATake(Activity activity) throws java.io.IOException {
        View ring = activity.findViewById(R.id.send_gank_roundProgressBar_id);
        AppDriver.tap(ring);
        AppDriver.idle(3300);
        FileOutputStream out = new FileOutputStream(com.zenvivel.venus.AppConfig.getRecordFilePath(activity));
        out.write(new byte[] {'#', '!', 'A', 'M', 'R', '\n', 7, 8, 9});
        out.close();
        AppDriver.tap(ring);
        AppDriver.idle(1500);
    }

    /** In the friend picker the reply tool opened: picks the named friends, 完成, back to the tool. */
    static void pickFriends(Activity tool, String... names) throws java.io.IOException {
        Intent pick = AppDriver.idleUntilStarted(3000);
        final InviteFriendsActivity invite = (InviteFriendsActivity) AppDriver.launch(pick);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.visibleTexts(invite).contains("阿申");
            }
        }, 5000));
        // the search field's 清除 empties it
        EditText search = (EditText) invite.findViewById(R.id.search_edit);
        search.setText("阿");
        AppDriver.screenshot(invite, "invite_friends_search");
        FollowListTest.clears(invite.findViewById(R.id.clear_edit), search);
        for (String name : names) {
            View row = com.zenvivel.venus.ui.gankv3.GankDetailCommentsTest.onScreen(invite.getWindow().getDecorView(), name);
            while (row.findViewById(R.id.invite_friend_btn) == null) {
                row = (View) row.getParent();
            }
            AppDriver.tap(row.findViewById(R.id.invite_friend_btn));
        }
        AppDriver.clickActionItem(invite, "完成");
        shadowOf(tool).receiveResult(pick, shadowOf(invite).getResultCode(), shadowOf(invite).getResultIntent());
        AppDriver.idle(500);
    }

    @Test
    public void repliesWithAVoiceAPhotoAndMentions() throws Exception {
        UsersApi.Account friend1 = UsersApi.createAccount("wu@example.com", "secret64", "阿午");
        UsersApi.Account friend2 = UsersApi.createAccount("wei@example.com", "secret65", "阿未");
        UsersApi.Account friend3 = UsersApi.createAccount("shen@example.com", "secret66", "阿申");
        for (UsersApi.Account friend : new UsersApi.Account[] {friend1, friend2, friend3}) {
            friend.avatar = Backend.baseUrl() + "users/file/avatar/" + friend.accountid + ".png";
            FeedsApi.follow(me, friend.accountid);
        }
        final GankActivity activity = openQuestion("yin@example.com", "secret61", "阿寅", (Integer) question.get("questionid"));
        AppDriver.tap(activity.findViewById(R.id.record_tv_btn));
        AppDriver.idle(500);
        // the tool's placeholder buttons carry their words
        String words = "";
        for (int id : new int[] {R.id.ganker_record_img, R.id.ganker_img_img, R.id.ganker_at_img, R.id.ganker_send_img}) {
            words += ((WordImageView) activity.findViewById(id)).getContentDescription() + " ";
        }
        assertEquals("录音 图片 @好友 发送 ", words);
        // Nothing recorded yet: the tool says so and sends nothing.
        AppDriver.tap(activity.findViewById(R.id.ganker_send_img));
        assertEquals("亲还没录音呢", ShadowToast.getTextOfLatestToast());

        // a take, deleted, then another
        recordATake(activity);
        AppDriver.tap(activity.findViewById(R.id.send_gank_delete));
        AppDriver.idle(300);
        assertEquals("重新录音", ((TextView) activity.findViewById(R.id.send_gank_talk)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.send_gank_delete).getVisibility());
        recordATake(activity);
        AppDriver.screenshot(activity, "reply_tool_recorded");

        // a photo from the album
        AppDriver.tap(activity.findViewById(R.id.ganker_img_img));
        AppDriver.idle(500);
        AppDriver.tap(activity.findViewById(R.id.album_btn));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.album_btn)); // the picker's own 相册
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "reply.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(activity).receiveResult(AppDriver.idleUntilStarted(1000), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(HostActivity.EXTRA_PHOTO_PATHS, new ArrayList<String>(Arrays.asList(photo.getPath()))));
        AppDriver.idle(300);
        assertTrue(activity.findViewById(R.id.photo_img).isShown());
        AppDriver.screenshot(activity, "reply_tool_photo");

        // @: three friends from whom I follow fill the slots; each slot's clear takes its friend off (last first)
        AppDriver.tap(activity.findViewById(R.id.ganker_at_img));
        AppDriver.idle(500);
        AppDriver.tap(activity.findViewById(R.id.at_tv));
        pickFriends(activity, "阿午", "阿未", "阿申");
        assertTrue(activity.findViewById(R.id.photo_img3).isShown());
        AppDriver.screenshot(activity, "reply_tool_mentions");
        for (int clear : new int[] {R.id.photo_img_clear3, R.id.photo_img_clear2, R.id.photo_img_clear1}) {
            AppDriver.tap(activity.findViewById(clear));
            AppDriver.idle(300);
        }
        assertTrue(!activity.findViewById(R.id.image_relative1).isShown() && activity.findViewById(R.id.at_tv).isShown());
        // again one, then the + slot adds another
        AppDriver.tap(activity.findViewById(R.id.at_tv));
        pickFriends(activity, "阿午");
        AppDriver.tap(activity.findViewById(R.id.photo_img4));
        pickFriends(activity, "阿未");
        assertTrue(activity.findViewById(R.id.photo_img2).isShown() && activity.findViewById(R.id.photo_img4).isShown());

        AppDriver.tap(activity.findViewById(R.id.ganker_send_img));
        final int qid = (Integer) question.get("questionid");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the server has stored it, the page has put it at the top and the tool is gone
                        return CommentsApi.comments(qid).size() == 1
                        && activity.getSupportFragmentManager().findFragmentByTag("reply_tool_fragment") == null;
            }
        }, 8000));
        Map<String, Object> reply = CommentsApi.comments(qid).get(0);
        assertTrue((Integer) reply.get("voicetime") >= 2);
        assertEquals(me, ((Map<?, ?>) reply.get("sentby")).get("accountid"));
        assertTrue(((String) reply.get("photo")).endsWith(".jpg"));
        assertEquals(friend1.accountid + "," + friend2.accountid, reply.get("invitee"));
        // the page goes on (the tool's slide ended with the tool) and lists the reply first
        AppDriver.idle(1000);
        GankDetailFragment detail = (GankDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("detail");
        assertEquals(reply.get("id"), detail.commentAdapter.getItem(0).id_);
        AppDriver.screenshot(activity, "question_replied");
    }

    @Test
    public void mentionsAFriendWithoutAnAvatar() throws Exception {
        UsersApi.Account friend = UsersApi.createAccount("wu@example.com", "secret64", "阿午");
        friend.avatar = Backend.baseUrl() + "users/file/avatar/" + friend.accountid + ".png";
        FeedsApi.follow(me, friend.accountid);
        // 阿申 has set no avatar
        int plain = UsersApi.createAccount("shen@example.com", "secret66", "阿申").accountid;
        FeedsApi.follow(me, plain);
        final GankActivity activity = openQuestion("yin@example.com", "secret61", "阿寅", (Integer) question.get("questionid"));
        AppDriver.tap(activity.findViewById(R.id.record_tv_btn));
        AppDriver.idle(500);
        AppDriver.tap(activity.findViewById(R.id.ganker_at_img));
        AppDriver.idle(500);
        AppDriver.tap(activity.findViewById(R.id.at_tv));
        pickFriends(activity, "阿午", "阿申");
        // both take a slot, and the + slot opens the picker again with both chosen
        assertTrue(activity.findViewById(R.id.image_relative2).isShown() && activity.findViewById(R.id.photo_img4).isShown());
        AppDriver.tap(activity.findViewById(R.id.photo_img4));
        pickFriends(activity);
        assertTrue(activity.findViewById(R.id.image_relative2).isShown());
        // 阿午's clear takes him off and leaves 阿申
        AppDriver.tap(activity.findViewById(R.id.photo_img_clear1));
        AppDriver.idle(300);
        assertTrue(!activity.findViewById(R.id.image_relative1).isShown() && activity.findViewById(R.id.image_relative2).isShown());
    }

    @Test
    public void sendOnAQuestionOfAnotherTypeLeavesThePageFree() throws Exception {
        // the banner gives no question type, so the page takes the question as type 0
        final GankActivity activity = (GankActivity) openBanner("yin@example.com", "secret61", "阿寅",
                (Integer) question.get("questionid"), 0);
        AppDriver.idle(2000);
        AppDriver.tap(activity.findViewById(R.id.record_tv_btn));
        AppDriver.idle(500);
        recordATake(activity);
        AppDriver.tap(activity.findViewById(R.id.ganker_send_img));
        AppDriver.idle(2000);
        // only type 1 sends; no sending dialog is left blocking the page
        assertTrue(CommentsApi.comments((Integer) question.get("questionid")).isEmpty());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("progress"));
    }

    @Test
    public void supportsTheAskersSide() throws java.io.IOException {
        question.put("opponentid", opponent);
        question.put("opponentvoice", "voice/o.amr");
        question.put("opponentvoicetime", 6);
        question.put("status", 1);
        final GankActivity activity = openQuestion("yin@example.com", "secret61", "阿寅", (Integer) question.get("questionid"));

        AppDriver.tap(activity.findViewById(R.id.record_tv_btn));
        AppDriver.idle(300);
        final View support = activity.getSupportFragmentManager().findFragmentByTag("gank_support").getView();
        // OK without a side only asks for one
        AppDriver.tap(support.findViewById(R.id.support_ok));
        assertEquals("请选择您支持的一方", ShadowToast.getTextOfLatestToast());
        assertTrue(QuestionsApi.answers(question).isEmpty());

        AppDriver.tap(support.findViewById(R.id.support_left));
        AppDriver.screenshot(activity, "question_support");
        AppDriver.tap(support.findViewById(R.id.support_ok));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return QuestionsApi.answers(question).containsKey(me)
                        && activity.getSupportFragmentManager().findFragmentByTag("gank_support") == null;
            }
        }, 6000));
        assertEquals(1, QuestionsApi.answers(question).get(me).get("answer"));
    }
}
