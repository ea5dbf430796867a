/*
 * Settings for a popup: title, message, button texts, View click listeners and whether it can be
 * cancelled, held in package-private fields that code in this package reads directly.
 */
package com.zenvivel.venus.base;

import android.view.View;

public class PopupConfig {

    boolean cancelable;
    String message;
    String title;
    String positiveText;
    String negativeText;
    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;

    /**
     * A popup stays non-cancelable unless setCancelable(true) is called.
     */
    public PopupConfig() {
        cancelable = false;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setPositiveListener(View.OnClickListener l) {
        this.positiveListener = l;
    }

    /**
     * Alias for setPositiveListener; both write the same field, so the later call wins.
     */
    public void setOnConfirmListener(View.OnClickListener l) {
        setPositiveListener(l);
    }

    public void setMessage(String string) {
        this.message = string;
    }

    public void setTitle(String string) {
        this.title = string;
    }

    public void setNegativeListener(View.OnClickListener l) {
        this.negativeListener = l;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
