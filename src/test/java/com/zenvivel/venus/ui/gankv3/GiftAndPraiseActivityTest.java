package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.FeedsApi;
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

/** Job C6: who liked (and gave gifts to) a topic's voice (items/getvoiceanduped). */
@RunWith(RobolectricTestRunner.class)
public class GiftAndPraiseActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @Test
    public void listsGiftsAndLikesOfAVoice() {
        UsersApi.Account asker = UsersApi.createAccount("asker@example.com", "secret1", "提问者");
        UsersApi.Account fan = UsersApi.createAccount("fan@example.com", "secret2", "点赞人");
        FmApi.addChannel(7, "音乐频道", "", "");
        TopicsApi.Topic topic = TopicsApi.addTopic(asker.accountid, "吃甜还是吃咸", "", 5, "", 7);
        // As the feed's heart likes a topic's voice (feeds/up on crid 601_<id>).
        FeedsApi.up("601_" + topic.id, fan.accountid);
        TestAccounts.logIn("asker@example.com", "secret1", "提问者");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftAndPraiseActivity.class);
        intent.putExtra("questionId", topic.id);
        intent.putExtra("questionType", 2);
        intent.putExtra("accountId", asker.accountid);
        final GiftAndPraiseActivity activity = (GiftAndPraiseActivity) AppDriver.launch(intent);

        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String texts = FeedHomeFragmentTest.joined(activity);
                return texts.contains("点赞人") && texts.contains("赞了一次");
            }
        }, 10000));
    }
}
