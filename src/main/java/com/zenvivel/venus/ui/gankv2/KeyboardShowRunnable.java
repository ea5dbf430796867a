/*
 * Forces the soft keyboard open when run; GankTitleFragment posts it on a delay after the view is
 * created, and it skips the call once the fragment has no activity.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class KeyboardShowRunnable implements Runnable {

    final GankTitleFragment owner;

    KeyboardShowRunnable(GankTitleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
