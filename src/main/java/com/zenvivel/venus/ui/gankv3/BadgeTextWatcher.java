/*
 * Restyles the add-tag dialog's complete button and delete icon after each edit, judging the text
 * after trim.
 */
package com.zenvivel.venus.ui.gankv3;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvivel.venus.R;

class BadgeTextWatcher implements TextWatcher {
    final AddGankLabelDialogFragment controller;

    BadgeTextWatcher(AddGankLabelDialogFragment controller) {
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
        // Any non-blank text turns the button white-on-badge. Blank text, including
        // whitespace-only like "  ", hides the delete icon and resets the button to grey, so only
        // one branch ever styles it.
        String addLabelText = s.toString().trim();
        if (addLabelText.length() >= 1) {
            controller.addTagCompleteButton.setBackgroundResource(R.drawable.badge_bg2);
            controller.addTagCompleteButton.setTextColor(0xffffffff);
        }

        if ("".equals(s.toString().trim())) {
            controller.addTagDeleteIcon.setVisibility(View.GONE);
            controller.addTagCompleteButton.setBackgroundResource(R.drawable.com_btn_70white);

            controller.addTagCompleteButton.setTextColor(controller.getResources().getColor(R.color.g2));

        } else {
            controller.addTagDeleteIcon.setVisibility(View.VISIBLE);
        }
    }

}
