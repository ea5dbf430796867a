/*
 * Privacy settings screen with album, message and mark switches and a link to the blacklist page.
 * The opening values arrive as intent extras and are kept in msgOn, markOn and albumOn. On back,
 * by the action bar or the hardware key, the switches are compared with those values. Only if one
 * differs does saveSettings send usercenter/setpreference and return the new values to the caller
 * with RESULT_OK. onSaveInstanceState and restoreState keep the state across recreation under the
 * same keys as the intent.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.UsercenterSetpreference;
import com.zenvivel.venus.ui.settings.SettingBlackListActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * 隐私设置
 * 
 */
public class ConcealActivity extends BaseActivity
{

    /**
     * Opening values; back navigation saves only when a checkbox differs from these.
     */
    private boolean msgOn, markOn, lbsOn, albumOn;

    private CheckBox albumCheckbox;
    private CheckBox msgCheckbox;
    private CheckBox markCheckbox;
    private RelativeLayout blacklistLayout;

    @Override
    protected void setupViews()
    {
        super.setupViews();
        findViews();
    }

    private void findViews()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
        	albumOn = intent.getBooleanExtra("album", true);
            msgOn = intent.getBooleanExtra("msg", true);
            lbsOn = intent.getBooleanExtra("lbs", true);
            // Defaults when an extra is absent: album, msg and lbs on, mark off.
            markOn = intent.getBooleanExtra("mark", false);
        }
        android.support.v7.app.ActionBar mActionBarHelper = getSupportActionBar();
        mActionBarHelper.setDisplayHomeAsUpEnabled(true);
        mActionBarHelper.setDisplayShowTitleEnabled(true);
        mActionBarHelper.setIcon(new BitmapDrawable());
        mActionBarHelper.setTitle("隐私设置");

        albumCheckbox = (CheckBox) findViewById(R.id.conceal_album);
        msgCheckbox = (CheckBox) findViewById(R.id.conceal_msg);
        markCheckbox = (CheckBox) findViewById(R.id.conceal_mark);
        albumCheckbox.setChecked(albumOn);
        msgCheckbox.setChecked(msgOn);
        markCheckbox.setChecked(markOn);
        blacklistLayout = (RelativeLayout)findViewById(R.id.conceal_blacklist);
        blacklistLayout.setOnClickListener(this);
    }

    @Override
    protected void handleBack()
    {
        // Nothing changed, so there is nothing to send and the screen just closes.
        if (msgOn == msgCheckbox.isChecked()
                && markOn == markCheckbox.isChecked()
                && albumOn == albumCheckbox.isChecked())
        {
            finish();
        }
        else
        {
            saveSettings();
        }
        super.handleBack();
    }

    /**
     * Maps each switch to 1 or 0: msg to io_pm, album to io_pcomment, mark to io_foot. The result
     * intent carries the same booleans under the album, msg and mark keys and is set before finish
     * so the caller receives it.
     */
    private void saveSettings()
    {
        ApiAsyncTask<UsercenterSetpreference> api = new ConcealSetCallback(this, this);
        UsercenterSetpreference.Input params = new UsercenterSetpreference.Input();
        params.setIo_pm(msgCheckbox.isChecked()?1:0);
        params.setIo_pcomment(albumCheckbox.isChecked()?1:0);
        params.setIo_foot(markCheckbox.isChecked()?1:0);
        api.request("usercenter/setpreference", params);
        Intent intent = new Intent();
        intent.putExtra("album", albumCheckbox.isChecked());
        intent.putExtra("msg", msgCheckbox.isChecked());
        intent.putExtra("mark", markCheckbox.isChecked());
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.conceal_blacklist:
                Intent intent = new Intent(this, SettingBlackListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e)
    {
        switch (keycode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Same change check as handleBack, applied to the hardware back key.
                if (msgOn == msgCheckbox.isChecked()
                        && markOn == markCheckbox.isChecked()
                        && albumOn == albumCheckbox.isChecked())
                {
                    finish();
                }
                else
                {
                    saveSettings();
                }
                break;
            default:
                break;
        }

        return super.onKeyDown(keycode, e);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves the current checkbox states, not the opening values, under the intent's keys.
        outState.putBoolean("msg", msgCheckbox.isChecked());
        outState.putBoolean("mark", markCheckbox.isChecked());
        outState.putBoolean("album", albumCheckbox.isChecked());
    }

    @Override
    protected void restoreState(Bundle savedInstanceState)
    {
        super.restoreState(savedInstanceState);
        // Restored values become the baseline for the change check; the defaults here are all
        // false, unlike the intent defaults.
        if (savedInstanceState != null)
        {
            msgOn = savedInstanceState.getBoolean("msg", false);
            markOn = savedInstanceState.getBoolean("mark", false);
            lbsOn = savedInstanceState.getBoolean("lbs", false);
            albumOn = savedInstanceState.getBoolean("album", false);
        }
    }

}
