package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.ListView;

import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * F5: changing the gender in the profile editor, picking an occupation from its list (UserOccupationActivity) and a
 * birthday, then pressing 完成, saves them through users/changeprofile; a new sign-in shows them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditProfileTest {

    @Test
    public void changeTheGenderAndSave() throws Exception {
        AppDriver.startBackend();
        TestAccounts.logIn("self@example.com", "secret1", "自己");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        assertEquals(1, UsersApi.account(me).gender);
        final HomeSetActivity a = (HomeSetActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), HomeSetActivity.class));

        a.findViewById(R.id.home_set_gender_woman).performClick();
        a.findViewById(R.id.home_set_occupation_layout).performClick();
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        UserOccupationActivity occupations = (UserOccupationActivity) AppDriver.launch(pick);
        AppDriver.idle(300);
        assertTrue(AppDriver.visibleTexts(occupations).contains("职业"));
        assertTrue(AppDriver.visibleTexts(occupations).contains("教师"));
        AppDriver.screenshot(occupations, "UserOccupationActivity");
        ListView list = (ListView) occupations.findViewById(R.id.occupationList);
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTrue(occupations.isFinishing());
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(occupations).getResultIntent());
        assertEquals("教师", ((android.widget.TextView) a.findViewById(R.id.home_set_occupation)).getText().toString());
        // the birthday row opens its picker at the stored date
        a.findViewById(R.id.home_set_birthday_layout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1995, 6, 30);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.home_bar_right));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        }, 10000));
        assertEquals(0, UsersApi.account(me).gender);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("狮子座", Shadows.shadowOf(a).getResultIntent().getStringExtra("constellation"));

        // a new sign-in brings them back
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TestAccounts.logIn("self@example.com", "secret1", "自己");
        HomeSetActivity again = (HomeSetActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), HomeSetActivity.class));
        assertEquals("教师", ((android.widget.TextView) again.findViewById(R.id.home_set_occupation)).getText().toString());
        assertEquals("1995-07-30", ((android.widget.TextView) again.findViewById(R.id.home_set_birthday)).getText().toString());
        AppDriver.screenshot(again, "HomeSetActivity_signed_in_again");
    }
}
