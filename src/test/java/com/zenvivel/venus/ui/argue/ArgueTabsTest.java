package com.zenvivel.venus.ui.argue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv3.GankDetailCommentsTest;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.gankv3.SubjectPostTest;

import org.junit.After;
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The message list's banner opens a question list (ClassifySecondActivity):
 * 新人 (argues/getnewbielist), 精华 (argues/getgemlist), 乡音 (topics/getlist), and the nearby
 * 身边事 (argues/getquestionsnearby); a row opens its question. The PK台 list (questions/getlist)
 * opens from a PK台 topic's tag in the 抢杠 list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArgueTabsTest {

    int asker;
    int opponent;

    @Before
    public void setUp() {
        // Where this device is (the location stand-in); the app locates itself at sign-in.
        System.setProperty("venus.location.latitude", "30.66");
        System.setProperty("venus.location.longitude", "104.06");
        AppDriver.startBackend();
        UsersApi.createAccount("zi@example.com", "secret81", "阿子");
        asker = UsersApi.createAccount("xu@example.com", "secret82", "阿戌").accountid;
        opponent = UsersApi.createAccount("you@example.com", "secret83", "阿酉").accountid;
    }

    @After
    public void tearDown() {
        System.clearProperty("venus.location.latitude");
        System.clearProperty("venus.location.longitude");
    }

    /** As the account's app does once located (statistics/reportlocation). */
    static void reportLocation(int accountId, double lat, double lng) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl()
                + "statistics/reportlocation?lat=" + lat + "&lng=" + lng).openConnection();
        c.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + Backend.newSession(accountId));
        InputStream in = c.getInputStream();
        in.close();
    }

    /** An answered question of the asker, liked by the given number of accounts. */
    Map<String, Object> answered(String text, int likes) {
        Map<String, Object> q = QuestionsApi.addQuestion(asker, 1, text, 0, "voice/q.amr", 5);
        q.put("opponentid", opponent);
        q.put("opponentvoice", "voice/o.amr");
        q.put("opponentvoicetime", 7);
        q.put("status", 1);
        for (int i = 0; i < likes; i++) {
            FeedsApi.up("101_" + q.get("questionid"), UsersApi.createAccount("f" + i + text.hashCode() + "@example.com", "secret", "粉" + i).accountid);
        }
        return q;
    }

    /** Signs in and taps the message page's banner (topics/tpad contenttype 131) that opens the list of mtype. */
    public static ClassifySecondActivity openFromBanner(String email, String password, int mtype) {
        Map<String, Object> annotations = new LinkedHashMap<String, Object>();
        annotations.put("mtype", mtype);
        return (ClassifySecondActivity) openBanner(email, password, 131, annotations);
    }

    /**
     * Signs the account in (its profile complete) and taps the message page's banner (topics/tpad type 3), which the
     * editors point at contenttype with its annotations; returns what it opened.
     */
    public static Activity openBanner(String email, String password, int contenttype, Map<String, Object> annotations) {
        TopicsApi.addAd(3, Backend.baseUrl() + "users/file/banner.png", contenttype, annotations);
        UsersApi.Account me = UsersApi.accountByName(email);
        me.isready = 0;
        return SubjectPostTest.openBanner(TestAccounts.signInHome(email, password, me.nickname));
    }

    /** Waits for the page's rows and returns its list. */
    public static ListView rows(ClassifySecondActivity activity, int page, final int count) {
        final BaseCommentListFragment<?> list = (BaseCommentListFragment<?>) activity.viewPager.getAdapter()
                .instantiateItem(activity.viewPager, page);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getListView() != null && list.getListView().getCount() - list.getListView().getHeaderViewsCount()
                        - list.getListView().getFooterViewsCount() == count;
            }
        }, 10000));
        AppDriver.idle(2000); // the list's "你有n个杠题更新" slides in over the first row and out again
        return list.getListView();
    }

    static String label(ListView lv, int row) {
        return ((TextView) lv.getAdapter().getView(lv.getHeaderViewsCount() + row, null, lv)
                .findViewById(R.id.item_label)).getText().toString();
    }

    @Test
    public void newbieTabListsTheArgumentsOfNewAccountsAndOpensOne() throws IOException {
        Map<String, Object> q = answered("新来的该不该先发言", 0);
        QuestionsApi.addQuestion(asker, 1, "还没人回应", 0, "voice/w.amr", 4);
        ClassifySecondActivity activity = openFromBanner("zi@example.com", "secret81", 1);
        ListView lv = rows(activity, 0, 1);
        assertEquals("新人", activity.getSupportActionBar().getTitle());
        assertEquals("新来的该不该先发言", label(lv, 0));
        AppDriver.screenshot(activity, "argue_newbie_tab");

        AppDriver.tap(lv.getChildAt(lv.getHeaderViewsCount()));
        Intent opened = AppDriver.idleUntilStarted(3000);
        assertEquals(GankActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(q.get("questionid"), opened.getIntExtra("question_id", -1));
        assertEquals(1, opened.getIntExtra("question_type", -1));
    }

    @Test
    public void gemTabListsTheArgumentsLikedThreeTimes() throws IOException {
        answered("豆腐脑甜咸之争", 3);
        answered("只有两个赞的题", 2);
        ClassifySecondActivity activity = openFromBanner("zi@example.com", "secret81", 4);
        ListView lv = rows(activity, 0, 1);
        assertEquals("精华", activity.getSupportActionBar().getTitle());
        assertEquals("豆腐脑甜咸之争", label(lv, 0));
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals(View.VISIBLE, row.findViewById(R.id.is_good3).getVisibility());
        AppDriver.screenshot(activity, "argue_gem_tab");
    }

    @Test
    public void homeTabListsTheTopicsOfItsCategory() throws IOException {
        TopicsApi.addTopic(asker, "家乡话怎么说谢谢", "voice/h.amr", 6, "", 0).categoryid = 4;
        TopicsApi.addTopic(asker, "别的分类", "voice/x.amr", 6, "", 0).categoryid = 5;
        ClassifySecondActivity activity = openFromBanner("zi@example.com", "secret81", 3);
        ListView lv = rows(activity, 0, 1);
        assertEquals("乡音", activity.getSupportActionBar().getTitle());
        assertEquals("家乡话怎么说谢谢", label(lv, 0));
        AppDriver.screenshot(activity, "argue_home_tab");
    }

    @Test
    public void nearbyTabListsTheQuestionsOfAccountsNearby() throws IOException {
        int far = UsersApi.createAccount("hai@example.com", "secret84", "阿亥").accountid;
        reportLocation(asker, 30.67, 104.05);
        reportLocation(far, 39.9, 116.4);
        QuestionsApi.addQuestion(asker, 1, "春熙路哪家火锅好", 0, "voice/n.amr", 6);
        QuestionsApi.addQuestion(far, 1, "胡同里的豆汁", 0, "voice/f.amr", 6);
        ClassifySecondActivity activity = openFromBanner("zi@example.com", "secret81", 6);
        ListView lv = rows(activity, 0, 1);
        assertEquals("身边事", activity.getSupportActionBar().getTitle());
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("春熙路哪家火锅好", ((TextView) row.findViewById(R.id.item_label)).getText().toString());
        assertEquals("1.5km", ((TextView) row.findViewById(R.id.distance_text)).getText().toString());
        AppDriver.screenshot(activity, "argue_nearby_tab");
    }

    @Test
    public void pkListShowsTheOngoingArgumentsOfItsCategory() throws IOException {
        UsersApi.accountByName("zi@example.com").isready = 0;
        Map<String, Object> pk = answered("甜豆花还是咸豆花", 0);
        pk.put("categoryid", 1);
        pk.put("started", System.currentTimeMillis() / 1000 - 3600);
        answered("别的分类的题", 0).put("categoryid", 5);
        TopicsApi.Topic tagged = TopicsApi.addTopic(asker, "谁敢", "voice/p.amr", 5, "", 0);
        tagged.tags.add("PK台");
        tagged.lat = 30.67;
        tagged.lng = 104.05;
        HomeNewActivity home = TestAccounts.signInHome("zi@example.com", "secret81", "阿子");
        // the topics page's 抢杠 lists it; the tag at the head of its title opens the PK台 list
        AppDriver.tap(home.findViewById(R.id.get_gank_list));
        final Activity grab = AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GankDetailCommentsTest.onScreen(grab.getWindow().getDecorView(), "#PK台# 谁敢") != null;
            }
        }, 8000));
        AppDriver.tap(GankDetailCommentsTest.onScreen(grab.getWindow().getDecorView(), "#PK台# 谁敢"));
        ClassifySecondActivity activity = (ClassifySecondActivity) AppDriver.followNext(5000);
        AppDriver.idle(300);
        ListView lv = rows(activity, 0, 1);
        assertEquals("PK台", activity.getSupportActionBar().getTitle());
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("甜豆花还是咸豆花", ((TextView) row.findViewById(R.id.pick_list_gank_item_center_title)).getText().toString());
        assertEquals("阿酉", ((TextView) row.findViewById(R.id.pick_list_gank_item_username_right)).getText().toString());
        AppDriver.screenshot(activity, "argue_pk_list");
    }
}
