package com.zenvivel.venus.ui.login;

import android.view.View;

class CompleteFocusClickListener implements View.OnClickListener {
    
    final CompleteFucosActivity activity;
    
    CompleteFocusClickListener(CompleteFucosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears and hides the list, then reloads from the start.
        activity.feedAdapter.clear();
        activity.focusListFragment.setListShown(false);
        activity.finishGuide();
    }
    
}
