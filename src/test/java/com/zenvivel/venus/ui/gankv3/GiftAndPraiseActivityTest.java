package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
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

    /** The page shows five of each; "more" opens the full lists (items/getitemlistbyvoice, feeds/getuplist). */
    @Test
    public void moreOpensTheFullListsOfGiftsAndLikes() throws IOException {
        UsersApi.Account asker = UsersApi.createAccount("asker@example.com", "secret1", "提问者");
        FmApi.addChannel(7, "音乐频道", "", "");
        TopicsApi.Topic topic = TopicsApi.addTopic(asker.accountid, "吃甜还是吃咸", "", 5, "", 7);
        MessagesApi.addGift(1, "玫瑰", "", 1, 1);
        for (int i = 1; i <= 6; i++) {
            UsersApi.Account fan = UsersApi.createAccount("fan" + i + "@example.com", "secret", "粉丝" + i);
            FeedsApi.up("601_" + topic.id, fan.accountid);
            giveRose(fan.accountid, topic.id);
        }
        TestAccounts.logIn("asker@example.com", "secret1", "提问者");

        // As the topic page's gift row opens it (GiftPraiseClickListener for the asker's voice).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftAndPraiseActivity.class);
        intent.putExtra("accountId", asker.accountid);
        intent.putExtra("nickName", "提问者");
        intent.putExtra("questionId", topic.id);
        intent.putExtra("questionType", 2);
        intent.putExtra("voiceType", 1);
        intent.putExtra("commentId", 0);
        final GiftAndPraiseActivity activity = (GiftAndPraiseActivity) AppDriver.launch(intent);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return more(activity.getWindow().getDecorView(), "赠送") != null;
            }
        }, 10000));

        more(activity.getWindow().getDecorView(), "赠送").performClick();
        final Activity gifts = AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String texts = FeedHomeFragmentTest.joined(gifts);
                return texts.contains("粉丝1") && texts.contains("粉丝6");
            }
        }, 10000));

        list(activity.getWindow().getDecorView()).setSelection(9);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return more(activity.getWindow().getDecorView(), "赞了一次") != null;
            }
        }, 5000));
        more(activity.getWindow().getDecorView(), "赞了一次").performClick();
        final Activity likes = AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(FeedHomeFragmentTest.joined(likes), " 喜欢") == 6;
            }
        }, 10000));
    }

    /** As the gift box does: the giver gives an owned rose to the topic's voice (items/applyvoiceitem). */
    private static void giveRose(int giver, int topicId) throws IOException {
        MessagesApi.setOwned(giver, 1, 1);
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl()
                + "items/applyvoiceitem?itemid=1&questiontype=2&voicetype=1&questionid=" + topicId).openConnection();
        c.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + Backend.newSession(giver));
        InputStream in = c.getInputStream();
        assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"code\":0"));
        in.close();
    }

    private static int count(String texts, String part) {
        return texts.split(part, -1).length - 1;
    }

    /** The "more" of the first shown row whose text (R.id.item_text) contains part, if it is shown. */
    static View more(View v, String part) {
        if (v.getParent() instanceof AdapterView) {
            TextView text = (TextView) v.findViewById(R.id.item_text);
            View more = v.findViewById(R.id.item_more);
            return v.isShown() && text.getText().toString().contains(part) && more.isShown() ? more : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = more(((ViewGroup) v).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static AdapterView<?> list(View v) {
        for (int i = 0; !(v instanceof AdapterView) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AdapterView<?> found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof AdapterView ? (AdapterView<?>) v : null;
    }
}
