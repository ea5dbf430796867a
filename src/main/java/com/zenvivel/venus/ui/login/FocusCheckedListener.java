/*
 * Forwards each check-box change in a follow slot to CompleteFucosActivity.setCheckState, together
 * with the button that changed.
 */
package com.zenvivel.venus.ui.login;

import android.widget.CompoundButton;

class FocusCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final FocusItemHolder holder;
    final CompleteFucosActivity activity;
    FocusCheckedListener(FocusItemHolder holder, CompleteFucosActivity activity){
        this.holder = holder;
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        holder.activity.setCheckState(button, isChecked);
    }

}
