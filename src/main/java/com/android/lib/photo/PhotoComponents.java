package com.android.lib.photo;

/** The app's set of photo-picker views. */
public interface PhotoComponents extends PhotoProvider {
}
