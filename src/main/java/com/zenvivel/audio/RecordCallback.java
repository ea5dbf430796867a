package com.zenvivel.audio;

/**
 * The older package name of {@link com.zenvivel.media.RecordCallback}; it is the same callback.
 */
public interface RecordCallback extends com.zenvivel.media.RecordCallback {
}
