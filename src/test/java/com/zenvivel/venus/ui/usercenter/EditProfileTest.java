package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * In 设置 → 编辑资料 the user picks an occupation from its list (UserOccupationActivity) and a birthday and taps
 * 完成 (users/changeprofile); the editor opened again starts from what was saved, so changing only the gender
 * keeps the saved occupation and birthday.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditProfileTest {

    static HomeSetActivity save(final HomeSetActivity editor) {
        AppDriver.clickActionItem(editor, "完成");
        assertTrue(AppDriver.idleUntil(() -> editor.isFinishing(), 10000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        return editor;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theNextEditStartsFromTheSavedOne() throws Exception {
        AppDriver.startBackend();
        SettingsActivity settings = SettingsActivityTest.openSettings("self@example.com", "自己");
        final UsersApi.Account me = UsersApi.account(VenusApplication.getInstance().getUserInfo().accountId);
        assertEquals(1, me.gender);
        HomeSetActivity a = (HomeSetActivity) AppDriver.launch(SettingsActivityTest.tap(settings, "编辑资料"));

        Intent pick = SettingsActivityTest.tap(a, "职业");
        UserOccupationActivity occupations = (UserOccupationActivity) AppDriver.launch(pick);
        AppDriver.idle(300);
        AppDriver.screenshot(occupations, "UserOccupationActivity");
        SettingsActivityTest.tap(occupations, "医生");
        assertTrue(occupations.isFinishing());
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(occupations).getResultIntent());
        assertEquals("医生", text(a, R.id.home_set_occupation));
        // the birthday row opens its picker at the stored date
        SettingsActivityTest.tap(a, "生日");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(1990, picker.getDatePicker().getYear());
        picker.updateDate(1995, 6, 30);
        AppDriver.tap(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        AppDriver.idle(100);
        save(a);
        assertEquals("医生", me.occupation);
        assertEquals("狮子座", Shadows.shadowOf(a).getResultIntent().getStringExtra("constellation"));

        // opened again: the saved values; only the gender changes, the rest is sent as saved
        HomeSetActivity again = (HomeSetActivity) AppDriver.launch(SettingsActivityTest.tap(settings, "编辑资料"));
        assertEquals("医生", text(again, R.id.home_set_occupation));
        assertEquals("1995-07-30", text(again, R.id.home_set_birthday));
        AppDriver.tap(again.findViewById(R.id.home_set_gender_woman));
        save(again);
        assertEquals(0, me.gender);
        assertEquals("医生", me.occupation);
        assertEquals("1995-07-30", me.birthday);
        HomeSetActivity third = (HomeSetActivity) AppDriver.launch(SettingsActivityTest.tap(settings, "编辑资料"));
        assertTrue(((CheckBox) third.findViewById(R.id.home_set_gender_woman)).isChecked());
        AppDriver.screenshot(third, "HomeSetActivity_saved");
    }
}
