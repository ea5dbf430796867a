package com.zenvivel.venus.widget;

/** A {@link HDSimplePlayViewListener} under the name some callers implement. */
public interface PlayStateListener extends HDSimplePlayViewListener {
}
