package com.zenvivel.venus.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.usercenter.HomeSetActivity;
import com.zenvivel.venus.ui.usercenter.SettingsActivity;
import com.zenvivel.venus.ui.usercenter.SettingsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * In 设置 → 编辑资料 → 昵称, the availability check opens the nickname editor for the one free change; an empty name is
 * refused, a new one is saved. After it a change costs 580 gold: a taken name is refused and
 * costs nothing, a free one takes the gold.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChangeNicknameTest {

    /** 设置 → 编辑资料 → 昵称, as a user goes. */
    static SettingsChangeNicknameActivity open(SettingsActivity settings) {
        HomeSetActivity editor = (HomeSetActivity) AppDriver.launch(SettingsActivityTest.tap(settings, "编辑资料"));
        return (SettingsChangeNicknameActivity) AppDriver.launch(SettingsActivityTest.tap(editor, "昵称"));
    }

    static void save(final SettingsChangeNicknameActivity a, String nickname, final String toast) {
        a.nicknameEdit.setText(nickname);
        AppDriver.clickActionItem(a, "保存");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
    }

    @Test
    public void checkThenChangeTheNickname() throws Exception {
        AppDriver.startBackend();
        UsersApi.createAccount("taken@example.com", "secret1", "有主了");
        SettingsActivity settings = SettingsActivityTest.openSettings("nick@example.com", "旧名字");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        final SettingsChangeNicknameActivity a = open(settings);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.inputLayout.getVisibility() == View.VISIBLE;
            }
        }, 10000));
        assertEquals("旧名字", a.nicknameEdit.getText().toString());
        AppDriver.screenshot(a, "SettingsChangeNicknameFree");

        // 清除 empties the name, which is refused
        AppDriver.tap(a.findViewById(R.id.btn_delete_name));
        assertEquals("", a.nicknameEdit.getText().toString());
        AppDriver.clickActionItem(a, "保存");
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());

        save(a, "新名字", "昵称修改成功");
        assertTrue(a.isFinishing());
        assertEquals("新名字", UsersApi.account(me).nickname);
        assertEquals("新名字", VenusApplication.getInstance().getUserInfo().nickname);

        // the free change is used: the check offers the paid one
        MessagesApi.setBalance(me, 1, 1000);
        VenusApplication.getInstance().getUserInfo().gold = 1000;
        final SettingsChangeNicknameActivity b = open(settings);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return b.nicknameLayout.getVisibility() == View.VISIBLE && b.tipText.getText().toString().contains("580");
            }
        }, 10000));
        AppDriver.screenshot(b, "SettingsChangeNicknamePaid");
        AppDriver.tap(b.findViewById(R.id.change_nickname_btn));
        AppDriver.idle(200);
        // The paid change asks first: its text, a 确定 and a 取消.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", ask.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        AppDriver.tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(View.VISIBLE, b.inputLayout.getVisibility());
        save(b, "有主了", "该昵称已被使用");
        assertEquals(1000, MessagesApi.balance(me, 1));
        save(b, "第三个名字", "昵称修改成功");
        assertEquals("第三个名字", UsersApi.account(me).nickname);
        assertEquals(420, MessagesApi.balance(me, 1));
        assertEquals(420, VenusApplication.getInstance().getUserInfo().gold);
    }
}
