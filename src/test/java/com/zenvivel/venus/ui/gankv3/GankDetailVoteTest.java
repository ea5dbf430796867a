package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv2.GankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Job D8 (and D3): a topic's page (topics/view) shows its poll; tapping an option votes (topics/radiovote). */
@RunWith(RobolectricTestRunner.class)
public class GankDetailVoteTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @Test
    public void votesFromTheTopicPage() {
        UsersApi.Account asker = UsersApi.createAccount("asker@example.com", "secret1", "提问者");
        FmApi.addChannel(7, "音乐频道", "", "");
        final TopicsApi.Topic topic = TopicsApi.addTopic(asker.accountid, "吃甜还是吃咸", "", 5, "", 7, "甜", "咸");
        TestAccounts.logIn("voter@example.com", "secret2", "投票人");
        final int me = UsersApi.accountByName("voter@example.com").accountid;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GankActivity.class);
        intent.putExtra("question_id", topic.id);
        intent.putExtra("question_type", 2);
        final Activity activity = AppDriver.launch(intent);
        final View[] option = new View[1];
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                option[0] = find(activity.getWindow().getDecorView(), "咸");
                return option[0] != null;
            }
        }, 10000));

        option[0].performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return topic.votes.get(1).voters.contains(me);
            }
        }, 5000));
    }

    /** The vote row (R.id.vote_relative) whose title is name. */
    static View find(View v, String name) {
        TextView title = v.getId() == R.id.vote_relative ? (TextView) v.findViewById(R.id.vote_title) : null;
        if (title != null && name.equals(title.getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
