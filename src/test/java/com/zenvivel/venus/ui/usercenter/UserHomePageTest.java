package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.TmessagesApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.photo.ImagePreviewFragment;
import com.zenvivel.venus.ui.chat.ChatActivity;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * A followed user's home page, opened from their avatar in the home feed, loads from usercenter/homes
 * (album count and newest photos, first tags, city, topic and joined-channel counts) and lists their topics
 * (feeds/homeout); its 发私信 opens a chat that sends; their voice signature plays and their avatar opens
 * large; unfollowing from it reaches feeds/follow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserHomePageTest {

    @Test
    public void viewAUsersHomePageAndUnfollowThem() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account host = UsersApi.createAccount("host@example.com", "secret1", "主人");
        final int other = host.accountid;
        final int topic = TopicsApi.addTopic(other, "家乡的老街", "", 5, "", 0).id;
        FmApi.addChannel(5, "读书会", "", "").followers.add(other);
        for (int i = 0; i < 5; i++) {
            UsercenterApi.addPhoto(other, new byte[] {1, 2, (byte) i}, null, 0);
        }
        host.lat = 31.23;
        host.lng = 121.47;
        host.location = "上海市";
        host.voice = "voice/sign.amr"; // the host's voice signature
        host.voicetime = 6;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("voice/sign.amr"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the host's tag wall, as their tag screen saves it
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + "utags/setutags").openConnection();
        c.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + Backend.newSession(other));
        c.setDoOutput(true);
        c.getOutputStream().write("utagids=1,9".getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        UsersApi.Account guest = UsersApi.createAccount("guest@example.com", "secret1", "访客");
        guest.isready = 0; // a finished profile: the sign-in leads to the home screen
        final int me = guest.accountid;
        FeedsApi.follow(me, other);
        // their avatar on their topic's row in the home feed
        final UserCenterHomeFragment home = ShieldUserTest.openProfile(TestAccounts.signInHome("guest@example.com", "secret1", "访客"));
        final UsercenterActivity activity = (UsercenterActivity) home.getActivity();
        // the header pager shows the page the fragment fills (pageViews): the nickname and the follow button
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.visibleTexts(activity).contains("已关注");
            }
        }, 10000));
        assertTrue(home.isOtherHome);
        // the album's count and four newest photos, the first tags of the tag wall, the city last reported
        assertEquals("心情墙  (5)", home.photoNumValue.getText().toString());
        assertEquals(4, home.homeData.photolatest.size());
        assertEquals(UsercenterApi.photos(other).get(4).photo, home.homeData.photolatest.get(0).photo_s);
        assertEquals("开朗", home.tagOne.getText().toString());
        assertEquals("旅行", home.tagTwo.getText().toString());
        assertTrue(home.locationText.getText().toString().startsWith("上海市"));
        // and shows it whole: its line is no taller than the view
        assertTrue(home.locationText.getLayout().getHeight() <= home.locationText.getHeight());
        // TA的杠题 counts their topics, TA加入的频道 the channels they joined
        assertEquals("(1)", home.topicCountText.getText().toString());
        assertEquals("(1)", home.followedFmCountText.getText().toString());
        AppDriver.screenshot(activity, "UserHomePage");
        // their voice signature plays as the page opens (its word reads 停止); a tap on it stops it (播放)
        assertTrue(home.voicePlayer.isPlaying());
        assertEquals("停止", home.voicePlayer.getContentDescription());
        AppDriver.tap(activity.findViewById(R.id.home_voicesign_btn));
        assertTrue(AppDriver.idleUntil(() -> !home.voicePlayer.isPlaying(), 3000));
        assertEquals("播放", home.voicePlayer.getContentDescription());
        AppDriver.screenshot(activity, "UserHomePage_stopped");
        // the avatar opens large
        AppDriver.tap(activity.findViewById(R.id.relayLayout));
        AppDriver.idle(500);
        android.support.v4.app.Fragment preview = activity.getSupportFragmentManager().findFragmentByTag(ImagePreviewFragment.fragmentTag);
        AppDriver.screenshot(activity, "UserHomePage_avatar");
        // a tap on it puts it away
        AppDriver.tap(preview.getView().findViewById(R.id.translucent_bg_record_main));
        AppDriver.idle(500);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ImagePreviewFragment.fragmentTag) == null);
        // unfollowing from it reaches feeds/follow
        AppDriver.tap(home.attentionButton);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !FeedsApi.following(me).contains(other);
            }
        }, 10000));
        PhotoAlbumTest.dragUp(home.getListView());
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.visibleTexts(activity).toString().contains("家乡的老街");
            }
        }, 10000));
        AppDriver.screenshot(activity, "UserHomePage_topics");
        // the topic row opens the topic it shows
        AppDriver.tap(activity.findViewById(R.id.feed_item_relative));
        Intent opened = AppDriver.idleUntilStarted(3000);
        assertEquals(GankActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(topic, opened.getIntExtra("question_id", 0));

        // 发私信 opens the pair's chat, which sends
        AppDriver.tap(activity.findViewById(R.id.user_center_send_voice));
        ChatActivity chat = (ChatActivity) AppDriver.followNext(3000);
        ((EditText) chat.findViewById(R.id.chat_input_text)).setText("你好");
        AppDriver.tap(chat.findViewById(R.id.chat_send));
        assertTrue(AppDriver.idleUntil(() -> TmessagesApi.messages(TmessagesApi.chatKey(me, other)).size() == 1, 10000));
        AppDriver.idle(500);
        AppDriver.screenshot(chat, "UserHomePage_chat");

    }

    /**
     * A topic row's 分享 on a user's page offers 站内分享, which reaches messages/shareinapp with the topic's id,
     * and 微信 → 微信朋友圈, whose link and messages/forwardmessage carry the topic's id.
     */
    @Test
    public void sharesAFeedRowInApp() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account poet = UsersApi.createAccount("poet@example.com", "secret1", "诗人");
        final int other = poet.accountid;
        // an avatar, the WeChat share's picture
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        UsersApi.putFile("avatar/poet.png", png.toByteArray());
        poet.avatar = Backend.baseUrl() + "users/file/avatar/poet.png";
        final UserCenterHomeFragment home = ShieldUserTest.openProfile(ShieldUserTest.signInFollowing("reader@example.com", "读者", other));
        final UsercenterActivity activity = (UsercenterActivity) home.getActivity();
        PhotoAlbumTest.dragUp(home.getListView());
        assertTrue(AppDriver.idleUntil(() -> activity.findViewById(R.id.feed_more) != null && activity.findViewById(R.id.feed_more).isShown(), 10000));
        AppDriver.tap(activity.findViewById(R.id.feed_more));
        AppDriver.idle(500);
        final Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.visibleTexts(activity).contains("站内分享"));
        AppDriver.screenshot(sheet, "UserHomePage_share_sheet");
        AppDriver.tap(sheet.findViewById(R.id.share_wod_layout));
        assertTrue(AppDriver.idleUntil(() -> MessagesApi.shares().size() == 1 && !sheet.isShowing(), 10000));
        assertEquals(TopicsApi.topics().get(0).id, MessagesApi.shares().get(0).get("rid"));
        // its 微信 → 微信朋友圈 links to the topic and reports its forward with the topic's id
        synchronized (WXAPIFactory.sent) {
            WXAPIFactory.sent.clear();
        }
        AppDriver.tap(activity.findViewById(R.id.feed_more));
        AppDriver.idle(500);
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin_layout));
        AppDriver.idle(200);
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.weixin_pyq));
        assertTrue(AppDriver.idleUntil(() -> MessagesApi.shares().size() == 2 && WXAPIFactory.sent.size() == 1, 8000));
        assertEquals(TopicsApi.topics().get(0).id, MessagesApi.shares().get(1).get("questionid"));
        assertEquals(2, MessagesApi.shares().get(1).get("questiontype"));
        assertTrue(((WXMusicObject) WXAPIFactory.sent.get(0).b.mediaObject).musicUrl
                .contains("share?id=" + TopicsApi.topics().get(0).id + "&"));
    }
}
