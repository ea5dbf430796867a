/*
 * Copies the agreement checkbox state into the agreed flag on RegisterV2Activity.
 */
package com.zenvivel.venus.ui.login;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    final RegisterV2Activity activity;
    
    AgreementCheckListener(RegisterV2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any change made before nextMenuItem is set is dropped, so agreed keeps its old value
        // until the menu exists.
        if (activity.nextMenuItem != null) {
            activity.agreed = isChecked;
        }
    }
    
}
