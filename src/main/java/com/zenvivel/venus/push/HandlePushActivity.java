/*
 * Handles the intent this activity was started with. With debugging on, it passes the payload
 * extra to handlePushMessage and closes; otherwise it keeps the payload in AppSession.deviceName
 * and opens LogoActivity. It returns true only when there is no intent.
 */
package com.zenvivel.venus.push;

import android.content.Intent;

import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.ui.login.BaseLoginActivity;
import com.zenvivel.venus.ui.login.LogoActivity;

public class HandlePushActivity extends BaseLoginActivity
{
    @Override
    protected boolean handleLaunchIntent()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            String load = intent.getStringExtra("payload");
            if(AppSession.debugEnabled)
            {
                handlePushMessage(load);
                finish();
            }
            else
            {
                AppSession.deviceName = load;

                Intent ii = new Intent(this, LogoActivity.class);
                startActivity(ii);

                finish();
            }
        }
        else
            return true ;

        return false;
    }
}
