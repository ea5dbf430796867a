/*
 * Blanks an EditText's hint when it gains focus and leaves it blank on blur; AddTagClickListener
 * restores the hint after a tag is added.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

class HintFocusListener implements OnFocusChangeListener {
    final AddGankLabelDialogFragment controller;

    HintFocusListener(AddGankLabelDialogFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Must be set only on an EditText, or this cast throws.
        EditText edit = (EditText) v;
        if (hasFocus) {
            edit.setHint("");
        }

    }
}
