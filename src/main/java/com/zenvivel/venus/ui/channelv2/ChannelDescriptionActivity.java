/*
 * Edits an existing channel's description and saves it with an fm/update request. findViews reads
 * the channel id and the current description from the intent and puts the text in the editor with
 * the cursor at the end. It then attaches a ChannelDescriptionTextWatcher that is given the
 * counter view; the counter starts at the current length out of 56. The save menu item checks the
 * text and, if it has changed, sends it through ChannelDescriptionSaveCallback, which also
 * receives the new text.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmUpdate;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

public class ChannelDescriptionActivity extends BaseActivity {
    EditText descEdit;
    private int channelId;
    /**
     * The text received from the intent, used to detect a save with no changes.
     */
    private String originalDesc;
    int textCount;
    int selectionStart;
    int selectionEnd;

    @Override
    protected void initContent() {
        super.initContent();
        findViews();
    }

    private void findViews() {

        Intent it = getIntent();
        if (it != null) {
            originalDesc = it.getStringExtra("channel_description");
            // A missing extra gives channel id 0.
            channelId = it.getIntExtra("channel_id", 0);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        BitmapDrawable mBackgroundDrawable = new BitmapDrawable();
        actionBar.setIcon(mBackgroundDrawable);
        actionBar.setTitle("频道介绍");
        descEdit = (EditText) findViewById(R.id.channel_description_view);
        TextView numView = (TextView) findViewById(R.id.channel_num_view);
        descEdit.setText(originalDesc);
        // The cursor goes to the end of the text, or to position 0 when no description was passed.
        descEdit.setSelection(originalDesc == null ? 0 : originalDesc.length());
        descEdit.addTextChangedListener(new ChannelDescriptionTextWatcher(this, numView));
        // The count uses CommonUtils.getCharLength, the same measure as the 56 limit in
        // ChannelCreateActivity.isValidDescription.
        numView.setText("(" + CommonUtils.getCharLength(descEdit.getText().toString()) + "/56)");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The keyboard is requested each time the window gains focus.
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) descEdit.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(descEdit, 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single action item that is always shown in the bar.
        MenuItemCompat.setShowAsAction(menu.add(0, R.id.home_bar_right, 0, "保存"), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base handling runs first, and this method then returns true for every item.
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        switch (id) {
            case R.id.home_bar_right:
                View focusView = ChannelDescriptionActivity.this.getCurrentFocus();
                if (focusView != null) {
                    InputMethodManager imm = (InputMethodManager) focusView.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                String desc = descEdit.getText().toString();
                // Only an exactly empty string is rejected; text made only of spaces is allowed
                // through.
                if (desc.equals("")) {
                    CommonUtils.showMessage(this, "请输入频道介绍");
                    break;
                }

                // With no description in the intent, originalDesc is null, so this never matches
                // and any non-empty text is sent.
                if (desc.equals(originalDesc)) {
                    CommonUtils.showMessage(this, "频道介绍未做修改");
                    break;
                }

                ApiAsyncTask<FmUpdate> updateTask = new ChannelDescriptionSaveCallback(this, this,
                        desc);
                FmUpdate.Input input = new FmUpdate.Input();
                input.setFmid(channelId);
                input.setDescription(desc);
                updateTask.sendWithActivity("fm/update", input, this, "保存中...");
                break;
        }
        return true;
    }

}
