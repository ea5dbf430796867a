/*
 * Shows an account's tag wall in UserTagsFragment and, when the account belongs to the signed-in
 * user, saves tag changes on the way out. setupViews titles the action bar by ownership and adds
 * the fragment under the tag "usershowtag". The Up button and the back key both go through
 * handleBackKey. For other accounts it simply finishes. For the owner it either sends the
 * fragment's selected tag ids to utags/settoputags or finishes when nothing changed.
 */
package com.zenvivel.venus.ui.usercenter;

import android.annotation.SuppressLint;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.Window;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.UtagsSettoputags;
import com.zenvivel.venus.utli.ApiAsyncTask;

import org.json.JSONArray;

public class UserTagWallActivity extends BaseActivity {

    private int accountId = 0;

    @SuppressLint("InlinedApi")
    @Override
    protected void configureWindow() {
        super.configureWindow();

        // Lets the action bar float over the content. Like any window feature, it must be
        // requested before content is set.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        ActionBar actionBar = getSupportActionBar();

        actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.actionbar_bg));

        accountId = getIntent().getIntExtra(UserTagsFragment.EXTRA_ACCOUNT_ID, 0);
        final String nickname = getIntent().getStringExtra(UserTagsFragment.EXTRA_NICKNAME);

        // The owner gets a fixed title; any other account's title is built from the nickname
        // passed in the intent.
        if (accountId == getLoginUser().accountId) {
            actionBar.setTitle("我的标签墙");
        } else {
            actionBar.setTitle(nickname + "标签墙");
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        accountId = getIntent().getIntExtra(UserTagsFragment.EXTRA_ACCOUNT_ID, 0);
        addFragment(this, UserTagsFragment.class.getName(), null, "usershowtag", android.R.id.content);
    }

    @Override
    protected void onActionBarHomeClicked() {
        handleBackKey();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and handled by handleBackKey; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackKey();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private void handleBackKey() {
        if (getLoginUser().accountId != accountId) {
            finish();
        } else {
            UserTagsFragment fragment = (UserTagsFragment) getSupportFragmentManager().findFragmentByTag("usershowtag");
            // The owner gets RESULT_OK in both branches. When tags changed, the ids are sent as a
            // JSON array, e.g. ids 3 and 8 become "[3,8]", and this method does not finish the
            // activity itself.
            setResult(RESULT_OK);
            if (fragment != null && fragment.tagsChanged) {
                ApiAsyncTask<UtagsSettoputags> callback = new SaveTagsCallback2(this, this);
                UtagsSettoputags.Input input = new UtagsSettoputags.Input();
                input.setRecordids(new JSONArray(fragment.selectedTagIds).toString());
                callback.request("utags/settoputags", input);
            } else {
                finish();
            }
        }
    }

}
