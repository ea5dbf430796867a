/*
 * Runs the email login screen and its third-party login entry points. initViews wires the buttons
 * to onClick and prefills the account and password from the base class. It also builds a
 * five-entry grid of third-party items and may raise a one-time shortcut prompt and a no-network
 * prompt. onClick dispatches by view id to email login, registration, password recovery, the
 * sliding bottom panel, or a third-party flow. The Weibo and QQ helpers it creates are kept in
 * fields so onActivityResult can forward results to them, and the back key is intercepted to show
 * an exit dialog.
 */
package com.zenvivel.venus.ui.login;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvivel.venus.AppInfo;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseDialog;
import com.zenvivel.venus.model.UsersFindpassword;
import com.zenvivel.venus.model.UsersLogin;
import com.zenvivel.venus.model.UsersSsologin;
import com.zenvivel.venus.ui.channel.IconTextView;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.ViewUtils;

/**
 * Listens to its own buttons; each click registered with this activity arrives at onClick, which
 * first lets BaseLoginActivity handle it.
 */
public class LoginSelectV2Activity extends BaseLoginActivity implements View.OnClickListener {
    private EditText mailboxEdit;
    private EditText forgetPasswordEdit;
    EditText passwordEdit;
    SharedPreferences preferences;
    /**
     * True while the bottom panel is visible or animating toward visible; toggleBottomPanel flips
     * it, and the cover-view click acts only when it is true.
     */
    private boolean bottomPanelShown = false;
    private View bottomView;
    View coverView;
    private IconTextView othersView;
    /**
     * Static, so one value is shared by all instances of this activity.
     */
    public static com.c.a.a.a_2 weiboAuth;
    /**
     * Created only when the Sina button is clicked, so it stays null until then; onActivityResult
     * checks for null before forwarding.
     */
    com.c.a.a.c.a_2 sinaWeiboHelper;
    /**
     * Created the same way as sinaWeiboHelper, on the QQ button; isAuthorized reads it without a
     * null check, so it must have been created first.
     */
    com.tencent.tauth.d tencentApi;

    @Override
    protected void initViews() {
        // The base setup runs first; it supplies getLoginAccount and getLoginPassword used below.
        super.initViews();
        getSupportActionBar().hide();
        ((TextView)findViewById(R.id.login_register_button)).setOnClickListener(this);
        ((TextView)findViewById(R.id.login_login_button)).setOnClickListener(this);
        TextView forget = (TextView)findViewById(R.id.login_forget_psw_button);
        forget.setTextColor(ViewUtils.createColorStateList(Color.WHITE, Color.GRAY));
        forget.setOnClickListener(this);
        findViewById(R.id.login_mailbox_clear_button).setOnClickListener(this);
        findViewById(R.id.login_more_view).setOnClickListener(this);
        mailboxEdit = (EditText)findViewById(R.id.login_mailbox_edit);
        mailboxEdit.setText(getLoginAccount());
        // Puts the cursor after the prefilled account, e.g. at index 11 for an 11-character
        // address.
        mailboxEdit.setSelection(mailboxEdit.getText().toString().length());
        passwordEdit = (EditText)findViewById(R.id.login_password_edit);
        passwordEdit.setText(getLoginPassword());
        bottomView = findViewById(R.id.login_bottom_view);
        coverView = findViewById(R.id.login_cover_view);
        coverView.setOnClickListener(this);
        
        othersView = (IconTextView)findViewById(R.id.login_others_view);
        othersView.labelView.setTextColor(Color.WHITE);
        othersView.labelView.setTextSize(18f);
        othersView.setIconMargins(10, 0, 0, 0);
        
        RelativeLayout thirdView = (RelativeLayout)findViewById(R.id.login_third_view);
        // labels and icons are parallel arrays indexed by the loop counter, so both must keep the
        // same order and the loop bound of 5 must match their length.
        String labels[] = {"新浪微博登录", "腾讯微博登录", "QQ登录", "人人登录", "360登录"};
        int icons[] = {
                R.drawable.login_sina_logo, 
                R.drawable.login_tencentweibo_logo, 
                R.drawable.login_qq_logo, 
                R.drawable.login_renren_logo, 
                R.drawable.login_360_logo
        };
        // Third-party login entries are laid out in two columns
        for (int i = 0; i < 5; i ++) {
            int xOffset = 50;
            int yOffset = 19;
            // Even indices go in the left column at 50dp and odd ones in the right at 198dp; rows
            // step down 85dp per pair, so i=0..4 land at (50,19), (198,19), (50,104), (198,104),
            // (50,189).
            if (i % 2 != 0) {
                xOffset = 198;
            }
            yOffset += (i / 2) * 85;
            ThirdLoginItemView item = new ThirdLoginItemView(this, this);
            // The id is the index 0 to 4, not a resource id, and each item gets its own
            // ThirdItemClickListener rather than this activity's onClick.
            item.setId(i);
            item.setIcon(icons[i]);
            item.setLabel(labels[i]);
            // Width is fixed at 80dp and the margins are converted from dp as well, so the grid
            // scales with screen density.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewUtils.dipToPx(80f, this), RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(ViewUtils.dipToPx(xOffset, this), ViewUtils.dipToPx(yOffset, this), 0, 0);
            thirdView.addView(item, params);
            item.setOnClickListener(new ThirdItemClickListener(this));
        }
        
        preferences = getSharedPreferences("userinfo", MODE_PRIVATE);
        // The flag defaults to true, so the prompt appears on first launch; it is cleared right
        // after show() whichever button is chosen, so later launches skip the prompt even if the
        // dialog was just dismissed.
        if (preferences.getBoolean("islauncher", true)) {
        	new AlertDialog.Builder(this)
        	.setTitle("提示")
        	.setMessage("是否创建桌面快捷图标？").setPositiveButton("确定", new ShortcutConfirmListener(this))
        	.setNegativeButton("取消", new ShortcutCancelListener(this)).create().show();
        	preferences.edit().putBoolean("islauncher", false).commit();
        }
        ((ImageView)findViewById(R.id.login_qthird_sina_view)).setOnClickListener(this);
        ((ImageView)findViewById(R.id.login_qthird_qq_view)).setOnClickListener(this);
        ((ImageView)findViewById(R.id.login_qthird_renren_view)).setOnClickListener(this);
        ((ImageView)findViewById(R.id.login_qthird_360_view)).setOnClickListener(this);
        ((ImageView)findViewById(R.id.login_qthird_qqweibo_view)).setOnClickListener(this);
        ImageView moreView = (ImageView)findViewById(R.id.login_qthird_more_view);
        moreView.setImageDrawable(ViewUtils.createPressedDrawable(this, R.drawable.login_import_more_btn, R.drawable.login_import_more_btn_highlight));
        moreView.setOnClickListener(this);
        
        // Checked last, after all views are bound, so the offline dialog appears over a fully
        // built screen.
        if (!ViewUtils.isNetworkAvailable(this)) {
            showNetworkErrorDialog();
        }
    }
    
    /**
     * Offers an offline choice; each button is handled by its own listener class.
     */
    final void showNetworkErrorDialog() {
        new AlertDialog.Builder(this)
        .setTitle("提示")
        .setMessage("当前网络不可用，是否直接进入下载页面")
        .setPositiveButton("进入", new OfflineEnterListener(this))
        .setNegativeButton("退出", new OfflineExitListener(this))
        .create().show();
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Several ids share behaviour: login_qthird_more_view and login_more_view both toggle the
        // panel, and Renren, 360 and Tencent Weibo all open ThirdLoginActivity with status 0,
        // differing only in openName.
        switch(v.getId()) {
        case R.id.login_mailbox_clear_button:
            mailboxEdit.setText("");
            break;
        case R.id.login_register_button:
            startActivity(new Intent(this, RegisterV2Activity.class));
            break;
        case R.id.login_login_button:
            onLoginClicked();
            break;
        case R.id.login_forget_psw_button:
            showForgetPasswordDialog();
            break;
        case R.id.login_cover_view:
            // Tapping the cover only hides the panel; if the panel is already hidden, nothing
            // happens.
            if (bottomPanelShown) {
                toggleBottomPanel();
            }
            break;
        case R.id.login_qthird_sina_view:
            // A new helper is built on every click and replaces any earlier one; onActivityResult
            // forwards to whichever helper is current.
            sinaWeiboHelper = new com.c.a.a.c.a_2(this, com.c.a.a.e.a("YOUR_WEIBO_APP_KEY", "http://api.example/callback/weibo"));
            sinaWeiboHelper.a(new SinaWeiboAuthListener(this));
            break;
        case R.id.login_qthird_qq_view: {
            tencentApi = com.tencent.tauth.d.a("YOUR_QQ_APP_ID", this);
            // The branch depends on the boolean returned by tencentApi.a(); only the first branch
            // passes a QqLoginListener.
            if (!tencentApi.a()) {
                tencentApi.a(this, "all", new QqLoginListener(this));
            } else {
                tencentApi.a(this);
            }
            break;
        }
        case R.id.login_qthird_renren_view: {
            Intent intent = new Intent(this, ThirdLoginActivity.class);
            intent.putExtra("status", 0);
            intent.putExtra("openName", "RENREN");
            startActivity(intent);
            break;
        }
        case R.id.login_qthird_360_view: {
            Intent intent = new Intent(this, ThirdLoginActivity.class);
            intent.putExtra("status", 0);
            intent.putExtra("openName", "S360");
            startActivity(intent);
            break;
        }
        case R.id.login_qthird_qqweibo_view: {
            Intent intent = new Intent(this, ThirdLoginActivity.class);
            intent.putExtra("status", 0);
            intent.putExtra("openName", "T_QQ");
            startActivity(intent);
            break;
        }
        case R.id.login_qthird_more_view:
            toggleBottomPanel();
            break;
        case R.id.login_more_view:
            toggleBottomPanel();
            break;
        default:
            break;
        }
    }
    
    /**
     * Hiding slides the bottom view 320dp down over 200 ms and leaves the rest to
     * PanelHideAnimationListener; showing makes the cover and panel visible first, so the upward
     * slide from 320dp to 0 is drawn.
     */
    private void toggleBottomPanel() {
        if (bottomPanelShown) {
            TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, ViewUtils.dipToPx(320f, this));
            animation.setDuration(200);
            animation.setAnimationListener(new PanelHideAnimationListener(this));
            bottomView.startAnimation(animation);
        } else {
            coverView.setVisibility(View.VISIBLE);
            findViewById(R.id.login_bottom_view).setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(0f, 0f, ViewUtils.dipToPx(320f, this), 0f);
            animation.setDuration(200);
            bottomView.startAnimation(animation);
        }
        // The flag flips when the animation starts, not when it ends, so a second tap within the
        // 200 ms runs the opposite animation at once.
        bottomPanelShown = !bottomPanelShown;
    }
    
    private void onLoginClicked() {
        // Hides the keyboard for whichever view has focus; with no focused view this step is
        // skipped and login still proceeds.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        attemptLogin(mailboxEdit.getText().toString(), passwordEdit.getText().toString());
    }
    
    private void attemptLogin(String userName, String password) {
        final ApiRequest<UsersLogin> request = new LoginRequest(this, this);
        // The checks run in order and stop at the first failure, each showing a centred long
        // toast: empty account, non-email account after trimming, empty password, then password
        // format.
        if (userName == null || userName.length() <= 0) {
            Toast toast = Toast.makeText(getApplicationContext(), "请输入登录帐号", Toast.LENGTH_LONG); 
            toast.setGravity(Gravity.CENTER, 0, 0); 
            toast.show();
        } else if (!ViewUtils.isValidEmail(userName.trim())) {
            Toast toast = Toast.makeText(getApplicationContext(), "帐号格式不是email格式", Toast.LENGTH_LONG); 
            toast.setGravity(Gravity.CENTER, 0, 0); 
            toast.show();
        } else if (password == null || password.length() <= 0) {
            Toast toast = Toast.makeText(getApplicationContext(), "请输入登录密码", Toast.LENGTH_LONG); 
            toast.setGravity(Gravity.CENTER, 0, 0); 
            toast.show();
        } else if (!ViewUtils.isValidPassword(password)) {
            Toast toast = Toast.makeText(getApplicationContext(), "密码格式不对", Toast.LENGTH_LONG); 
            toast.setGravity(Gravity.CENTER, 0, 0); 
            toast.show();
        } else {
            AppInfo appInfo = getApp().getAppInfo();
            UsersLogin.Input input = new UsersLogin.Input();
            // appId and channelId are parsed as ints, so a non-numeric value throws
            // NumberFormatException here before any request is sent.
            input.setAppid(Integer.parseInt(appInfo.appId));
            input.setChannelid(Integer.parseInt(appInfo.channelId));
            input.setEquipmentid(appInfo.equipmentId);
            input.setApplicationversion(appInfo.appVersion);
            input.setSystemversion(appInfo.systemVersion);
            input.setCellbrand(appInfo.cellBrand);
            input.setCellmodel(appInfo.cellModel);
            input.setMac(appInfo.mac);
            // The account is sent trimmed, matching the trimmed email check, while the password is
            // sent exactly as typed.
            input.setName(userName.trim());
            input.setPassword(password);
            // The progress variant passes this activity and a label that is shown while the
            // request runs.
            request.sendWithProgress("users/login", input, this, "登录中...");
        }
    }
    
    /**
     * Reads forgetPasswordEdit, which only showForgetPasswordDialog assigns, so it must run after
     * that dialog has been shown.
     */
    final void sendFindPasswordEmail() {
        ApiRequest<UsersFindpassword> request = new FindPasswordRequest(this, this);
        UsersFindpassword.Input input = new UsersFindpassword.Input();
        // This sends the forgot-password dialog's current text as is.
        input.setEmail(forgetPasswordEdit.getText().toString());
        request.sendWithProgress("users/findpassword", input, this, "发送中...");
    }
    
    private void showForgetPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("忘记密码？");
        builder.setMessage("请填写注册帐号邮箱找回密码");
        final EditText editText = new EditText(this);
        editText.setText(getLoginAccount());
        // Stored in a field as well as passed to the send listener, so sendFindPasswordEmail can
        // read the text later.
        forgetPasswordEdit = editText;
        builder.setView(editText);
        builder.setPositiveButton("发送", new ForgetPasswordSendListener(this, editText));
        builder.setNegativeButton("取消", new ForgetPasswordCancelListener(this));
        builder.create().show();
    }
    
    final void createDesktopShortcut() {
    	// Guarded by its own FIRST_START flag, separate from the islauncher flag that controls the
    	// prompt, so the broadcast is sent only while FIRST_START is still true or unset.
    	if (preferences.getBoolean("FIRST_START", true)) {
	        Intent shortcut = new Intent("android.intent.action.MAIN");
	        shortcut.addCategory("android.intent.category.LAUNCHER");
	        // The shortcut targets LogoActivity through a class name built from the package, e.g.
	        // package x.y gives x.y.ui.login.LogoActivity.
	        String name = getPackageName()+"."+"ui.login.LogoActivity";
	        shortcut.setComponent(new ComponentName(getPackageName(), name));
	        Intent actionIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
	        actionIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
	        // Asks the launcher not to add a second shortcut with the same name.
	        actionIntent.putExtra("duplicate", false);
	        actionIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
	        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
	        actionIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
	        sendBroadcast(actionIntent);
	        preferences.edit().putBoolean("FIRST_START", false).commit();
    	}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to both helpers whenever they exist; each one is created only by its button
        // in onClick.
        if (sinaWeiboHelper != null) {
            sinaWeiboHelper.a(requestCode, resultCode, data);
        }
        if (tencentApi != null) {
            tencentApi.a(requestCode, resultCode, data);
        }
    }
    
    final boolean isAuthorized() {
        boolean isOK = true;
        // Fails if either check on tencentApi fails, and shows a short toast before returning
        // false.
        if (!tencentApi.a() || tencentApi.b() == null) {
            isOK = false;
        }
        if (!isOK) {
            Toast.makeText(this, "授权认证失败", Toast.LENGTH_SHORT).show();
        }
        return isOK;
    }
    
    /**
     * Unlike attemptLogin, this sends without a progress dialog and checks no input.
     */
    final void ssoLogin(String userName, String platform) {
        ApiRequest<UsersSsologin> request = new SsoLoginRequest(this, this);
        AppInfo appInfo = getApp().getAppInfo();
        UsersSsologin.Input input = new UsersSsologin.Input();
        input.setAppid(Integer.parseInt(appInfo.appId));
        input.setChannelid(Integer.parseInt(appInfo.channelId));
        input.setEquipmentid(appInfo.equipmentId);
        input.setApplicationversion(appInfo.appVersion);
        input.setSystemversion(appInfo.systemVersion);
        input.setCellbrand(appInfo.cellBrand);
        input.setCellmodel(appInfo.cellModel);
        input.setMac(appInfo.mac);
        // accessToken, uid and expireTime come from fields, so they must be set before this runs;
        // expireTime must be a decimal number, or Long.parseLong throws, including on null.
        input.setAccesstoken(accessToken);
        input.setPlatform(platform);
        input.setUid(uid);
        input.setExpiretime(Long.parseLong(expireTime));
        input.setUsername(userName);
        request.send("users/ssologin", input);
    }
    
    /**
     * Read by ssoLogin when it builds the SSO request.
     */
    String accessToken;
    String uid;
    String expireTime;
    /**
     * Built once at construction, with this activity passed to it.
     */
    com.c.a.a.b.h weiboListener = new WeiboListener(this);
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // The search key is consumed without any action
        case KeyEvent.KEYCODE_SEARCH:
            break;
        // Back does not close the screen directly; it shows a confirm dialog through
        // showCustomDialog with id 2.
        case KeyEvent.KEYCODE_BACK: {
            BaseDialog dialog = new BaseDialog();
            dialog.setTitle(getString(R.string.dialog_db_title));
            dialog.setMessage(getString(R.string.logout));
            dialog.setOnDialogListener(new ExitDialogListener(this));
            showCustomDialog(2, dialog);
            break;
        }
        default:
            return super.onKeyDown(keyCode, event);
        }
        // Reached only by the search and back cases; returning true stops the system's default
        // handling, so back never finishes the activity by itself.
        return true;
    }
}
