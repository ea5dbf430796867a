package com.zenvivel.venus.utli;

import android.content.Context;

public class ToastUtil {

    public static void show(Context context, String text) {
        CommonUtils.showToast(context, text);
    }
}
