/*
 * Holds the container, check icon and label views of one of GankTitleFragment's four tag slots.
 */
package com.zenvivel.venus.ui.gankv2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TagHolder {
    final GankTitleFragment owner;

    TagHolder(GankTitleFragment owner) {
        this.owner = owner;
    }

    RelativeLayout container;
    ImageView icon;
    TextView label;
}
