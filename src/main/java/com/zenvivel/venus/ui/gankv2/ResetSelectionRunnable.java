/*
 * Deferred task that clears the auto-play fragment's scrolling flag and jumps its list straight to
 * the stored play position.
 */
package com.zenvivel.venus.ui.gankv2;

class ResetSelectionRunnable implements Runnable {
    final AutoPlayListFragment parent;

    ResetSelectionRunnable(AutoPlayListFragment parent) {

        this.parent = parent;
    }

    public void run() {
        parent.isScrolling = false;
        parent.getListView().setSelection(parent.playPosition);
    }
}
