/*
 * Decides how to offer an app update. loadUpdateInfo copies the update and extra-app fields from
 * the user session. showUpdatePrompt then compares the version code stored in preferences with the
 * installed one, and either offers an already downloaded APK or asks about downloading. Confirming
 * starts UpdateService with the URL, plus the extra app's name, logo and URL when the box is
 * ticked. Only loadUpdateInfo sets appConfig and these fields, so the dialog paths rely on it
 * having run.
 */
package com.zenvivel.venus.utli;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.R;
import com.zenvivel.venus.UpdateService;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;

import java.io.File;

public class UpdateChecker implements View.OnClickListener{
    Context context;
    /**
     * Holds whichever dialog was shown last, the install prompt or the update dialog, so the click
     * handlers can cancel it.
     */
    protected Dialog dialog;
    private CheckBox checkBox;
    private String updateUrl;
    private String contentText;
    private int pushType;
    private String pushName;
    private String pushLogo;
    private String pushUrl;
    AppSession appConfig;

    public UpdateChecker(Context context){
        this.context = context;
    }

    public void loadUpdateInfo() {
        appConfig = ((VenusApplication) context.getApplicationContext()).getPushManager();


        updateUrl =  ((VenusApplication) context.getApplicationContext()).getUserSession().updateInfo.updateUrl;
        contentText = ((VenusApplication) context.getApplicationContext()).getUserSession().updateInfo.updateDesc;
        // Any value other than the string "1", including null, gives pushType 0.
        pushType = "1".equals(((VenusApplication) context.getApplicationContext()).getUserSession().updateInfo.pushTpApp) ? 1 : 0;
        pushName = ((VenusApplication) context.getApplicationContext()).getUserSession().updateInfo.tpAppName;
        pushLogo = ((VenusApplication) context.getApplicationContext()).getUserSession().updateInfo.tpAppLogo;
        pushUrl = ((VenusApplication) context.getApplicationContext()).getUserSession().updateInfo.tpAppUrl;

        Log.i("info","pusht--"+pushType+"--pushtName--"+pushName+"--pushtLogo--"+pushLogo+"--pushtUrl--"+pushUrl);

        // Passing false shows the update dialog rather than starting the download at once.
        showUpdatePrompt(updateUrl, false);
    }

    /**
     * Offers an already downloaded, current APK for installation,
     * otherwise shows the update dialog or starts the download.
     * @param content update URL
     */
    public void showUpdatePrompt(String content, final boolean finalAuto) {

        // A null or empty URL shows nothing.
        if (content != null && content.length() != 0) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("userinfo",
                    Context.MODE_PRIVATE);

            // A missing code reads as 0 and goes straight to the update dialog. Example: stored 12
            // against installed 11, or 11 against 11, offers taigang.apk if it exists; stored 10
            // against 11 shows the update dialog.
            int version_code_sp = sharedPreferences.getInt("version_code", 0);
            if (version_code_sp == 0) {
                if (!content.equals("")) {
                    showUpdateDialog(content, finalAuto);
                }
            } else if (version_code_sp >= getVersionCode()) {
                File f1 = new File(AppConfig.getStorageRoot(context) + "taigang.apk");
                if (f1.exists()) {
                    showInstallPrompt(f1, finalAuto);
                    return;
                } else {
                        showUpdateDialog(content,finalAuto);
                }


            } else {
                    showUpdateDialog(content,finalAuto);

            }
        }
    }

    /**
     * Asks whether to install the downloaded APK.
     * @param content downloaded APK file
     * @param auto
     */
    private void showInstallPrompt(final File content,
                                   final boolean auto) {

        PopupConfig pc = new PopupConfig();
        pc.setPositiveText("更新提示");
        pc.setNegativeText("新版本已下载好，是否现在安装?");
        // Only a positive listener is set; InstallClickListener closes this dialog and starts
        // installing.
        pc.setPositiveListener(new InstallClickListener(this, content));
        if (context != null) {
            // Requires context to be a BaseActivity; if no dialog is created, nothing is shown.
            dialog = ((BaseActivity) context).createPopupDialog(pc);
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Shows the update dialog, or starts the download service directly when auto is set.
     * @param content update URL
     * @param auto
     */
    private void showUpdateDialog(String content, final boolean auto){


        // Requires context to be an Activity, since the layout is inflated from it.
        if(auto==false){
            dialog = new Dialog(context,R.style.showdialog);
            View mDialog = ((Activity) context).getLayoutInflater().inflate(R.layout.app_auto, null);

            // The dialog width is the screen width less 100 pixels, for example 980 on a
            // 1080-pixel screen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels - 100, LinearLayout.LayoutParams.WRAP_CONTENT);

            dialog.setContentView(mDialog, params);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            TextView autoContent = (TextView)mDialog.findViewById(R.id.auto_content);
            checkBox = (CheckBox)mDialog.findViewById(R.id.auto_check);

            TextView autoCancel = (TextView)mDialog.findViewById(R.id.auto_cancel);
            TextView autoConfirm = (TextView)mDialog.findViewById(R.id.auto_confirm);
            autoCancel.setOnClickListener(this);
            autoConfirm.setOnClickListener(this);

            // contentText comes from loadUpdateInfo, so it is null if that was not called.
            autoContent.setText(contentText);
            // The checkbox is shown and pre-ticked only for pushType 1.
            if (pushType == 0){
                checkBox.setVisibility(View.GONE);
                checkBox.setSelected(false);

            }else if(pushType == 1){
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setText(pushName);
                checkBox.setChecked(true);

            }


        }else{
            Intent i = new Intent(context, UpdateService.class);
            // The given URL goes to the service, not the updateUrl field used by the confirm
            // button.
            i.putExtra("update_url", content);
            context.startService(i);

        }


    }


    /**
     * 获得当前应用的版本代码
     *
     * @return
     */
    public int getVersionCode() {
        // Stays 0 if the package lookup fails, which makes any positive stored code count as
        // current.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.auto_cancel:
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                break;
            case R.id.auto_confirm:
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }

                // appConfig is null unless loadUpdateInfo ran, so confirming needs that call
                // first.
                appConfig.ready = false;
                Intent i = new Intent(context, UpdateService.class);
                i.putExtra("update_url", updateUrl);
                // The three extra fields are sent only when the box is ticked and pushType is 1;
                // otherwise UpdateService gets just the URL.
                if(checkBox.isChecked() && pushType == 1){
                    i.putExtra("pusht_name", pushName);
                    i.putExtra("pusht_logo", pushLogo);
                    i.putExtra("pusht_url", pushUrl);
                }
                context.startService(i);
                break;

        }


    }
}
