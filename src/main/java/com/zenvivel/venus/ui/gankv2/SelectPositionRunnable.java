/*
 * Deferred task that jumps the discussion list directly to the fragment's current playing
 * position, with no smooth scroll.
 */
package com.zenvivel.venus.ui.gankv2;

class SelectPositionRunnable implements Runnable {
    final GankDiscussBaseFragment fragment;

    SelectPositionRunnable(GankDiscussBaseFragment fragment) {

        this.fragment = fragment;
    }


    public void run() {
        fragment.listView.setSelection(fragment.playingPosition);
    }
}
