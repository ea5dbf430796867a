package com.zenvivel.venus.utli;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * View and input helpers under the names the screens call; most are CommonUtils' helpers.
 */
public class ViewUtils {

    public static int dipToPx(float dp, Context ctx) {
        return CommonUtils.dpToPx(dp, ctx);
    }

    public static int dpToPx(float dp, Context ctx) {
        return CommonUtils.dpToPx(dp, ctx);
    }

    public static int dip2px(float dp, Context ctx) {
        return CommonUtils.dpToPx(dp, ctx);
    }

    public static boolean checkNetwork(Context ctx) {
        return CommonUtils.isNetworkAvailable(ctx);
    }

    public static boolean isNetworkAvailable(Context ctx) {
        return CommonUtils.isNetworkAvailable(ctx);
    }

    public static boolean isEmail(String text) {
        return CommonUtils.isEmail(text);
    }

    public static boolean isValidEmail(String text) {
        return CommonUtils.isEmail(text);
    }

    public static boolean isValidPassword(String text) {
        return CommonUtils.isValidPassword(text);
    }

    public static boolean isValidNickname(String text) {
        return CommonUtils.isValidNickname(text);
    }

    public static void showToast(Context ctx, String text) {
        CommonUtils.showToast(ctx, text);
    }

    public static void log(String msg) {
        CommonUtils.log(msg);
    }

    /** The text in that colour, as HTML for Html.fromHtml. */
    public static String colorText(String color, String text) {
        return CommonUtils.wrapColorFont(color, text);
    }

    /** Makes the child with this id call the screen's onClick (the view's context). */
    public static void bindClick(View parent, int id) {
        View child = parent.findViewById(id);
        if (child != null && parent.getContext() instanceof View.OnClickListener) {
            child.setOnClickListener((View.OnClickListener) parent.getContext());
        }
    }

    /** Text colours: pressed, else normal. */
    public static ColorStateList createColorStateList(int normal, int pressed) {
        return new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressed, normal});
    }

    /** A drawable showing pressedRes while pressed, else normalRes. */
    public static Drawable createPressedDrawable(Context ctx, int normalRes, int pressedRes) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, ctx.getResources().getDrawable(pressedRes));
        drawable.addState(new int[]{}, ctx.getResources().getDrawable(normalRes));
        return drawable;
    }
}
