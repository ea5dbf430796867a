package com.android.lib.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.lib.app.HostActivity;

public class UiUtils {

    public static int dip2px(float dip, Context context) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Wires a button that starts an intent action (e.g. the camera): it gets the listener when
     * some app on the device handles the action, and is hidden when none does.
     */
    public static void bindActionButton(TextView button, String action, HostActivity host, View.OnClickListener listener) {
        if (host.getPackageManager().queryIntentActivities(new Intent(action), 0).isEmpty()) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(listener);
        }
    }
}
