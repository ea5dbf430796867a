package com.android.lib.photo;

import android.app.Dialog;
import android.content.Context;

/**
 * Makes the camera/album dialog; its buttons call the proxy. A flag of 8 adds a delete button.
 */
public interface PhotoDialogComponent {

    Dialog createDialog(PhotoProxy proxy, Context context, int flag);
}
