package com.zenvivel.venus.ui.gankv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.ThirdsnsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.usercenter.SharePlatformActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

/** Share a question to the WeChat timeline from its page (menu share, ShareFragment, messages/forwardmessage, WeChat stand-in). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareQuestionTest {

    int questionId;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.createAccount("si@example.com", "secret71", "阿巳").isready = 0;
        UsersApi.Account asker = UsersApi.createAccount("wu2@example.com", "secret72", "阿午");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        UsersApi.putFile("avatar/wu.png", png.toByteArray());
        asker.avatar = Backend.baseUrl() + "users/file/avatar/wu.png";
        Map<String, Object> q = QuestionsApi.addQuestion(asker.accountid, 1, "早饭要不要吃", 0, "voice/b.amr", 7);
        questionId = (Integer) q.get("questionid");
        synchronized (WXAPIFactory.sent) {
            WXAPIFactory.sent.clear();
        }
    }

    @Test
    public void sharesTheQuestionToTheWeChatTimeline() throws java.io.IOException {
        final GankActivity activity = ReplyToQuestionTest.openQuestion("si@example.com", "secret71", "阿巳", questionId);

        GankActivityTest.menu(activity, "分享");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // each row reads what it does; a question that is not ispro offers no 站内分享
        assertTrue(AppDriver.visibleTexts(activity).containsAll(Arrays.asList("微信", "新浪微博", "腾讯微博", "QQ空间", "人人网", "QQ")));
        assertFalse(AppDriver.visibleTexts(activity).contains("站内分享"));
        AppDriver.screenshot(sheet, "share_sheet");
        AppDriver.tap(sheet.findViewById(R.id.share_weixin_layout));
        AppDriver.idle(200);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.visibleTexts(activity).containsAll(Arrays.asList("微信好友", "微信朋友圈", "取消")));
        AppDriver.screenshot(chooser, "share_weixin_chooser");
        AppDriver.tap(chooser.findViewById(R.id.weixin_pyq));

        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (WXAPIFactory.sent) {
                    return MessagesApi.shares().size() == 1 && WXAPIFactory.sent.size() == 1;
                }
            }
        }, 8000));
        Map<String, Object> share = MessagesApi.shares().get(0);
        assertEquals("WEIXIN", share.get("platformlist"));
        assertEquals(questionId, share.get("questionid"));
        assertEquals("早饭要不要吃", share.get("message"));
        com.tencent.mm.sdk.openapi.d req = WXAPIFactory.sent.get(0);
        assertEquals(1, req.c);
        assertEquals("阿午", req.b.title);
        assertTrue(((WXMusicObject) req.b.mediaObject).musicUrl.contains(String.valueOf(questionId)));
    }

    /** With Weibo bound, 新浪微博 opens the forward screen; a tap on a bound platform's row adds it to the share. */
    @Test
    public void sharesToTheTickedPlatforms() throws java.io.IOException {
        UsersApi.accountByName("si@example.com").bindplatformlist.addAll(Arrays.asList("WEIBO", "T_QQ", "QQ"));
        GankActivity activity = ReplyToQuestionTest.openQuestion("si@example.com", "secret71", "阿巳", questionId);
        GankActivityTest.menu(activity, "分享");
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_sina_layout));
        SharePlatformActivity forward = (SharePlatformActivity) AppDriver.followNext(3000);
        assertTrue(AppDriver.visibleTexts(forward).containsAll(Arrays.asList("新浪微博", "QQ空间", "腾讯微博")));
        AppDriver.tap(forward.findViewById(R.id.share_platform_tencent_layout));
        AppDriver.tap(forward.findViewById(R.id.share_platform_qzone_layout));
        assertTrue(((CheckBox) forward.findViewById(R.id.share_tencent_checkbox)).isChecked());
        ((EditText) forward.findViewById(R.id.share_edittext)).setText("听听这个");
        AppDriver.idle(500);
        AppDriver.screenshot(forward, "share_platform_picked");
        AppDriver.clickActionItem(forward, "分享");
        assertTrue(AppDriver.idleUntil(() -> MessagesApi.shares().size() == 1, 8000));
        assertEquals("WEIBO,T_QQ,QQ", MessagesApi.shares().get(0).get("platformlist"));
    }

    /** The forward screen fills the share text template with the question as written, $ and all. */
    @Test
    public void fillsTheShareTextWithTheQuestionAsWritten() throws java.io.IOException {
        ThirdsnsApi.addShareText("otherquestion", "我在听“%s”");
        UsersApi.accountByName("si@example.com").bindplatformlist.add("WEIBO");
        int asker = UsersApi.accountByName("wu2@example.com").accountid;
        int priced = (Integer) QuestionsApi.addQuestion(asker, 1, "早饭花了$5值吗", 0, "voice/c.amr", 7).get("questionid");
        GankActivity activity = ReplyToQuestionTest.openQuestion("si@example.com", "secret71", "阿巳", priced);
        GankActivityTest.menu(activity, "分享");
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_sina_layout));
        SharePlatformActivity forward = (SharePlatformActivity) AppDriver.followNext(3000);
        assertEquals("我在听“早饭花了$5值吗”", ((EditText) forward.findViewById(R.id.share_edittext)).getText().toString());
    }
}
