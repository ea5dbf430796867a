package com.zenvivel.venus.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.lib.app.HostActivity;
import com.android.lib.core.HostState;
import com.android.lib.photo.PhotoPickCallback;
import com.android.lib.photo.PhotoPickOptions;
import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.UserProfile;
import com.zenvivel.venus.UserStatsPoller;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleListener;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.HDSimplePlayViewListener;
import com.zenvivel.venus.widget.VoiceBubbleView;
import com.zenvivel.venus.widget.VoicePlayListener;

import java.util.ArrayList;

/**
 * Base of the app's screens. onCreate runs the window hooks, then the content hooks (a screen that
 * sets no content gets the layout named after its class: LoginSelectModeActivity -> loginselectmode),
 * then the init hooks. The home button and the back key run the back hooks, which end in finish().
 * Dialog ids for navigate(): 2 = DialogConfig dialog, 3 = pick a photo, 4 = loading dialog, 5 = close it.
 */
public class BaseActivity extends HostActivity implements View.OnClickListener, BubbleListener,
        HDSimplePlayViewListener, VoicePlayListener, com.zenvivel.venus.widget.IndexListener {

    /** List scroll-state changes (HDListView.setOnScrollStateChangedListener(this)); screens override it. */
    public void onIndexChanged(int index) {
    }

    /** Image state for views that live outside any screen (the gift overlay). */
    public static HostState imageCache;
    public UserProfile userProfile;
    public UserStatsPoller statsPoller;
    public LayoutInflater inflater;
    public LayoutInflater layoutInflater;
    private boolean contentSet;
    private Dialog configDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.logWithTag("ACTIVITY LIFE", "onCreate " + getClass().getSimpleName());
        VenusApplication app = getApp();
        if (app != null) {
            userProfile = app.getUserSession();
            statsPoller = app.getUserStatsPoller();
        }
        inflater = getLayoutInflater();
        layoutInflater = inflater;
        if (imageCache == null) {
            imageCache = new HostState(getApplicationContext());
        }
        if (!handleLaunchIntent() || goToLogin(getIntent())) {
            return;
        }
        preInit();
        configureWindow();
        initWindow();
        applyTheme();
        setupContentView();
        setContentLayout();
        createContentView();
        initContentView();
        onSetContentView();
        initLayout();
        setupLayout();
        if (!contentSet) {
            String name = getClass().getSimpleName().toLowerCase().replaceAll("activity$", "");
            int layout = getResources().getIdentifier(name, "layout", getPackageName());
            if (layout != 0) {
                setContentView(layout);
            }
        }
        onCreateContent();
        initContent();
        initViews();
        setupViews();
        init();
        onInit();
        onInitContent();
        onContentCreated();
        onSetupViews();
        initView();
        onInitView();
        onInitData();
        onInitialize();
        setupContent();
        onContentReady();
    }

    @Override
    public void setContentView(int layoutResID) {
        contentSet = true;
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        contentSet = true;
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentSet = true;
        super.setContentView(view, params);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!goToLogin(intent) && (intent.getBooleanExtra("force_close", false)
                || intent.getBooleanExtra("force_update", false))) {
            // a forced update's 稍后再说 ("force_close") or 后台下载 ("force_update", UpdateService downloads on),
            // utli/ForceActionClickListener: the task's base screen, the last one left, closes the app
            finish();
        }
    }

    /**
     * The login prompt of an ended session (utli/LoginClickListener) reaches the task's base screen
     * with "goto_login": back to the login chooser as on a refused socket session. True when it went.
     */
    private boolean goToLogin(Intent intent) {
        if (intent == null || !intent.getBooleanExtra("goto_login", false)) {
            return false;
        }
        backToLogin("LoginSelectModeActivity");
        return true;
    }

    /** False when the screen has dealt with its intent and builds no content. */
    protected boolean handleLaunchIntent() {
        return true;
    }

    /** True for the launcher screen. */
    protected boolean isEntryActivity() {
        return false;
    }

    // Window hooks, before the content.
    protected void preInit() {
    }

    protected void configureWindow() {
    }

    protected void initWindow() {
    }

    protected void applyTheme() {
    }

    // Content hooks: a screen sets its layout in one of them.
    protected void setupContentView() {
    }

    protected void setContentLayout() {
    }

    protected void createContentView() {
    }

    protected void initContentView() {
    }

    protected void onSetContentView() {
    }

    protected void initLayout() {
    }

    protected void setupLayout() {
    }

    // Init hooks, after the content.
    protected void onCreateContent() {
    }

    protected void initContent() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void init() {
    }

    protected void onInit() {
    }

    protected void onInitContent() {
    }

    protected void onContentCreated() {
    }

    protected void onSetupViews() {
    }

    protected void initView() {
    }

    protected void onInitView() {
    }

    protected void onInitData() {
    }

    protected void onInitialize() {
    }

    protected void setupContent() {
    }

    protected void onContentReady() {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreState(savedInstanceState);
        onRestoreState(savedInstanceState);
    }

    protected void restoreState(Bundle savedInstanceState) {
    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    // Back hooks: the home button enters at onActionBarHomeClicked, the back key at onNavigateBack;
    // each step goes on to the next unless a screen stops it, and the last one finishes.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onActionBarHomeClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onNavigateBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        onNavigateBack();
    }

    protected void onActionBarHomeClicked() {
        onNavigateBack();
    }

    protected void onNavigateBack() {
        navigateUp();
    }

    protected void navigateUp() {
        handleBack();
    }

    protected void handleBack() {
        onBackAction();
    }

    protected void onBackAction() {
        goBack();
    }

    protected void goBack() {
        handleBackPressed();
    }

    protected void handleBackPressed() {
        onBackPressedStep();
    }

    protected void onBackPressedStep() {
        onExit();
    }

    protected void onExit() {
        onFinishActivity();
    }

    protected void onFinishActivity() {
        finishWithResult();
    }

    protected void finishWithResult() {
        onFinish();
    }

    protected void onFinish() {
        onLeave();
    }

    protected void onLeave() {
        onRelease();
    }

    /** Last back step: a fragment put on the back stack goes first, else the screen finishes. */
    protected void onRelease() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseVoice();
    }

    /** Leaving the screen: a screen that plays voices stops them here. */
    protected void releaseVoice() {
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (configDialog != null && configDialog.isShowing()) {
            configDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /** A voice bubble of this screen was selected (bubbles tell their screen when no listener is set). */
    @Override
    public void onBubbleSelected(HDBubbleView bubbleView) {
    }

    @Override
    public void onBubbleUpdated(HDBubbleView bubbleView, int state, boolean flag) {
    }

    /** Play views of this screen report here when they have no listener of their own. */
    @Override
    public void onPlayStart(HDSimplePlayView view) {
    }

    @Override
    public void onPlayStop(HDSimplePlayView view, int position, boolean completion) {
    }

    @Override
    public void onPlayStart(VoiceBubbleView view) {
    }

    @Override
    public void onPlayStop(VoiceBubbleView view, int position, boolean completion) {
    }

    public VenusApplication getApp() {
        return (VenusApplication) getApplication();
    }

    public VenusApplication getAppState() {
        return getApp();
    }

    public VenusApplication getVenusApplication() {
        return getApp();
    }

    public UserProfile getUserInfo() {
        return userProfile;
    }

    public UserProfile getAccount() {
        return userProfile;
    }

    public UserProfile getLoginUser() {
        return userProfile;
    }

    public UserProfile getCurrentUser() {
        return userProfile;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public UserProfile getUserSession() {
        return userProfile;
    }

    public AppSession getSession() {
        return getApp().getSession();
    }

    public Context getRequestContext() {
        return getApplicationContext();
    }

    /** The base part of onStop, for screens whose onStop calls this instead of super.onStop(). */
    protected void releaseResources() {
        super.onStop();
    }

    /** Saves a switch of the "settings" preferences. */
    public void setBooleanOption(String option, boolean flag) {
        getSharedPreferences("settings", MODE_PRIVATE).edit().putBoolean(option, flag).commit();
    }

    public void log(String msg) {
        CommonUtils.logWithTag(getClass().getSimpleName(), msg);
    }

    public void logMessage(String msg) {
        log(msg);
    }

    /**
     * Builds (does not show) a dialog from the config. Most callers give positiveText as its title,
     * negativeText as its text (message when there is none), title as the confirm button (确定 when
     * null) and message as the cancel button (取消 when null, hidden when ""). A config whose message
     * is longer than its negativeText reads as named (e.g. 提示/要取消操作吗?/是/否, or a text with
     * only a 关闭 button): title is its title (none when "" or null), message its text, positiveText
     * the confirm button (none when null) and negativeText the cancel button. A config with neither
     * positiveText nor negativeText is a confirmation: title is its title, message its text, with
     * 确定 and 取消. A button runs its listener, then closes the dialog.
     */
    public Dialog createDialog(final PopupConfig config) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        boolean confirmation = config.positiveText == null && config.negativeText == null;
        if (config.negativeText != null && config.message != null
                && config.message.length() > config.negativeText.length()) {
            builder.setTitle(config.title);
            builder.setMessage(config.message);
            if (config.positiveText != null) {
                builder.setPositiveButton(config.positiveText, null);
            }
            builder.setNegativeButton(config.negativeText, null);
        } else {
            if (config.positiveText != null || confirmation) {
                builder.setTitle(confirmation ? config.title : config.positiveText);
            }
            boolean textInMessage = config.negativeText == null;
            builder.setMessage(textInMessage ? config.message : config.negativeText);
            builder.setPositiveButton(config.title != null && !confirmation ? config.title : "确定", null);
            if (confirmation || !textInMessage && !"".equals(config.message)) {
                builder.setNegativeButton(config.message != null && !confirmation ? config.message : "取消", null);
            }
        }
        builder.setCancelable(config.cancelable);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                bindButton(dialog, AlertDialog.BUTTON_POSITIVE, config.positiveListener);
                bindButton(dialog, AlertDialog.BUTTON_NEGATIVE, config.negativeListener);
            }
        });
        return dialog;
    }

    private void bindButton(final AlertDialog dialog, int which, final View.OnClickListener listener) {
        View button = dialog.getButton(which);
        if (button != null) {
            // the dialog listeners (ForceActionClickListener, LoginClickListener) tell the buttons apart by id -1 / -2
            button.setId(which);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    public Dialog showDialog(PopupConfig config) {
        return createDialog(config);
    }

    public Dialog showCommonDialog(PopupConfig config) {
        return createDialog(config);
    }

    public Dialog showPopup(PopupConfig config) {
        return createDialog(config);
    }

    public Dialog createPopup(PopupConfig config) {
        return createDialog(config);
    }

    public Dialog createPopupDialog(PopupConfig config) {
        return createDialog(config);
    }

    public Dialog buildDialog(PopupConfig config) {
        return createDialog(config);
    }

    /**
     * id 2 shows the DialogConfig in data, 3 picks a photo for requestCode, 4 shows the loading
     * dialog with the text in data, 5 closes it.
     */
    public void navigate(int id, Object data, int requestCode) {
        switch (id) {
        case 2:
            if (data instanceof BaseDialog) {
                showBaseDialog((BaseDialog) data);
            } else {
                showConfigDialog((DialogConfig) data);
            }
            break;
        case 3:
            pickPhoto(requestCode);
            break;
        case 4:
            showLoading(data != null ? data.toString() : "");
            break;
        case 5:
            dismissLoading();
            break;
        default:
            break;
        }
    }

    public void navigate(int id, Object data) {
        navigate(id, data, -1);
    }

    public void openPage(int id, Object data) {
        navigate(id, data, -1);
    }

    public void showDialog(int id, DialogConfig config) {
        navigate(id, config, -1);
    }

    public void showDialog(int id, BaseDialog dialog) {
        navigate(id, dialog, -1);
    }

    public void showBaseDialog(int id, BaseDialog dialog) {
        navigate(id, dialog, -1);
    }

    public void showCustomDialog(int id, BaseDialog dialog) {
        navigate(id, dialog, -1);
    }

    /** Around each request of ApiAsyncTask: 4 with a text shows the loading dialog, 5 closes it. */
    public void onRequestStart(int id, String text) {
        if (text != null) {
            navigate(id, text, -1);
        }
    }

    public void onRequestFinish(int id) {
        navigate(id, null, -1);
    }

    /** A short message (the type tells its kind). */
    public void showMessage(int type, String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showConfigDialog(int id, DialogConfig config) {
        navigate(id, config, -1);
    }

    public void setProgressState(int id, String text) {
        navigate(id, text, -1);
    }

    public void showWaitingDialog(int id, Object text) {
        navigate(id, text, -1);
    }

    public void showLoadingDialog(int id, String text) {
        navigate(id, text, -1);
    }

    public void dismissProgress(int id) {
        navigate(id, null, -1);
    }

    private void showConfigDialog(DialogConfig config) {
        configDialog = buildConfigDialog(config);
        if (!isFinishing()) {
            configDialog.show();
        }
    }

    /**
     * Builds a dialog from the config as its callers fill it: title, negativeText the text (message
     * when there is none), message the label of the closing button (default 关闭), positiveText a
     * confirm button.
     */
    private Dialog buildConfigDialog(DialogConfig config) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(config.title);
        boolean textInMessage = config.negativeText == null;
        builder.setMessage(textInMessage ? config.message : config.negativeText);
        String close = textInMessage || TextUtils.isEmpty(config.message) ? "关闭" : config.message;
        builder.setNegativeButton(close, config.negativeListener);
        if (config.positiveText != null || config.positiveListener != null) {
            builder.setPositiveButton(config.positiveText != null ? config.positiveText : "确定", config.positiveListener);
        }
        return builder.create();
    }

    private void showBaseDialog(final BaseDialog config) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(config.title);
        builder.setMessage(config.message);
        builder.setPositiveButton(config.buttonText != null ? config.buttonText : "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (config.confirmListener != null) {
                    config.confirmListener.onClick(dialog, which);
                }
                if (config.dialogListener != null) {
                    config.dialogListener.onClick(true);
                }
            }
        });
        if (config.dialogListener != null) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    config.dialogListener.onClick(false);
                }
            });
        }
        configDialog = builder.create();
        if (!isFinishing()) {
            configDialog.show();
        }
    }

    public void showLoading(String text) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("loading") == null && !isFinishing()) {
            fm.beginTransaction().add(LoadingDialogFragment.newInstance(text), "loading").commitAllowingStateLoss();
            try {
                // so that a close right after this finds the dialog
                fm.executePendingTransactions();
            } catch (IllegalStateException e) {
                log("loading dialog added later: " + e.getMessage());
            }
        }
    }

    public void showProgress(String text) {
        showLoading(text);
    }

    public void dismissLoading() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment loading = fm.findFragmentByTag("loading");
        if (loading != null) {
            fm.beginTransaction().remove(loading).commitAllowingStateLoss();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void hideProgress() {
        dismissLoading();
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public Fragment addFragment(Context ctx, String name, Bundle args, String tag, int containerId) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = tag != null ? fm.findFragmentByTag(tag) : null;
        if (f == null) {
            f = Fragment.instantiate(ctx, name, args);
            fm.beginTransaction().add(containerId, f, tag).commitAllowingStateLoss();
        }
        return f;
    }

    public void removeFragment(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = tag != null ? fm.findFragmentByTag(tag) : null;
        if (f != null) {
            fm.beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }

    /**
     * Starts the declared activity of this app whose class has the given simple name; does nothing
     * when there is none.
     */
    public void openScreen(String simpleName) {
        Intent intent = intentFor(simpleName);
        if (intent != null) {
            startActivity(intent);
        }
    }

    private Intent intentFor(String simpleName) {
        try {
            ActivityInfo[] activities = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities) {
                if (info.name.endsWith("." + simpleName)) {
                    return new Intent().setComponent(new ComponentName(this, info.name));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        log("no activity " + simpleName);
        return null;
    }

    /**
     * The session is gone (refused by the socket server): forgets the user and its cookies and
     * opens the named login screen in place of every open screen.
     */
    public void backToLogin(String simpleName) {
        getApp().getUserSession().clear();
        AppSession session = getSession();
        session.getCookieStore();
        session.clearSession();
        Intent intent = intentFor(simpleName);
        if (intent != null) {
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        finish();
    }

    /** This account signed in on another device: tells the user and goes back to login. */
    public void handleKickOff() {
        Toast.makeText(this, "您的帐号已在其他设备登录", Toast.LENGTH_LONG).show();
        backToLogin("LoginSelectModeActivity");
    }

    public void navigateToActivity(String simpleName) {
        openScreen(simpleName);
    }

    public void startActivityByName(String simpleName) {
        openScreen(simpleName);
    }

    public void openActivityByName(String simpleName) {
        openScreen(simpleName);
    }

    /** Shows the photo at url full screen (ui.gank.PhotoActivity, extra PhotoActivity.PHOTO_URL). */
    public void showPhoto(String url) {
        Intent intent = intentFor("PhotoActivity");
        if (intent != null) {
            startActivity(intent.putExtra("photo_url", url));
        }
    }

    public void setTitleText(String url) {
        showPhoto(url);
    }

    public void setPhotoCallback(PhotoPickCallback callback) {
        setPhotoPickCallback(callback);
    }

    /** Picks a photo through the camera/album dialog of the type, cut in the mode. */
    public void pickImage(int type, int mode, int requestCode) {
        PhotoPickOptions options = new PhotoPickOptions();
        options.mode = mode;
        pickPhoto(type, options, requestCode);
    }

    public void pickImage(int type, CropOptions crop, int requestCode) {
        PhotoPickOptions options = new PhotoPickOptions();
        options.cropWidth = crop.width;
        options.cropHeight = crop.height;
        options.mode = crop.mode;
        pickPhoto(type, options, requestCode);
    }

    public void selectPhoto(int type, int mode, int requestCode) {
        pickImage(type, mode, requestCode);
    }

    public void pickPhotos(int type) {
        pickPhoto(type);
    }

    public void selectPhotos(int type) {
        pickPhoto(type);
    }

    public void startPhotoPick(int type) {
        pickPhoto(type);
    }

    /** Picked photos go to the callback, then to the screen's own hooks. */
    @Override
    public void onPhotosPicked(int requestCode, ArrayList<String> paths) {
        super.onPhotosPicked(requestCode, paths);
        onImagesPicked(requestCode, paths);
        onImagesSelected(requestCode, paths);
        onPhotosSelected(requestCode, paths);
        onPhotoSelected(requestCode, paths);
        onGetPhotoData(requestCode, paths);
        onImagePicked(requestCode, paths);
        onImagePicked(requestCode, paths.get(0));
    }

    public void onImagesPicked(int requestCode, ArrayList<String> paths) {
    }

    public void onImagesSelected(int requestCode, ArrayList<String> paths) {
    }

    public void onPhotosSelected(int requestCode, ArrayList<String> paths) {
    }

    public void onPhotoSelected(int requestCode, ArrayList<String> paths) {
    }

    public void onGetPhotoData(int requestCode, ArrayList<String> paths) {
    }

    protected void onImagePicked(int requestCode, ArrayList<String> paths) {
    }

    protected void onImagePicked(int requestCode, String path) {
    }

    public HostState getImageCache() {
        return getHostState();
    }

    public HostState getImageLoader() {
        return getHostState();
    }

    public HostState getImageContext() {
        return getHostState();
    }

    public HostState getImageOptions() {
        return getHostState();
    }

    public HostState getImageManager() {
        return getHostState();
    }

    public HostState getImageCallback() {
        return getHostState();
    }

    public HostState getLoaderContext() {
        return getHostState();
    }

    public HostState getImageHost() {
        return getHostState();
    }

    public HostState getActivityContext() {
        return getHostState();
    }
}
