/*
 * Caches the image, name, use button, arrow and count views of one getpackage_item row.
 * GiftWallAdapter2 builds it when it inflates a row and stores it in the row's tag for reuse.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;

class GiftWallItemHolder {

    final GiftWallActivity activity;

    ImageView image;

    TextView name;

    ImageView makeImage;

    ImageView arrowImage;

    TextView count;

    /**
     * Each field is looked up once by id; a missing id leaves that field null.
     */
    public GiftWallItemHolder(GiftWallActivity activity, View view) {
        this.activity = activity;
        image = (ImageView)view.findViewById(R.id.giftImg);
        name = (TextView)view.findViewById(R.id.giftName);
        makeImage = (ImageView)view.findViewById(R.id.makeImg);
        arrowImage = (ImageView)view.findViewById(R.id.arrowsImg);
        count = (TextView)view.findViewById(R.id.giftCount);
    }
}
