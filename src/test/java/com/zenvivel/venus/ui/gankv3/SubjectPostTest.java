package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.SubjectsApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.widget.HDChangeImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Posting into a subject: the message page's banner opens a subject that collects topics; a signed-in user may post
 * (issubjectaskpermit), its 发杠 opens the composer, which publishes into the subject (subjects/ask); the subject lists it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubjectPostTest {

    /** Swipes the home to the message page and taps its banner (topics/tpad) once it shows; returns what it opened. */
    public static Activity openBanner(final HomeNewActivity home) {
        TestAccounts.swipeToPage(home, 0);
        final View[] banner = new View[1];
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                banner[0] = banner(home.getWindow().getDecorView());
                return banner[0] != null;
            }
        }, 10000));
        AppDriver.tap(banner[0]);
        Activity opened = AppDriver.followNext(5000);
        AppDriver.idle(300);
        return opened;
    }

    /** The banner's subject, once its details came (its loading mark goes and 发杠 is enabled). */
    static Activity openSubject(HomeNewActivity home) {
        final Activity page = openBanner(home);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View post = SendGankActivityTest.find(page.getWindow().getDecorView(), "发杠");
                return page.findViewById(R.id.loading_pic).getVisibility() == View.GONE && post != null && post.isEnabled();
            }
        }, 8000));
        return page;
    }

    private static View banner(View v) {
        if (v instanceof HDChangeImageView && v.isShown() && v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = banner(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void postsATopicIntoTheSubject() throws IOException {
        AppDriver.startBackend();
        UsersApi.Account me = UsersApi.createAccount("hai@example.com", "secret97", "阿亥");
        me.isready = 0;
        FmApi.addChannel(7, "音乐频道", "", "").followers.add(me.accountid);
        int subject = SubjectsApi.addSubject("最好听的晚安", 2, "", "");
        Map<String, Object> annotations = new LinkedHashMap<String, Object>();
        annotations.put("subjectid", subject);
        annotations.put("title", "最好听的晚安");
        TopicsApi.addAd(3, Backend.baseUrl() + "users/file/banner.png", 4, annotations);
        HomeNewActivity home = TestAccounts.signInHome("hai@example.com", "secret97", "阿亥");

        // 发杠 opens the composer only when the subject's details permit asking
        AppDriver.clickActionItem(openSubject(home), "发杠");
        final SendGankActivity composer = (SendGankActivity) AppDriver.followNext(5000);
        AppDriver.tap(composer.findViewById(R.id.know));
        AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !composer.channelViews.isEmpty();
            }
        }, 5000);
        AppDriver.tap(composer.channelViews.get(0));
        AppDriver.tap(composer.findViewById(R.id.send_gank_layout_top));
        ((EditText) composer.findViewById(R.id.send_gank_edit)).setText("摇篮曲");
        View ring = composer.findViewById(R.id.send_gank_roundProgressBar_id);
        AppDriver.tap(ring);
        AppDriver.idle(3300);
        AppDriver.tap(ring);
        AppDriver.idle(1500);
        AppDriver.clickActionItem(composer, "发布");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return composer.isFinishing();
            }
        }, 10000));
        assertEquals("摇篮曲", TopicsApi.topics().get(0).question);

        final Activity again = openBanner(home);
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
