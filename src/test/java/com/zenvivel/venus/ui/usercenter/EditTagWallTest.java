package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.zenvivel.stub.backend.UtagsApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** F9: a written tag is saved (utags/saveutags) and, with 完成, becomes the tag wall (utags/setutags); a too-long one is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditTagWallTest {

    @Test
    public void writeATagAndSaveTheWall() {
        AppDriver.startBackend();
        TestAccounts.logIn("tags@example.com", "secret1", "标签");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        final UserCenterEditTagActivity a = Robolectric.buildActivity(UserCenterEditTagActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCenterEditTagActivity.class)).create().get();
        // The three decorations float for 20 s times Integer.MAX_VALUE; the looper would never get past them.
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
    }
}
