/*
 * Positive button of the cancel dialog. It cancels the fragment's dialog and pops the back stack,
 * which leaves the tag screen.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ChatTagFragment fragment;

    CancelClickListener(ChatTagFragment outer) {fragment=outer;}

    @Override
    public void onClick(View v) {
        fragment.dialog.cancel();
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
