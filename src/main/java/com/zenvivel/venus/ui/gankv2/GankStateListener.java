package com.zenvivel.venus.ui.gankv2;

/**
 * Visibility and start/stop callbacks; this interface does not fix the order of the calls.
 */
public interface GankStateListener {
    public void onShow();

    public void onHide();

    public void onStart();

    public void onStop();

    default void onFavoriteClick() {
    }

    public void onShareClick();

    /** Menu refresh and order; the question pages have none. */
    default void onRefreshSelected() {
    }

    default void onOrderSelected() {
    }
}
