/*
 * Row view holder whose icon onItemClick shows or hides to mark the selected area.
 */
package com.zenvivel.venus.ui.gankv2;

import android.widget.ImageView;

class AreaItemHolder {
    ImageView icon;
}
