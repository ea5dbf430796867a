package com.android.lib.photo;

/** A photo grid view as the app implements it. */
public interface PhotoMultiSelectDelegate extends PhotoSelectComponent {
}
