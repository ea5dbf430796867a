package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Job D8: the voters of each option of a topic poll (topics/radiovoteaccounts). */
@RunWith(RobolectricTestRunner.class)
public class GankVoteActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    /**
     * D8: the page shows each option with its voters; "显示更多": more than 25 voters open the option's full
     * list (GankVoteListActivity, five a row).
     */
    @Test
    public void moreOpensAllVotersOfAnOption() {
        UsersApi.Account asker = UsersApi.createAccount("asker@example.com", "secret1", "提问者");
        FmApi.addChannel(7, "音乐频道", "", "");
        TopicsApi.Topic topic = TopicsApi.addTopic(asker.accountid, "吃甜还是吃咸", "", 5, "", 7, "甜", "咸");
        for (int i = 1; i <= 26; i++) {
            topic.votes.get(0).voters.add(UsersApi.createAccount("v" + i + "@example.com", "secret1", "投票" + i).accountid);
        }
        topic.votes.get(1).voters.add(UsersApi.createAccount("voter@example.com", "secret2", "投票人").accountid);
        TestAccounts.logIn("viewer@example.com", "secret3", "看客");
        final GankVoteActivity activity = (GankVoteActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(),
                GankVoteActivity.class).putExtra(GankVoteFragment.EXTRA_QUESTION_ID, topic.id));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String texts = FeedHomeFragmentTest.joined(activity);
                return texts.contains("甜") && texts.contains("咸") && texts.contains("投票人") && texts.contains("显示更多");
            }
        }, 10000));
        com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest.find(activity.getWindow().getDecorView(), "显示更多").performClick();
        final android.app.Activity voters = AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FeedHomeFragmentTest.joined(voters).contains("投票1");
            }
        }, 10000));
    }
}
