/*
 * After any edit in a PK field, recounts every field in pkEdits whose trimmed text is not blank.
 * Two or more enable the OK button in red; fewer disable it in grey. For example, "A", " ", "B"
 * counts 2 and enables.
 */
package com.zenvivel.venus.ui.gankv3;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zenvivel.venus.R;

class PkInputWatcher implements TextWatcher {
    final AddGankLabelDialogFragment controller;

    PkInputWatcher(AddGankLabelDialogFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int notEmpetyCount = 0;
        for (EditText edit : controller.pkEdits) {
            if (edit != null && edit.getText().toString().trim().length() > 0)
                notEmpetyCount += 1;
        }

        if (notEmpetyCount >= 2) {
            controller.pkOkText.setEnabled(true);
            controller.pkOkText.setTextColor(0xffff0000);
        } else {
            controller.pkOkText.setEnabled(false);

            controller.pkOkText.setTextColor(controller.getResources().getColor(R.color.g2));
        }
    }

}
