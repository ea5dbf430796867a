package com.zenvivel.venus.ui.gankv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.argue.ArgueTabsTest;
import com.zenvivel.venus.ui.usercenter.FollowListTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * The message page's banner (content type 100) opens the search (SquareSecondActivity qtype 100, SearchFragment):
 * questions by their text (argues/search), users by nickname (friends/search).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchFragmentTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.createAccount("ding@example.com", "secret4", "阿丁");
        int asker = UsersApi.createAccount("wu@example.com", "secret5", "阿戊").accountid;
        UsersApi.createAccount("jia@example.com", "secret6", "阿甲");
        QuestionsApi.addQuestion(asker, 1, "猫和狗谁更聪明", 0, "voice/a.amr", 12);
        QuestionsApi.addQuestion(asker, 1, "早饭吃甜还是吃咸", 0, "voice/b.amr", 9);
        QuestionsApi.addQuestion(asker, 1, "养猫好还是养狗好", 0, "voice/c.amr", 15);
    }

    @Test
    public void findsQuestionsByTheirWordsAndUsersByNickname() throws IOException {
        SquareSecondActivity activity = (SquareSecondActivity) ArgueTabsTest.openBanner("ding@example.com", "secret4", 100,
                new HashMap<String, Object>());
        final SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("search");

        // 杠题 is the checked tab at first, and the search takes questions.
        assertEquals(R.id.square_search_argues, ((RadioGroup) activity.findViewById(R.id.square_search_group)).getCheckedRadioButtonId());
        EditText edit = (EditText) activity.findViewById(R.id.search_edit);
        assertEquals("输入杠题名称", edit.getHint().toString());
        edit.setText("猫");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.questionAdapter.getCount() > 0;
            }
        }, 5000));
        assertEquals(2, search.questionAdapter.getCount());
        // Newest first.
        assertEquals("养猫好还是养狗好", search.questionAdapter.getItem(0).question);
        AppDriver.idle(300);
        AppDriver.screenshot(activity, "search_questions");

        AppDriver.tap(activity.findViewById(R.id.square_search_friends));
        edit.setText("戊");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.friendsAdapter.getCount() > 0;
            }
        }, 5000));
        AppDriver.idle(1000);
        assertEquals(R.id.square_search_friends, ((RadioGroup) activity.findViewById(R.id.square_search_group)).getCheckedRadioButtonId());
        assertEquals(1, search.friendsAdapter.getCount());
        assertEquals("阿戊", search.friendsAdapter.getItem(0).nickname);
        // the radio buttons' check animation does not run on this host: drawn at its end
        activity.getWindow().getDecorView().jumpDrawablesToCurrentState();
        AppDriver.screenshot(activity, "search_users");
        FollowListTest.clears(activity.findViewById(R.id.clear_edit), edit);
    }
}
