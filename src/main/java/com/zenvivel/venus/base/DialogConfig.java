/*
 * Holds the title, message and button texts for a dialog in package-private fields read by code in
 * this package; the two click listeners have no setter here and are assigned directly.
 */
package com.zenvivel.venus.base;

import android.content.DialogInterface;

public class DialogConfig {

    String message;
    String title;
    String positiveText;
    String negativeText;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setTitle(String string) {
        this.title = string;
    }

    public void setMessage(String string) {
        this.message = string;
    }
}
