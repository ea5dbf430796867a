package com.android.lib.photo;

/**
 * What a tap on a photo did: NONE = it was not picked and now is, HAS = it was picked and now is
 * not, FULL = nothing changed because the limit is reached.
 */
public enum SelectState {
    NONE, HAS, FULL
}
