package com.zenvivel.venus.ui.settings;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.WebViewActivity;
import com.zenvivel.venus.model.UsersCheckupdate;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * About screen. It shows the app version, opens the user agreement in a web view and sends an
 * update check.
 */
public class SettingsAboutActivity extends BaseActivity implements View.OnClickListener {

    TextView versionView;
    TextView agreementView;
    TextView checkUpdateView;

    @Override
    protected void init() {
        super.init();
        findViews();
    }

    private void findViews() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable());
        actionBar.setTitle("关于抬杠");

        versionView = (TextView) findViewById(R.id.version);
        // The version name gets a "v" prefix, e.g. versionName 1.2 displays as "v1.2".
        versionView.setText("v" + getApp().getAppInfo().versionName);
        versionView.setOnClickListener(this);

        agreementView = (TextView) findViewById(R.id.read_agreement);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(
                "抬杠服务使用协议");
        // Range 0..8 covers the whole eight-character label. 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Both spans need a new end index if the label text
        // changes length.
        spannableBuilder.setSpan(new UnderlineSpan(), 0, 8, 33);
        spannableBuilder.setSpan(
                new ForegroundColorSpan(getResources().getColor(
                        R.color.home_about_color)), 0, 8, 33);
        agreementView.setText(spannableBuilder);
        agreementView.setOnClickListener(this);

        checkUpdateView = (TextView) findViewById(R.id.setting_checkupdate);
        checkUpdateView.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.setting_checkupdate:
            ApiAsyncTask<UsersCheckupdate> task = new SettingsCheckUpdateCallback(
                    this, this);
            UsersCheckupdate.Input input = new UsersCheckupdate.Input();
            // The same version name shown in versionView is sent with the check.
            input.setApplicationversion(getApp().getAppInfo().versionName);
            task.sendWithActivity("users/checkupdate", input, this,
                    "版本检查中...");
            break;
        case R.id.read_agreement:
            Intent intent = new Intent();
            // WebViewActivity gets the page address and its title through the "url" and "title"
            // extras.
            intent.putExtra("url", "http://www.app-host.example/user_agreement.php");
            intent.putExtra("title", "抬杠用户协议");
            intent.setClass(this, WebViewActivity.class);
            startActivity(intent);
            break;
        }
    }

}
