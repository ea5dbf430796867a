package com.zenvivel.venus.utli;

import android.content.Context;

public class ScreenUtil {

    public static int dpToPx(float dp, Context ctx) {
        return CommonUtils.dpToPx(dp, ctx);
    }
}
