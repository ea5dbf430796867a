package com.zenvivel.venus.ui.gankv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivel.stub.backend.ArguesApi;
import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.stub.backend.TmessagesApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.db.message.SendStatus;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;
import com.zenvivel.venus.ui.chat.ChatActivity;
import com.zenvivel.venus.ui.chat.ChatActivityTest;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.gankv3.SubjectPostTest;
import com.zenvivel.venus.ui.usercenter.FavouriteFragment;
import com.zenvivel.venus.ui.usercenter.MyFavouriteActivity;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDVoice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Open a question (GankActivity, questions/view), like / unlike its voice (feeds/up), favourite it
 * (argues/addfavorite) and find it in 我的收藏 (argues/getfavoritelist); the rating asked on leaving it (tmessages/appcomment).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GankActivityTest {

    int me;
    int questionId;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("gui@example.com", "secret11", "阿癸");
        account.isready = 0;
        me = account.accountid;
        int asker = UsersApi.createAccount("zi@example.com", "secret12", "阿子").accountid;
        questionId = (Integer) QuestionsApi.addQuestion(asker, 1, "冬天该不该早起", 0, "voice/q.amr", 20).get("questionid");
    }

    @Test
    public void showsTheQuestionAndTogglesTheLike() throws java.io.IOException {
        final GankActivity activity = ReplyToQuestionTest.openQuestion("gui@example.com", "secret11", "阿癸", questionId);
        assertEquals("阿子", ((TextView) activity.findViewById(R.id.gank_header_nickname_left)).getText().toString());
        final TextView like = (TextView) activity.findViewById(R.id.gank_head_favourite_ask);
        assertEquals("喜欢", like.getText().toString());

        AppDriver.tap(like);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return like.getText().toString().equals("1");
            }
        }, 5000));
        assertTrue(FeedsApi.upBy("101_" + questionId).contains(me));

        AppDriver.tap(like);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return like.getText().toString().equals("喜欢");
            }
        }, 5000));
        assertTrue(FeedsApi.upBy("101_" + questionId).isEmpty());

        // the panel of the asker's actions is put away until the asker's voice opens it; its 送礼 opens the gift box
        // (关闭 closes it); 收起 closes the panel
        View panel = activity.findViewById(R.id.comment_item_extra_view);
        assertFalse(panel.isShown());
        AppDriver.screenshot(activity, "question_header_closed");
        AppDriver.tap(((HDVoice) activity.findViewById(R.id.gank_header_voice_left)).getBubbleView());
        AppDriver.idle(500);
        assertTrue(panel.isShown());
        AppDriver.screenshot(activity, "question_header");
        AppDriver.tap(panel.findViewById(R.id.list_item_sl));
        AppDriver.idle(1000); // it fades in
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("items"));
        AppDriver.screenshot(activity, "question_gift_box");
        AppDriver.tap(activity.findViewById(R.id.items_whole));
        AppDriver.idle(1000);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("items"));
        AppDriver.tap(activity.findViewById(R.id.gank_head_relative));
        AppDriver.idle(500);
        assertEquals(View.GONE, panel.getVisibility());

        // leaving the page asks once for a rating: 关闭, 好评, 提建议, 差评; 提建议 sends comment 1, puts it away and
        // opens the chat with 客服 on its thread, which keeps the advice sent there
        activity.onBackPressed();
        AppDriver.idle(300);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertEquals("关闭", rating.findViewById(R.id.dialog_cancel).getContentDescription());
        AppDriver.screenshot(rating, "question_rating");
        AppDriver.tap(ChannelCreateActivityTest.find(rating.getWindow().getDecorView(), "提建议"));
        assertTrue(AppDriver.idleUntil(() -> !ShopCatalog.feedback().isEmpty(), 5000));
        assertEquals("1", ShopCatalog.feedback().get(0).get("comment"));
        assertFalse(rating.isShowing());
        final ChatActivity chat = (ChatActivity) AppDriver.followNext(3000);
        assertEquals("TG:3:201:0", chat.thread);
        assertTrue(AppDriver.idleUntil(() -> "客服".equals(((TextView) chat.findViewById(R.id.username)).getText().toString()), 5000));
        ((EditText) chat.findViewById(R.id.chat_input_text)).setText("希望能按时间排序");
        AppDriver.tap(chat.findViewById(R.id.chat_send));
        assertTrue(AppDriver.idleUntil(() -> ChatActivityTest.lastStatus(chat.thread) == SendStatus.SUCCESS.ordinal(), 10000));
        assertEquals(1, TmessagesApi.messages(chat.thread).size());
        assertEquals("希望能按时间排序", TmessagesApi.messages(chat.thread).get(0).text);
        assertEquals(me, TmessagesApi.messages(chat.thread).get(0).from);
        AppDriver.idle(300);
        assertTrue(AppDriver.visibleTexts(chat).contains("希望能按时间排序"));
        AppDriver.screenshot(chat, "advice_chat");
    }

    @Test
    public void favouritesTheQuestionFromTheMenu() throws java.io.IOException {
        Map<String, Object> annotations = new LinkedHashMap<String, Object>();
        annotations.put("questionid", questionId);
        annotations.put("questiontype", 1);
        TopicsApi.addAd(3, Backend.baseUrl() + "users/file/banner.png", 2, annotations);
        HomeNewActivity home = TestAccounts.signInHome("gui@example.com", "secret11", "阿癸");
        final GankActivity activity = (GankActivity) SubjectPostTest.openBanner(home);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GankDetailFragment detail = (GankDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("detail");
                return detail != null && detail.commentAdapter != null && detail.commentAdapter.getLastPage() == 1;
            }
        }, 8000));

        // A second tap takes the favourite back, a third makes it again.
        menu(activity, "收藏");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ArguesApi.favorites(me).size() == 1;
            }
        }, 5000));
        menu(activity, "收藏");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ArguesApi.favorites(me).isEmpty();
            }
        }, 5000));
        long madeAt = System.currentTimeMillis();
        menu(activity, "收藏");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ArguesApi.favorites(me).size() == 1;
            }
        }, 5000));
        assertEquals("冬天该不该早起", ArguesApi.favorites(me).get(0).get("title"));
        AppDriver.idle(300);
        assertEquals("已收藏至“我的收藏”列表", ShadowToast.getTextOfLatestToast());

        // 我的下载/收藏 on the user centre lists it, dated when it was made (a time the row can read)
        activity.onBackPressed();
        AppDriver.idle(500);
        TestAccounts.swipeToPage(home, 2);
        AppDriver.tap(home.findViewById(R.id.collect_me));
        MyFavouriteActivity favourites = (MyFavouriteActivity) AppDriver.followNext(3000);
        AppDriver.idle(300);
        AppDriver.tap((View) ChannelCreateActivityTest.find(favourites.getWindow().getDecorView(), "收藏").getParent());
        FavouriteFragment list = null;
        for (android.support.v4.app.Fragment f : favourites.getSupportFragmentManager().getFragments()) {
            list = f instanceof FavouriteFragment ? (FavouriteFragment) f : list;
        }
        final FavouriteFragment shown = list;
        assertTrue(AppDriver.idleUntil(() -> shown.itemsAdapter.getCount() == 1, 5000));
        assertTrue(Math.abs(CommonUtils.parseDateTimeMillis(shown.itemsAdapter.getItem(0).created) - madeAt) < 60000);
        AppDriver.idle(1000);
        AppDriver.screenshot(favourites, "favourites");
    }

    /** Taps the action bar's 更多 and, in the menu it opens (the last window shown), the item titled title. */
    @SuppressWarnings("unchecked")
    public static void menu(android.app.Activity activity, String title) {
        AppDriver.clickActionItem(activity, "更多");
        AppDriver.idle(300);
        java.util.List<View> windows = (java.util.List<View>) org.robolectric.util.ReflectionHelpers.getField(
                android.view.WindowManagerGlobal.getInstance(), "mViews");
        AppDriver.tap(ChannelCreateActivityTest.find(windows.get(windows.size() - 1), title));
        AppDriver.idle(300);
    }
}
