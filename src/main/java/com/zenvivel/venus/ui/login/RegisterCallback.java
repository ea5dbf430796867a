/*
 * Handles the account registration reply. Success logs the new user in; failure shows the server
 * message as a long toast centered on the screen.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvivel.venus.model.UsersRegister;
import com.zenvivel.venus.utli.ApiAsyncTask;

class RegisterCallback extends ApiAsyncTask<UsersRegister> {
    
    final RegisterV2Activity activity;
    
    RegisterCallback(RegisterV2Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    protected void onSuccess(UsersRegister data) {
        super.onSuccess(data);
        // The password is read from the edit field when the reply arrives, so any edit made while
        // waiting is what gets passed. The mode passed is 4.
        activity.onLoginSuccess(data.getData(), activity.passwordEdit.getText().toString(), 4);
    }
    
    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        Toast toast = Toast.makeText(activity.getApplicationContext(),
                msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    
}
