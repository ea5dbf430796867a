/*
 * Ends the occupation picker: the tapped row's position indexes the occupations array, and the
 * chosen string is stored on the activity and returned as the "occupation" extra with RESULT_OK
 * before the screen finishes.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OccupationPickListener implements AdapterView.OnItemClickListener {

    final String[] occupations;
    final UserOccupationActivity activity;

    OccupationPickListener(final UserOccupationActivity _activity, final String[] occ) {
        occupations = occ;
        activity = _activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.occupation = occupations[position];
        Intent data = new Intent();
        data.putExtra("occupation", activity.occupation);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

}
