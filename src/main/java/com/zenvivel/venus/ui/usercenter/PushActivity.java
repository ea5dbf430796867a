/*
 * Edits push-notification settings with six checkboxes, starting from intent extras that default
 * to false, except "all", which defaults to true. The "all" box shows or hides four option rows
 * and forces every sub-box to match it. On back or up, the boxes are compared with their starting
 * values: with no change the screen just finishes; with any change saveSettings sends
 * usercenter/setpreference and returns the new values as RESULT_OK.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.UsercenterSetpreference;
import com.zenvivel.venus.utli.ApiAsyncTask;

/*
 * 推送信息
 */
public class PushActivity extends BaseActivity {

    private TextView pushText;

    private CheckBox msgCheck, atCheck, appointmentCheck, medalCheck, officialCheck, allMsgCheck;

    /**
     * Starting values that the leave handlers compare against to decide whether anything changed.
     */
    private boolean msgEnabled;
    private boolean atEnabled;
    private boolean appointmentEnabled;
    private boolean medalEnabled;
    private boolean allMsgEnabled;
    private boolean officialEnabled;

    @Override
    protected void initContent() {
        super.initContent();
        findViews();
    }

    private void findViews() {
        Intent intent = getIntent();
        if (intent != null) {
            msgEnabled = intent.getBooleanExtra("msg", false);
            appointmentEnabled = intent.getBooleanExtra("appointment", false);
            atEnabled = intent.getBooleanExtra("at", false);
            medalEnabled = intent.getBooleanExtra("medal", false);
            allMsgEnabled = intent.getBooleanExtra("all", true);
            officialEnabled = intent.getBooleanExtra("official", false);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable()); // 使用透明图进行填充
        actionBar.setTitle("推送消息设置");

        pushText = (TextView) findViewById(R.id.push_text);
        pushText.setText("接收好友的消息推送");
        msgCheck = (CheckBox) findViewById(R.id.push_msg);
        appointmentCheck = (CheckBox) findViewById(R.id.push_appointment);
        atCheck = (CheckBox) findViewById(R.id.push_at);
        medalCheck = (CheckBox) findViewById(R.id.push_medal);
        officialCheck = (CheckBox) findViewById(R.id.push_official);
        allMsgCheck = (CheckBox) findViewById(R.id.push_all_msg);

        // Runs before the individual setChecked calls, so each saved flag overrides what the "all"
        // box forced: with all=true and msg=false the message row shows but stays unchecked.
        updateCheckboxes(allMsgEnabled);
        msgCheck.setChecked(msgEnabled);
        appointmentCheck.setChecked(appointmentEnabled);
        atCheck.setChecked(atEnabled);
        medalCheck.setChecked(medalEnabled);
        allMsgCheck.setChecked(allMsgEnabled);
        officialCheck.setChecked(officialEnabled);
        // Registered after the initial setChecked calls, so setting up the boxes does not fire it.
        allMsgCheck.setOnCheckedChangeListener(new PushCheckedListener(this));

    }

    /**
     * Shows or hides the four option rows and checks or unchecks all five sub-boxes to match
     * isChecked; the medal row's visibility is not changed here.
     */
    void updateCheckboxes (boolean isChecked) {
        if (isChecked) {
            findViewById(R.id.push_msg_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.push_at_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.push_appointment_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.push_official_layout).setVisibility(View.VISIBLE);

            msgCheck.setChecked(true);
            appointmentCheck.setChecked(true);
            atCheck.setChecked(true);
            medalCheck.setChecked(true);
            officialCheck.setChecked(true);
        } else {
            findViewById(R.id.push_msg_layout).setVisibility(View.GONE);
            findViewById(R.id.push_at_layout).setVisibility(View.GONE);
            findViewById(R.id.push_appointment_layout).setVisibility(View.GONE);
            findViewById(R.id.push_official_layout).setVisibility(View.GONE);

            msgCheck.setChecked(false);
            appointmentCheck.setChecked(false);
            atCheck.setChecked(false);
            medalCheck.setChecked(false);
            officialCheck.setChecked(false);
        }
    }

    @Override
    protected void onNavigateBack() {
        // Unchanged settings just finish; any change goes through saveSettings, which finishes
        // too.
        if (allMsgEnabled == allMsgCheck.isChecked()
                && msgEnabled == msgCheck.isChecked()
                && appointmentEnabled == appointmentCheck.isChecked()
                && atEnabled == atCheck.isChecked()
                && medalEnabled == medalCheck.isChecked()
                && officialEnabled == officialCheck.isChecked()) {
            finish();
        } else {
            saveSettings();
        }
        // Still runs after finish(), so the base class's back handling happens on both paths.
        super.onNavigateBack();
    }

    /**
     * Each flag is inverted for the server, checked gives 0 and unchecked gives 1 (msg checked
     * sends iop_pm 0). The request is fired without waiting for its reply; the result intent holds
     * the checked states as plain booleans under the same keys as the launch extras.
     */
    private void saveSettings() {
        ApiAsyncTask<UsercenterSetpreference> cb = new PushSettingCallback(
                PushActivity.this, this);
        UsercenterSetpreference.Input req = new UsercenterSetpreference.Input();
        req.setIop_pm(msgCheck.isChecked()?0:1);
        req.setIop_p2p(appointmentCheck.isChecked() ? 0 : 1);
        req.setIop_at(atCheck.isChecked() ? 0 : 1);
        req.setIop_medal(medalCheck.isChecked() ? 0 : 1);
        req.setIop_all(allMsgCheck.isChecked() ? 0 : 1);
        req.setIop_argue(officialCheck.isChecked() ? 0 : 1);
        cb.send("usercenter/setpreference", req);
        // 设置返回值
        Intent intent = new Intent();
        intent.putExtra("msg", msgCheck.isChecked());
        intent.putExtra("at", atCheck.isChecked());
        intent.putExtra("medal", medalCheck.isChecked());
        intent.putExtra("appointment", appointmentCheck.isChecked());
        intent.putExtra("all", allMsgCheck.isChecked());
        intent.putExtra("official", officialCheck.isChecked());
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK :
                // Same change check as onNavigateBack; super.onKeyDown still runs afterwards.
                if (allMsgEnabled == allMsgCheck.isChecked()
                        && msgEnabled == msgCheck.isChecked()
                        && appointmentEnabled == appointmentCheck.isChecked()
                        && atEnabled == atCheck.isChecked()
                        && medalEnabled == medalCheck.isChecked()
                        && officialEnabled == officialCheck.isChecked()) {
                    finish();
                } else {
                    saveSettings();
                }
                break;
            default :
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as the launch extras, so restoreState reads them back with the same
        // defaults.
        outState.putBoolean("msg", msgCheck.isChecked());
        outState.putBoolean("appointment",appointmentCheck.isChecked());
        outState.putBoolean("at",atCheck.isChecked());
        outState.putBoolean("medal",medalCheck.isChecked());
        outState.putBoolean("all",allMsgCheck.isChecked());
        outState.putBoolean("official",officialCheck.isChecked());
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // The restored values become the starting values, with "all" again defaulting to true.
        if(savedInstanceState != null) {
            msgEnabled = savedInstanceState.getBoolean("msg",false);
            atEnabled = savedInstanceState.getBoolean("at",false);
            appointmentEnabled = savedInstanceState.getBoolean("appointment",false);
            medalEnabled = savedInstanceState.getBoolean("medal",false);
            allMsgEnabled = savedInstanceState.getBoolean("all",true);
            officialEnabled = savedInstanceState.getBoolean("official",false);
        }
    }

}
