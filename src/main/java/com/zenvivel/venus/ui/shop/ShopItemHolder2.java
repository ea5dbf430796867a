/*
 * Holds one shop row's views so the adapter reaches them without repeated findViewById calls. The
 * activity constructor sets fragment to null, so any fragment access through such a holder gets
 * null.
 */
package com.zenvivel.venus.ui.shop;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDImageView;

class ShopItemHolder2 {
    final PackageFragment fragment;
    Button employButton;
    TextView nameView;
    TextView detailsView;
    ImageView newView;
    HDImageView photoView;
    TextView typeView;

    ShopItemHolder2(PackageFragment packageFragment) {
        this.fragment = packageFragment;
    }

    ShopItemHolder2(GetPackageV2Activity activity) {
        this.fragment = null;
    }
}
