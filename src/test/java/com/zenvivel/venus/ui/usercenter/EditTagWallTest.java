package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;

import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.stub.backend.UtagsApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.widget.HDRandomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The user centre's tags open the tag wall (UserTagWallActivity) and its editor; a suggested tag tapped and a
 * written one (utags/saveutags) become, with 完成, the tag wall (utags/setutags); a too-long one is refused; 换一批
 * shows the next group's suggestions. A tag tapped on the wall is shown first (utags/settoputags).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditTagWallTest {

    @Test
    public void writeATagAndSaveTheWall() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("tags@example.com", "secret1", "标签");
        account.isready = 0;
        final int me = account.accountid;
        HomeNewActivity home = TestAccounts.signInHome("tags@example.com", "secret1", "标签");
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        UserTagWallActivity wall = openWall(home);
        assertTrue(AppDriver.visibleTexts(wall).contains("我的标签墙"));
        AppDriver.screenshot(wall, "UserTagWallActivity");
        AppDriver.tap(wall.findViewById(R.id.tag_edit));
        Intent edit = AppDriver.idleUntilStarted(3000);
        final UserCenterEditTagActivity a = (UserCenterEditTagActivity) AppDriver.launch(edit);
        assertTrue(AppDriver.idleUntil(() -> a.randomView.getChildCount() == 7, 10000));
        AppDriver.idle(300);
        AppDriver.tap(ChannelCreateActivityTest.find(a.randomView, "开朗"));

        assertTrue(AppDriver.visibleTexts(a).containsAll(Arrays.asList("换一批", "添加")));
        AppDriver.tap(a.findViewById(R.id.edit_tag_btn));
        a.tagInput.setText("一二三四五");
        a.tagInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入2-4个字", ShadowToast.getTextOfLatestToast());
        a.tagInput.setText("爱唱歌");
        a.tagInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(AppDriver.idleUntil(() -> a.selectedTagIds.size() == 2, 10000));
        // The screen shows the server's success text.
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(a.findViewById(R.id.edit_tag_canel));
        AppDriver.tap(a.findViewById(R.id.edit_tag_refresh));
        assertTrue(AppDriver.idleUntil(() -> ChannelCreateActivityTest.find(a.randomView, "唱歌") != null, 10000));
        AppDriver.idle(300);
        AppDriver.screenshot(a, "UserCenterEditTagActivity");

        AppDriver.clickActionItem(a, "完成");
        assertTrue(AppDriver.idleUntil(() -> a.isFinishing(), 10000));
        assertEquals(Arrays.asList("开朗", "爱唱歌"), UtagsApi.tags(me));

        // Back on the wall: the saved tags once each, around the centre avatar.
        shadowOf(wall).receiveResult(edit, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        AppDriver.idle(500);
        HDRandomView tags = (HDRandomView) wall.findViewById(R.id.user_tag_center);
        assertEquals(R.id.hdimageview, tags.getChildAt(0).getId());
        assertEquals(1, java.util.Collections.frequency(AppDriver.visibleTexts(wall), "爱唱歌"));
        AppDriver.screenshot(wall, "UserTagWallActivity-edited");

        // Reopened, a tap on the tag shows it first (utags/settoputags with its recordid); it stays marked.
        wall.onBackPressed();
        wall = openWall(home);
        AppDriver.tap(ChannelCreateActivityTest.find(wall.getWindow().getDecorView(), "爱唱歌"));
        wall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(AppDriver.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        wall = openWall(home);
        assertTrue(((CheckBox) ChannelCreateActivityTest.find(wall.getWindow().getDecorView(), "爱唱歌")).isChecked());
        AppDriver.screenshot(wall, "UserTagWall_shown_first");
    }

    /** A tap on the user centre's profile page (its tags) opens the tag wall. */
    static UserTagWallActivity openWall(HomeNewActivity home) {
        AppDriver.tap(home.findViewById(R.id.user_center_one_circle_txt));
        UserTagWallActivity wall = (UserTagWallActivity) AppDriver.followNext(3000);
        AppDriver.idle(500);
        return wall;
    }
}
