package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.TipsApi;
import com.zenvivel.stub.backend.TmessagesApi;
import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;
import com.zenvivel.venus.ui.gankv2.ReplyToQuestionTest;
import com.zenvivel.venus.ui.gankv3.FeedHomeFragmentTest;
import com.zenvivel.venus.utli.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/**
 * From a followed user's home page (their avatar in the home feed), their 心情墙 opens their album; a photo tapped
 * opens it, whose voice plays from its mark (播放, 停止 while it plays), which is liked (feeds/up), replied to by voice
 * (messages/send) and reported from 更多 (tips/report).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoReplyTest {

    @Test
    public void likeAndReplyToSomeonesPhoto() throws Exception {
        AppDriver.startBackend();
        final int owner = UsersApi.createAccount("photos@example.com", "secret1", "摄影师").accountid;
        // an older photo I liked before, and the newest (with a voice), liked by a third account
        final int likedBefore = UsercenterApi.addPhoto(owner, new byte[] {4, 5, 6}, null, 0).id;
        UsercenterApi.Photo photo = UsercenterApi.addPhoto(owner, new byte[] {1, 2, 3}, new byte[] {'#', '!', 'A', 'M', 'R', '\n'}, 5);
        final int photoId = photo.id;
        final int me = UsersApi.createAccount("viewer@example.com", "secret1", "路人").accountid;
        FeedsApi.up("501_" + likedBefore, me);
        FeedsApi.up("501_" + photoId, UsersApi.createAccount("fan@example.com", "secret1", "粉丝").accountid);
        UserCenterHomeFragment profile = ShieldUserTest.openProfile(ShieldUserTest.signInFollowing("viewer@example.com", "路人", owner));

        AppDriver.tap(profile.getActivity().findViewById(R.id.home_photo_items));
        final UserPhotolistActivity album = (UserPhotolistActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(() -> album.photoAdapter.getCount() > 0, 10000));
        AppDriver.idle(500);
        AppDriver.screenshot(album, "PhotoReply-album");
        AppDriver.tap(album.findViewById(R.id.photo_list_cell_item1).findViewById(R.id.photo_down_btn));
        final PhotoDetailActivity detail = (PhotoDetailActivity) AppDriver.followNext(5000);
        AppDriver.idle(1000);
        final GankDetailFragment page = (GankDetailFragment) detail.photoPager.getAdapter().instantiateItem(detail.photoPager, 0);
        assertEquals(photoId, page.photoId);

        // the photo's voice mark plays its voice (停止) and stops it (播放)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(AppConfig.getVoicesDir(detail),
                CommonUtils.md5(photo.voice)).getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        FeedHomeFragmentTest.playsAndStops(detail, detail.findViewById(R.id.photo_item_head_voice), "PhotoReply-playing");

        // like: the button's word follows (赞 and the third account's like, then 已赞 and the count)
        assertEquals("赞 1", upWord(page));
        AppDriver.screenshot(detail, "PhotoReply-photo");
        AppDriver.tap(page.upButtonContainer);
        assertTrue(AppDriver.idleUntil(() -> page.myUp == 1, 10000));
        assertEquals(2, page.upCount);
        assertEquals("已赞 2", upWord(page));
        assertTrue(FeedsApi.upBy("501_" + photoId).contains(me));
        AppDriver.screenshot(detail, "PhotoReply-liked");

        // reply by voice: the bottom bar opens the reply tool; record and send
        assertEquals(View.VISIBLE, detail.bottomBar.getVisibility());
        AppDriver.tap(detail.findViewById(R.id.gank_bottom_btn));
        AppDriver.idle(500);
        ReplyToQuestionTest.recordATake(detail);
        AppDriver.tap(detail.findViewById(R.id.ganker_send_img));
        assertTrue(AppDriver.idleUntil(() -> page.adapter.getCount() == 1, 10000));
        assertTrue(page.adapter.getItem(0).voicetime >= 2);
        TmessagesApi.Msg sent = TmessagesApi.messages(TmessagesApi.chatKey(me, owner)).get(0);
        assertEquals(4, sent.contenttype);
        assertEquals(owner, sent.to);
        AppDriver.idle(500);
        AppDriver.screenshot(detail, "PhotoReply-replied");

        // the action bar's 更多 (its word) → 举报 → 确定 reports the photo (tips/report, tip type 200)
        AppDriver.tap(ChannelCreateActivityTest.find(detail.getWindow().getDecorView(), "更多"));
        AppDriver.idle(300);
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        AppDriver.tap(ChannelCreateActivityTest.find(windows.get(windows.size() - 1), "举报"));
        AppDriver.idle(300);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(() -> TipsApi.reports().size() == 1, 10000));
        assertEquals(200, TipsApi.reports().get(0).get("tiptype"));
        assertEquals(photoId, TipsApi.reports().get(0).get("commentid"));

        // the next photo, liked by me before, opens as 已赞 with its count
        AppDriver.swipe(detail.photoPager, true);
        AppDriver.idle(800);
        assertEquals(1, detail.photoPager.getCurrentItem());
        GankDetailFragment next = (GankDetailFragment) detail.photoPager.getAdapter().instantiateItem(detail.photoPager, 1);
        assertEquals(likedBefore, next.photoId);
        assertEquals("已赞 1", upWord(next));
        AppDriver.screenshot(detail, "PhotoReply-likedBefore");
    }

    private static String upWord(GankDetailFragment page) {
        android.widget.TextView word = (android.widget.TextView) page.getView().findViewById(R.id.photo_up_btn);
        assertTrue(word.isShown());
        return word.getText().toString();
    }
}
