/*
 * Caches the views of a gift wall header layout. The constructor looks each one up by id in the
 * given view, so that view must contain all eight ids; a missing id leaves its field null.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;

class GiftWallHeaderHolder {

    final GiftWallActivity activity;
    /**
     * This is the outer row layout, looked up by giftwall_rel.
     */
    LinearLayout container;

    TextView name;

    TextView forPerson;

    ImageView image;

    ImageView arrowImage;

    ImageView makeImage;

    TextView count;

    TextView newGift;

    public GiftWallHeaderHolder(GiftWallActivity activity, View view) {
        this.activity = activity;
        container = (LinearLayout)view.findViewById(R.id.giftwall_rel);
        image = (ImageView)view.findViewById(R.id.giftImg);
        name = (TextView)view.findViewById(R.id.giftName);
        forPerson = (TextView)view.findViewById(R.id.giftForPerson);
        makeImage = (ImageView)view.findViewById(R.id.makeImg);
        arrowImage = (ImageView)view.findViewById(R.id.arrowsImg);
        count = (TextView)view.findViewById(R.id.giftCount);
        newGift = (TextView)view.findViewById(R.id.new_gift);
    }
}
