/*
 * Screen for importing the user's verification from Weibo or Tencent. It shows one row per
 * platform, ticks the platform the current profile comes from, and enables an action-bar item only
 * when one is ticked. Tapping the row of a bound platform sends a usercenter/certificate request
 * of type 0 through AuthenticationCallback. Tapping the row of an unbound platform opens
 * SettingsSyncActivity instead. showConfirmDialog builds the confirm popup, whose positive button
 * goes to TipClickListener. updateBindingState recomputes the ticks and isBound from
 * getUserInfo(), and it and onCreateOptionsMenu may run in either order.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.UsercenterCertificate;
import com.zenvivel.venus.ui.settings.SettingsSyncActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * 第三方授权
 * 
 */
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener
{

    String pendingPlatform = "";

    /**
     * Created in onCreateOptionsMenu, so it stays null until the menu exists; updateBindingState
     * checks for that before touching it.
     */
    private MenuItem bindMenuItem;
    /**
     * True when the profile is taken from one of the two platforms; only updateBindingState sets
     * it, and the menu item's enabled state mirrors it.
     */
    private boolean isBound = false;

    private TextView authenticationText;

    /**
     * dialog
     */
    protected Dialog dialog;

    @Override
    protected void setupViews()
    {
        super.setupViews();
        findViews();
    }

    private void findViews()
    {
        android.support.v7.app.ActionBar mActionBarHelper = getSupportActionBar();
        mActionBarHelper.setDisplayHomeAsUpEnabled(true);
        mActionBarHelper.setDisplayShowTitleEnabled(true);
        // An empty BitmapDrawable leaves no visible icon while keeping the up arrow and title.
        mActionBarHelper.setIcon(new BitmapDrawable());
        mActionBarHelper.setTitle("身份验证");

        findViewById(R.id.sina_authentication_layout).setOnClickListener(this);
        findViewById(R.id.tencent_authentication_layout).setOnClickListener(this);
        authenticationText = (TextView)findViewById(R.id.authentication_text);
        // The server message is shown only for faceId 110 or 120 with a non-empty msg; otherwise
        // the layout's own text stays.
        if ((getUserInfo().faceId == 120 || getUserInfo().faceId == 110) && getUserInfo().msg != null && getUserInfo().msg.length() > 0)
        {
            authenticationText.setText(getUserInfo().msg);
        }
        // Sets the initial ticks and isBound; the menu item may not exist yet at this point.
        updateBindingState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The item's clicks go to ShareMenuItemListener, and its enabled state follows isBound.
        bindMenuItem = menu.add("解除").setOnMenuItemClickListener(new ShareMenuItemListener(this));
        android.support.v4.view.MenuItemCompat.setShowAsAction(bindMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Uses the isBound value already computed in setupViews, so the item starts in the right
        // state whichever ran first.
        bindMenuItem.setEnabled(isBound);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.sina_authentication_layout:
                // 新浪微博
                if (getUserInfo().platformBindings.weiboBound)
                {
                    // Bound platform: ask the server for its certificate with type 0;
                    // AuthenticationCallback handles the reply.
                    requestCertificate(0, "WEIBO");
                }
                else
                {
                    // Not bound yet, so the user is sent to the sync settings page to bind first.
                    startActivity(new Intent(this, SettingsSyncActivity.class));
                }
                break;
            case R.id.tencent_authentication_layout:
                // 腾讯
                if (getUserInfo().platformBindings.tQqBound)
                {
                    requestCertificate(0, "T_QQ");
                }
                else
                {
                    startActivity(new Intent(this, SettingsSyncActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * type goes into ctype and platform is "WEIBO" or "T_QQ" from onClick; the callback receives
     * this activity twice (as context and as owner) and the same type.
     */
    void requestCertificate(int type, String platform)
    {
        ApiAsyncTask<UsercenterCertificate> api = new AuthenticationCallback(this, this,
                type);
        UsercenterCertificate.Input params = new UsercenterCertificate.Input();
        params.setCtype(type);
        params.setPlatform(platform);
        api.request("usercenter/certificate", params);
    }

    /**
     * Builds a centred line "prefix + userName + 导入抬杠" with only the name coloured, puts it in the
     * popup from createPopupDialog and shows it unless it is already showing. Platforms other than
     * WEIBO and T_QQ get an empty prefix, so the name starts the line.
     */
    final void showConfirmDialog(String platform, String userName)
    {
        LinearLayout parentLayout = new LinearLayout(this);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        viewParams.rightMargin = CommonUtils.dip2px(10.0F, this);
        viewParams.leftMargin = CommonUtils.dip2px(10.0F, this);
        viewParams.topMargin = CommonUtils.dip2px(15.0F, this);
        viewParams.bottomMargin = CommonUtils.dip2px(15.0F, this);

        String prefix = "";
        if (platform.equals("WEIBO"))
        {
            prefix = "您确定把新浪微博认证信息:";
        }
        else if (platform.equals("T_QQ"))
        {
            prefix = "您确定把腾讯微博认证信息:";
        }
        SpannableStringBuilder line_content = new SpannableStringBuilder(prefix + userName + "导入抬杠");
        // The span covers just the name: with the 13-character Weibo prefix and the name "abc", it
        // runs from index 13 to 16.
        line_content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_list_text)), prefix.length(),
                prefix.length() + userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView line = new TextView(this);
        line.setGravity(Gravity.CENTER);
        line.setText(line_content);
        line.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimension(R.dimen.mic_view_top_cancel));
        line.setLayoutParams(viewParams);
        parentLayout.addView(line);

        PopupConfig config = new PopupConfig();
        config.setTitle("身份认证");

        TipClickListener listener = new TipClickListener(this, platform, userName);
        config.setPositiveListener(listener);
        dialog = createPopupDialog(config);
        // The custom view can only be attached when the base class returns an AlertDialog; any
        // other Dialog is shown without it.
        if (dialog instanceof AlertDialog)
            ((AlertDialog) dialog).setView(parentLayout);
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    /**
     * Only faceId 110 with a platformName ending in WEIBO or T_QQ counts as bound, and then only
     * that platform's tick is visible. Every other case hides both ticks and clears isBound.
     */
    final void updateBindingState()
    {
        if (!TextUtils.isEmpty(getUserInfo().platformName)
                && getUserInfo().faceId == 110)
        {
            // endsWith, so any prefix is accepted: "X_WEIBO" also marks Weibo.
            if (getUserInfo().platformName.endsWith("WEIBO"))
            {
                findViewById(R.id.sina_icon_ok).setVisibility(View.VISIBLE);
                findViewById(R.id.tencent_icon_ok).setVisibility(View.INVISIBLE);
                isBound = true;
            }
            else if (getUserInfo().platformName.endsWith("T_QQ"))
            {
                findViewById(R.id.sina_icon_ok).setVisibility(View.INVISIBLE);
                findViewById(R.id.tencent_icon_ok).setVisibility(View.VISIBLE);
                isBound = true;
            }
            else
            {
                findViewById(R.id.sina_icon_ok).setVisibility(View.INVISIBLE);
                findViewById(R.id.tencent_icon_ok).setVisibility(View.INVISIBLE);
                isBound = false;
            }
        }
        else
        {
            isBound = false;
            findViewById(R.id.sina_icon_ok).setVisibility(View.INVISIBLE);
            findViewById(R.id.tencent_icon_ok).setVisibility(View.INVISIBLE);
        }
        // Null before the options menu is created; onCreateOptionsMenu then applies isBound
        // itself.
        if (bindMenuItem != null)
            bindMenuItem.setEnabled(isBound);
    }

}
