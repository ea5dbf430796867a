/*
 * Called when the user closes the @-mention shown in the translucent reply panel.
 */
package com.zenvivel.venus.ui.gankv2;

/**
 * 解除@的监听器
 */
public interface AtCloseListener {
    public void onClose();
}
