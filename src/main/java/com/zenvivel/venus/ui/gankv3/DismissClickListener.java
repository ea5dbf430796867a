/*
 * Button listener that only cancels the fragment's current tip dialog, if there is one.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    
    final CommentMenuFragment fragment ;
    
    DismissClickListener(CommentMenuFragment f){
        this.fragment = f;
    }
    @Override
    public void onClick(View v) {
        if ( fragment.tipDialog != null )
            fragment.tipDialog.cancel();
    }
}
