package com.zenvivel.venus.base;

/**
 * Told when the shown page of a paged screen changes.
 */
public interface PageChangeListener {
    void onPageChanged(int page);
}
