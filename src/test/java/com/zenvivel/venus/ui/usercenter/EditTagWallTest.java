package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;

import com.zenvivel.stub.backend.UtagsApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;
import com.zenvivel.venus.widget.HDRandomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * F9: the user centre's tag wall (UserTagWallActivity) opens the tag editor; a written tag is saved (utags/saveutags)
 * and, with 完成, becomes the tag wall (utags/setutags); a too-long one is refused. A tag tapped on the wall is shown
 * first (utags/settoputags).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditTagWallTest {

    @Test
    public void writeATagAndSaveTheWall() throws Exception {
        AppDriver.startBackend();
        TestAccounts.logIn("tags@example.com", "secret1", "标签");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        final UsercenterActivity centre = (UsercenterActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), UsercenterActivity.class).putExtra("user_id", me));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.visibleTexts(centre).contains("标签");
            }
        }, 10000));
        UserTagWallActivity wall = openWall(centre);
        assertTrue(AppDriver.visibleTexts(wall).contains("我的标签墙"));
        AppDriver.screenshot(wall, "UserTagWallActivity");
        wall.findViewById(R.id.tag_edit).performClick();

        Intent edit = AppDriver.idleUntilStarted(3000);
        final UserCenterEditTagActivity a = Robolectric.buildActivity(UserCenterEditTagActivity.class, edit).create().get();
        for (int id : new int[] {R.id.user_tag_img1, R.id.user_tag_img2, R.id.user_tag_img3}) {
            a.findViewById(id).clearAnimation();
        }
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.randomTags != null && a.randomView.getChildCount() > 0;
            }
        }, 10000));

        a.tagInput.setText("一二三四五");
        a.tagInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入2-4个字", ShadowToast.getTextOfLatestToast());

        a.tagInput.setText("爱唱歌");
        a.tagInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.selectedTagIds.size() == 1;
            }
        }, 10000));
        // The screen shows the server's success text.
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        a.onOptionsItemSelected(new RoboMenuItem(R.id.user_center_tag_completer));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        }, 10000));
        assertEquals(Arrays.asList("爱唱歌"), UtagsApi.tags(me));

        // Back on the wall: the saved tag once, around the centre avatar.
        shadowOf(wall).receiveResult(edit, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        AppDriver.idle(500);
        HDRandomView tags = (HDRandomView) wall.findViewById(R.id.user_tag_center);
        assertEquals(R.id.hdimageview, tags.getChildAt(0).getId());
        assertEquals(1, java.util.Collections.frequency(AppDriver.visibleTexts(wall), "爱唱歌"));
        AppDriver.screenshot(wall, "UserTagWallActivity-edited");

        // Reopened, a tap on the tag shows it first (utags/settoputags with its recordid); it stays marked.
        wall = openWall(centre);
        ChannelCreateActivityTest.find(wall.getWindow().getDecorView(), "爱唱歌").performClick();
        wall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(AppDriver.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        wall = openWall(centre);
        assertTrue(((CheckBox) ChannelCreateActivityTest.find(wall.getWindow().getDecorView(), "爱唱歌")).isChecked());
        AppDriver.screenshot(wall, "UserTagWall_shown_first");
    }

    /** The top page of the home's pager (home_view_pager) opens the tag wall. */
    static UserTagWallActivity openWall(UsercenterActivity centre) {
        ((UserCenterHomeFragment) centre.getSupportFragmentManager().findFragmentByTag("userscenter")).pageViews.get(0).performClick();
        ActivityController<UserTagWallActivity> shown = Robolectric.buildActivity(UserTagWallActivity.class,
                AppDriver.idleUntilStarted(3000)).create().start();
        UserTagWallActivity wall = shown.get();
        // The decorations float for 20 s times Integer.MAX_VALUE; the looper would never get past them.
        for (int id : new int[] {R.id.user_tag_img1, R.id.user_tag_img2, R.id.user_tag_img3, R.id.tag_allow_yellow}) {
            wall.findViewById(id).clearAnimation();
        }
        shown.resume().visible();
        AppDriver.idle(500);
        return wall;
    }
}
