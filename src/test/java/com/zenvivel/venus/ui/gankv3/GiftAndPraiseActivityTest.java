package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.gankv2.GankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** Who liked (and gave gifts to) a topic's voice (items/getvoiceanduped). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GiftAndPraiseActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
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
            giveRose(fan.accountid, topic.id, 0);
        }
        // The topic page's gift row of the asker's voice opens it (GiftPraiseClickListener).
        GankActivity page = GankDetailCommentsTest.openTopic("吃甜还是吃咸");
        AppDriver.tap(page.findViewById(R.id.gifts));
        final GiftAndPraiseActivity activity = (GiftAndPraiseActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FeedHomeFragmentTest.joined(activity).contains("粉丝6 赠送玫瑰");
            }
        }, 10000));
        AppDriver.idle(500);
        AppDriver.screenshot(activity, "gift_and_praise");
        // The fifth gift row carries the gifts' "more".
        AppDriver.tap(more(activity, "赠送"));
        final Activity gifts = AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(gifts) == 6;
            }
        }, 10000));

        // So does the fifth like row (after the five gift rows), which a finger brings up.
        gifts.onBackPressed();
        ListView list = list(activity.getWindow().getDecorView());
        AppDriver.drag(list, 0.98f, -list.getHeight() * 0.6f, 200);
        AppDriver.idle(1000);
        AppDriver.tap(more(activity, "赞了一次"));
        final Activity likes = AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(likes) == 6;
            }
        }, 10000));
    }

    /** As the gift box does: the giver gives an owned rose to the topic's voice, or to its comment (items/applyvoiceitem). */
    static void giveRose(int giver, int topicId, int commentId) throws IOException {
        MessagesApi.setOwned(giver, 1, 1);
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl()
                + "items/applyvoiceitem?itemid=1&questiontype=2&voicetype=" + (commentId > 0 ? 3 : 1) + "&questionid=" + topicId
                + "&commentid=" + commentId).openConnection();
        c.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + Backend.newSession(giver));
        InputStream in = c.getInputStream();
        assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"code\":0"));
        in.close();
    }

    /** How many rows the activity's list holds (its header and footer left out). */
    private static int rows(Activity activity) {
        ListView list = list(activity.getWindow().getDecorView());
        return list == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The shown "more" of the list's shown rows whose text contains part. */
    static View more(Activity activity, String part) {
        ListView list = list(activity.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.item_text);
            View more = list.getChildAt(i).findViewById(R.id.item_more);
            if (text != null && text.getText().toString().contains(part) && more.getVisibility() == View.VISIBLE) {
                return more;
            }
        }
        return null;
    }

    /** The first list with an adapter. */
    static ListView list(View v) {
        if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
