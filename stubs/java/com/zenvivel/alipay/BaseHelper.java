package com.zenvivel.alipay;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stands in for the Alipay demo helper's progress dialog.
 */
public class BaseHelper {

    public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message,
            boolean indeterminate, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
