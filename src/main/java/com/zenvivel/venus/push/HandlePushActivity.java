package com.zenvivel.venus.push;

import android.content.Intent;

import com.zenvivel.venus.AppGlobals;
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
            if(AppGlobals.debugEnabled)
            {
                handlePushPayload(load);
                finish();
            }
            else
            {
                AppGlobals.deviceName = load;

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
