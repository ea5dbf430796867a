package com.zenvivel.venus.ui.login;

import android.view.View;

class CompleteFocusClickListener implements View.OnClickListener {
    
    final CompleteFucosActivity activity;
    
    CompleteFocusClickListener(CompleteFucosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears the list and the load-more state, then reloads from the start.
        activity.userAdapter.clear();
        activity.userListView.setLoadingMore(false);
        activity.loadRecommendUsers();
    }
    
}
