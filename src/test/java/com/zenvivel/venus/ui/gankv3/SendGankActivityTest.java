package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.photo.PhotoPickTest;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.ChooseChannelFragment;
import com.zenvivel.venus.widget.WordImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * From the signed-in home (user centre, 每日任务, the task 发起一个杠题) record a voice topic, give it a title,
 * photo, tag, channel and PK options and publish it (fm/ugetasklist, topics/tpask); the composer's other controls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SendGankActivityTest {

    SendGankActivity activity;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.Account me = UsersApi.createAccount("asker@example.com", "secret1", "提问者");
        me.isready = 0;
        FmApi.addChannel(7, "音乐频道", "", "").followers.add(me.accountid);
        activity = openComposer("asker@example.com", "secret1", "提问者");
        // the first visit's guide takes every touch until 知道了
        AppDriver.tap(activity.findViewById(R.id.know));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !activity.channelViews.isEmpty() && activity.findViewById(R.id.know) == null;
            }
        }, 5000));
    }

    /** Signs in and opens the composer as a user gets there: the user centre's 每日任务, the task 发起一个杠题. */
    public static SendGankActivity openComposer(String email, String password, String nickname) {
        HomeNewActivity home = TestAccounts.signInHome(email, password, nickname);
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        AppDriver.tap(home.findViewById(R.id.us_task_linear));
        final Activity tasks = AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(tasks.getWindow().getDecorView(), "发起一个杠题") != null;
            }
        }, 10000));
        AppDriver.tap(find(tasks.getWindow().getDecorView(), "发起一个杠题"));
        return (SendGankActivity) AppDriver.followNext(5000);
    }

    /** The shown TextView whose text is text, in view's tree. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Picks a photo from the device's album (PhotoPickTest's media store) through the photo dialog that host's
     * photo button showed: its album button, the first album, its second photo. The system hands the results back.
     */
    public static void pickAlbumPhoto(Activity host) throws IOException {
        PhotoPickTest.FakeMedia.dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (long id = 1; id <= 3; id++) {
            FileOutputStream out = new FileOutputStream(PhotoPickTest.FakeMedia.file(id));
            Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF3F51B5);
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        Robolectric.setupContentProvider(PhotoPickTest.FakeMedia.class, MediaStore.AUTHORITY);
        ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        while (shadowOf(host).getNextStartedActivityForResult() != null) {
            // what was started before (the record of starts is the app's)
        }
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.album_btn));
        ShadowActivity.IntentForResult toAlbum = shadowOf(host).getNextStartedActivityForResult();
        Activity buckets = AppDriver.launch(toAlbum.intent);
        AppDriver.tap(firstCell((GridView) buckets.findViewById(R.id.bucket_gv), 0));
        AppDriver.idle(300);
        ShadowActivity.IntentForResult toPhotos = shadowOf(buckets).getNextStartedActivityForResult();
        Activity photos = AppDriver.launch(toPhotos.intent);
        AppDriver.tap(firstCell((GridView) photos.findViewById(R.id.photo_upload_list), 1));
        AppDriver.idle(300);
        shadowOf(buckets).receiveResult(toPhotos.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        shadowOf(host).receiveResult(toAlbum.intent, shadowOf(buckets).getResultCode(), shadowOf(buckets).getResultIntent());
        AppDriver.idle(300);
    }

    private static View firstCell(final GridView grid, final int index) {
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() > index;
            }
        }, 5000));
        return grid.getChildAt(index);
    }

    private void record(int seconds) {
        View ring = activity.findViewById(R.id.send_gank_roundProgressBar_id);
        AppDriver.tap(ring);
        AppDriver.idle(seconds * 1000 + 300);
        AppDriver.tap(ring);
        AppDriver.idle(1500);
    }

    private void typeTitle(String title) {
        AppDriver.tap(activity.findViewById(R.id.send_gank_layout_top));
        EditText edit = (EditText) activity.findViewById(R.id.send_gank_edit);
        assertTrue(edit.hasFocus());
        edit.setText(title);
    }

    private View dialogView(int id) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("opentag");
        return dialog.getDialog().findViewById(id);
    }

    /** 添加PK投票: two options in its dialog, 确定. */
    private void addPk() {
        AppDriver.tap(activity.findViewById(R.id.send_gank_add_pk));
        ((EditText) dialogView(R.id.gank_pk_edit_one)).setText("去");
        ((EditText) dialogView(R.id.gank_pk_edit_two)).setText("不去");
        AppDriver.tap(dialogView(R.id.gank_pk_ok));
        AppDriver.idle(300);
        assertEquals("A.去", ((TextView) activity.findViewById(R.id.send_gank_pk_one)).getText().toString());
    }

    @Test
    public void recordsAndPublishesATopic() throws IOException {
        AppDriver.tap(activity.channelViews.get(0));
        typeTitle("周末去哪儿玩");
        AppDriver.tap(activity.findViewById(R.id.send_gank_album));
        pickAlbumPhoto(activity);
        AppDriver.tap(activity.findViewById(R.id.send_gank_image));
        assertTrue(AppDriver.idleUntilStarted(3000).getComponent().getClassName().endsWith(".PhotoActivity"));
        // the tag dialog: a label of my own, 完成 adds it, 确定 takes it
        AppDriver.tap(activity.findViewById(R.id.send_gank_open_tag));
        AppDriver.idle(800);
        ((EditText) dialogView(R.id.add_tag_edit)).setText("音乐");
        AppDriver.tap(dialogView(R.id.add_tag_btn_complete));
        AppDriver.tap(dialogView(R.id.add_tag_btn_ok));
        assertEquals("#音乐#", ((TextView) activity.findViewById(R.id.send_gank_tag_value)).getText().toString());
        addPk();
        record(3);
        // the album, the photo's delete and the take's delete carry their words
        assertEquals("图片", ((WordImageView) activity.findViewById(R.id.send_gank_album)).getContentDescription());
        assertEquals("删除", ((WordImageView) activity.findViewById(R.id.send_gank_bg_delete)).getContentDescription());
        assertEquals("删除", ((WordImageView) activity.findViewById(R.id.send_gank_delete)).getContentDescription());
        AppDriver.screenshot(activity, "send_gank");
        AppDriver.clickActionItem(activity, "发布");

        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TopicsApi.topics().isEmpty();
            }
        }, 10000));
        TopicsApi.Topic topic = TopicsApi.topics().get(0);
        assertEquals("周末去哪儿玩", topic.question);
        assertEquals(7, topic.fmid);
        assertEquals(4, topic.voicetime); // the take's 3.3 s as its timer counts them (1 at the start), not the 60 s cap
        assertTrue(topic.voice.endsWith(".amr"));
        assertTrue(topic.photo.length() > 0);
        assertEquals("[音乐]", topic.tags.toString());
        assertEquals(2, topic.votes.size());
        assertEquals("不去", topic.votes.get(1).name);
    }

    @Test
    public void theTagDialogOutlivesARotation() {
        // the composer as the device re-creates it on a turn, its tag dialog open
        org.robolectric.android.controller.ActivityController<SendGankActivity> turned =
                Robolectric.buildActivity(SendGankActivity.class, activity.getIntent()).setup();
        AppDriver.idle(500);
        AppDriver.tap(turned.get().findViewById(R.id.send_gank_open_tag));
        AppDriver.idle(800);
        android.os.Bundle state = new android.os.Bundle();
        turned.pause().stop().saveInstanceState(state).destroy();
        activity = Robolectric.buildActivity(SendGankActivity.class, activity.getIntent()).setup(state).get();
        AppDriver.idle(800);
        ((EditText) dialogView(R.id.add_tag_edit)).setText("音乐");
        AppDriver.tap(dialogView(R.id.add_tag_btn_complete));
        AppDriver.tap(dialogView(R.id.add_tag_btn_ok));
        assertEquals("#音乐#", ((TextView) activity.findViewById(R.id.send_gank_tag_value)).getText().toString());
    }

    @Test
    public void anEmptyTitleIsRefused() {
        AppDriver.tap(activity.channelViews.get(0));
        record(3);
        AppDriver.clickActionItem(activity, "发布");
        AppDriver.idle(2000);

        assertEquals("杠题标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(TopicsApi.topics().isEmpty());
    }

    @Test
    public void aTakeBelowTheMinimumIsNotPublished() {
        AppDriver.tap(activity.channelViews.get(0));
        typeTitle("周末去哪儿玩");
        record(1);
        AppDriver.clickActionItem(activity, "发布");
        AppDriver.idle(2000);

        assertEquals("您还没有录音", ShadowToast.getTextOfLatestToast());
        assertTrue(TopicsApi.topics().isEmpty());
    }

    @Test
    public void theOtherControlsUndoAskOrOpen() throws IOException {
        // a deleted take is no take
        record(3);
        AppDriver.tap(activity.findViewById(R.id.send_gank_delete));
        assertEquals("重新录音", ((TextView) activity.findViewById(R.id.send_gank_talk)).getText().toString());
        AppDriver.tap(activity.channelViews.get(0));
        typeTitle("周末去哪儿玩");
        AppDriver.clickActionItem(activity, "发布");
        AppDriver.idle(500);
        assertEquals("您还没有录音", ShadowToast.getTextOfLatestToast());

        // inviting a friend costs 500 分贝
        AppDriver.tap(activity.findViewById(R.id.send_gank_yuegang));
        assertEquals("剩余分贝不足", ShadowToast.getTextOfLatestToast());

        // unbound sync targets ask to be bound
        AppDriver.tap(activity.findViewById(R.id.send_gank_qq_weibo));
        Dialog bind = ShadowDialog.getLatestDialog();
        assertTrue(find(bind.getWindow().getDecorView(), "您尚未绑定腾迅微博，是否立即绑定腾迅微博？") != null);
        AppDriver.tap(find(bind.getWindow().getDecorView(), "取消"));
        AppDriver.tap(activity.findViewById(R.id.send_gank_sina_weibo));
        bind = ShadowDialog.getLatestDialog();
        assertTrue(find(bind.getWindow().getDecorView(), "您尚未绑定新浪微博，是否立即绑定新浪微博？") != null);
        AppDriver.tap(find(bind.getWindow().getDecorView(), "取消"));

        // the PK options reopen their dialog; the cross takes them away
        addPk();
        AppDriver.tap(activity.findViewById(R.id.send_gank_pk_layout));
        assertEquals("不去", ((EditText) dialogView(R.id.gank_pk_edit_two)).getText().toString());
        AppDriver.tap(dialogView(R.id.gank_pk_canel));
        TextView pkDelete = (TextView) activity.findViewById(R.id.send_gank_pk_delete);
        assertTrue(pkDelete.isShown() && "删除".equals(pkDelete.getText().toString()));
        AppDriver.screenshot(activity, "send_gank_pk");
        AppDriver.tap(pkDelete);
        assertEquals(View.GONE, activity.findViewById(R.id.send_gank_pk_layout).getVisibility());
        assertTrue(activity.findViewById(R.id.send_gank_add_pk).isShown());

        // 更多频道 lists my channels to choose from, with 关注更多频道 below them
        FmApi.addChannel(8, "夜读", "", "睡前读一段").followers.add(UsersApi.accountByNickname("提问者").accountid);
        ViewGroup channels = (ViewGroup) activity.findViewById(R.id.send_gank_channel_layout);
        AppDriver.tap(channels.getChildAt(channels.getChildCount() - 1).findViewById(R.id.channel_list_img));
        Intent toMore = AppDriver.idleUntilStarted(5000);
        final Activity more = AppDriver.launch(toMore);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(more.getWindow().getDecorView(), "关注更多频道") != null;
            }
        }, 5000));
        // a tap on a channel's name picks it: its row takes the selected ground
        AppDriver.tap(find(more.getWindow().getDecorView(), "夜读"));
        View row = (View) find(more.getWindow().getDecorView(), "夜读").getParent();
        assertEquals(8, ChooseChannelFragment.selectedChannelId);
        assertEquals(R.drawable.common_channel_selected, shadowOf(row.getBackground()).getCreatedFromResId());
        AppDriver.screenshot(more, "send_gank_channels");
        AppDriver.tap(find(more.getWindow().getDecorView(), "关注更多频道"));
        assertTrue(AppDriver.idleUntilStarted(3000).getComponent().getClassName().endsWith(".FollowMoreChannelActivity"));
        // 完成 takes the pick to the composer, which shows it first and selected
        AppDriver.clickActionItem(more, "完成");
        shadowOf(activity).receiveResult(toMore, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        assertEquals(8, activity.channelId);
        assertEquals("夜读", ((TextView) channels.getChildAt(0).findViewById(R.id.channel_list_txt)).getText().toString());

        // a picked photo can be dropped again
        AppDriver.tap(activity.findViewById(R.id.send_gank_album));
        pickAlbumPhoto(activity);
        AppDriver.tap(activity.findViewById(R.id.send_gank_bg_delete));
        assertFalse(activity.findViewById(R.id.send_gank_image).isShown());
    }
}
