package com.android.lib.ui;

import android.view.View;

/**
 * One row of a {@link BaseListAdapter}: makes its view once, then binds items to it.
 */
public interface ItemView<T> {

    View createView(int position);

    void bindView(T item, int position, int size);
}
