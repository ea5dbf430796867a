package com.zenvivel.venus.ui.gankv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zenvivel.stub.backend.ArguesApi;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Jobs D3, C5, D7: open a question (GankActivity, questions/view), like / unlike its voice (feeds/up), favourite it (argues/addfavorite). */
@RunWith(RobolectricTestRunner.class)
public class GankActivityTest {

    int me;
    int questionId;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("gui@example.com", "secret11", "阿癸");
        me = UsersApi.accountByName("gui@example.com").accountid;
        int asker = UsersApi.createAccount("zi@example.com", "secret12", "阿子").accountid;
        questionId = (Integer) QuestionsApi.addQuestion(asker, 1, "冬天该不该早起", 0, "voice/q.amr", 20).get("questionid");
    }

    @Test
    public void showsTheQuestionAndTogglesTheLike() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GankActivity.class);
        intent.putExtra("question_id", questionId);
        intent.putExtra("question_type", 1);
        final GankActivity activity = (GankActivity) AppDriver.launch(intent);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.gank_head_favourite_ask) != null;
            }
        }, 8000));
        assertEquals("阿子", ((TextView) activity.findViewById(R.id.gank_header_nickname_left)).getText().toString());
        final TextView like = (TextView) activity.findViewById(R.id.gank_head_favourite_ask);
        assertEquals("喜欢", like.getText().toString());

        like.performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return like.getText().toString().equals("1");
            }
        }, 5000));
        assertTrue(FeedsApi.upBy("101_" + questionId).contains(me));

        like.performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return like.getText().toString().equals("喜欢");
            }
        }, 5000));
        assertTrue(FeedsApi.upBy("101_" + questionId).isEmpty());
    }

    @Test
    public void favouritesTheQuestionFromTheMenu() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GankActivity.class);
        intent.putExtra("question_id", questionId);
        intent.putExtra("question_type", 1);
        final GankActivity activity = (GankActivity) AppDriver.launch(intent);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.gank_head_favourite_ask) != null;
            }
        }, 8000));

        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_favorite);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ArguesApi.favorites(me).size() == 1;
            }
        }, 5000));
        assertEquals("冬天该不该早起", ArguesApi.favorites(me).get(0).get("title"));
        AppDriver.idle(300);
        assertEquals("已收藏至“我的收藏”列表", ShadowToast.getTextOfLatestToast());

        // A second tap takes the favourite back.
        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_favorite);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ArguesApi.favorites(me).isEmpty();
            }
        }, 5000));
    }
}
