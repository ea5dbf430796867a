/*
 * Lets a hosting activity react when a dialog's confirm button is pressed.
 */
package com.zenvivel.venus.ui.gankv3;

public interface ConfirmCallback {
    void onConfirm();
}
