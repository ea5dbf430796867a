package com.zenvivel.venus.widget;

/** A {@link PullStateListener} under the name some callers implement. */
public interface OnLoadMoreListener extends PullStateListener {
}
