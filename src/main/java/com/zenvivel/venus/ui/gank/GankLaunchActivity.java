/*
 * Launch screen that reads the "userinfo" preferences while its data is initialised. It runs the
 * guide and update checks, then opens ThridFriendAddActivity when the stored third-party login
 * type is WEIBO or T_QQ. The check-box listener writes to the same preferences. handlePopupState
 * runs the checks a second time when request 12 comes back cancelled.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.ui.login.ThridFriendAddActivity;
import com.zenvivel.venus.utli.UpdateChecker;

public class GankLaunchActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Null until onInitData assigns it, and onCheckedChanged calls edit() on it, so onInitData
     * must run before any check change arrives.
     */
    private SharedPreferences userPrefs=null;

    @Override
    protected void onInitData() {
        super.onInitData();
        userPrefs=getSharedPreferences("userinfo",MODE_PRIVATE);
        if(userPrefs.getInt("ispop", 0)==1){
        }
        handlePopupState(userPrefs);


        //判断第三方登陆信息
        if(null != userPrefs.getString("thirdtype",null)) {
            // Only these two type strings open the friend-add screen; any other stored type does
            // nothing.
            if (userPrefs.getString("thirdtype",null).equals("WEIBO")
                    || userPrefs.getString("thirdtype",null).equals("T_QQ")) {
                Intent ii =new Intent(GankLaunchActivity.this,ThridFriendAddActivity.class);
                ii.putExtra("platform",userPrefs.getString("thirdtype",null));
                startActivity(ii);
            }
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches set ispopupurl to 1. Only ispop differs: checked writes 0 and unchecked
        // writes 1. Each put is committed on its own.
        SharedPreferences.Editor editor=userPrefs.edit();
        if(isChecked){
            editor.putInt("ispopupurl",1).commit();
            editor.putInt("ispop",0).commit();

        }else{
            editor.putInt("ispopupurl",1).commit();
            editor.putInt("ispop",1).commit();
        }
    }

    /**
     * Shared by onInitData and the cancelled-request path. The guide is marked shown only when
     * shouldShowGuide agrees, and the update load starts only when needUpdate is set.
     */
    private void handlePopupState(SharedPreferences userPrefs) {
        // 引导页
        if(getAppState().getPrefsHelper().shouldShowGuide(userPrefs)) {
            getAppState().getPrefsHelper().markGuideShown(userPrefs);
        }
        if(getAppState().getPrefsHelper().needUpdate) {
            UpdateChecker updateChecker = new UpdateChecker(this);
// 远端配置更新
            updateChecker.loadUpdateInfo();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 12:
                if(resultCode == RESULT_CANCELED) {
                    // The helper's lastShowGuide is committed to "userinfo" before
                    // handlePopupState reads those preferences again.
                    getSharedPreferences("userinfo", MODE_PRIVATE).edit().putString("lastShowGuide", getAppState().getPrefsHelper().lastShowGuide).commit();
                    handlePopupState(getSharedPreferences("userinfo", MODE_PRIVATE));
                }

                break;
        }
    }
}
