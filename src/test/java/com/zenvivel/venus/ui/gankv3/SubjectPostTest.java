package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.SubjectsApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gank.SubjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Job D1 (into a subject): a subject that collects topics lets a signed-in user post (issubjectaskpermit),
 * its 发杠 opens the composer, which publishes into the subject (subjects/ask); the subject lists it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubjectPostTest {

    static SubjectActivity open(int subjectId) {
        // As a subject list's cell opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class);
        intent.putExtra("subjectid", subjectId);
        intent.putExtra("title", "最好听的晚安");
        intent.putExtra("subject_type", false);
        return (SubjectActivity) AppDriver.launch(intent);
    }

    @Test
    public void postsATopicIntoTheSubject() throws IOException {
        AppDriver.startBackend();
        TestAccounts.logIn("hai@example.com", "secret97", "阿亥");
        FmApi.addChannel(7, "音乐频道", "", "").followers.add(UsersApi.accountByName("hai@example.com").accountid);
        RuntimeEnvironment.getApplication().getSharedPreferences(GankGuideFragment.GUIDE_TAG, 0).edit()
                .putBoolean(GankGuideFragment.GUIDE_TAG_KEY, false).commit();
        int subject = SubjectsApi.addSubject("最好听的晚安", 2, "", "");

        final SubjectActivity page = open(subject);
        // The subject's details have come (subjects/view hides the header's loading mark); 发杠 opens
        // the composer only when they permit asking.
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.findViewById(R.id.loading_pic).getVisibility() == View.GONE;
            }
        }, 8000));
        shadowOf(page).clickMenuItem(R.id.home_bar_right);
        final SendGankActivity composer = (SendGankActivity) AppDriver.followNext(5000);
        AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !composer.channelViews.isEmpty();
            }
        }, 5000);
        composer.channelViews.get(0).performClick();
        ((EditText) composer.findViewById(R.id.send_gank_edit)).setText("摇篮曲");
        View record = composer.findViewById(R.id.send_gank_roundProgressBar_id);
        record.performClick();
        AppDriver.idle(3300);
        record.performClick();
        AppDriver.idle(1500);
        shadowOf(composer).clickMenuItem(R.id.send_gank_new_menu);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return composer.isFinishing();
            }
        }, 10000));
        assertEquals("摇篮曲", TopicsApi.topics().get(0).question);

        final SubjectActivity again = open(subject);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.visibleTexts(again).contains("摇篮曲");
            }
        }, 8000));
        AppDriver.idle(300);
        AppDriver.screenshot(again, "subject_post");
    }
}
