/*
 * Forwards each check-state change to PushActivity.updateCheckboxes, passing only the new checked
 * state and not which button changed.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.CompoundButton;

class PushCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final PushActivity activity;
    
    PushCheckedListener(PushActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        activity.updateCheckboxes(isChecked);
    }
}
