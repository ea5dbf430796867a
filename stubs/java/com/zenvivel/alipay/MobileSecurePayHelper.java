package com.zenvivel.alipay;

import android.content.Context;

/**
 * Stands in for the Alipay plugin's install helper: the plugin counts as present, so the
 * app goes on to MobileSecurePayer (which answers unpaid).
 */
public class MobileSecurePayHelper {
    Context context;

    public MobileSecurePayHelper(Context context) {
        this.context = context;
    }

    public boolean detectMobile_sp() {
        return context != null;
    }
}
