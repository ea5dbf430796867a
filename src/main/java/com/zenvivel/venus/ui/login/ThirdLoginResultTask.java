/*
 * Acts on the result string taken from the login web page. Status 0 completes the login, status 1
 * returns a platform binding result to the caller, and the screen then closes.
 */
package com.zenvivel.venus.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.zenvivel.venus.utli.CommonUtils;

class ThirdLoginResultTask implements Runnable {

    final ThirdLoginActivity activity;
    
    ThirdLoginResultTask(ThirdLoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        String resultData = activity.jsInterface.getResult();
        CommonUtils.logWithTag("info", "resultData = " + resultData);
        
        // A null value, an empty string or the literal text null counts as no result, and the
        // screen stays open.
        if (resultData != null && resultData.length() > 0 && !resultData.equals("null")) {
            if (activity.status == 0) {
                // Cookies from the web view for the server base URL are loaded into the session
                // before handleLoginResult runs.
                activity.getApp().getSession().loadCookiesFromWebView(com.android.lib.net.HttpManager.getInstance().getServerConfig().getBaseUrl());

                activity.handleLoginResult(resultData);
            } else if (activity.status == 1) {
                boolean bindResult = activity.handlePlatformAuthResult(resultData);
                CommonUtils.logWithTag("info", "bindResult = " + bindResult);
                
                Intent intent = new Intent();
                // return is 1 when the binding succeeded and 0 otherwise; openName is passed as
                // the platform.
                intent.putExtra("return", bindResult ? 1 : 0);
                intent.putExtra("platform", activity.openName);
                activity.setResult(Activity.RESULT_OK, intent);
            }

            // Any status other than 0 or 1 still closes the screen, without setting a result.
            activity.finish();
        }
    }
    
}
