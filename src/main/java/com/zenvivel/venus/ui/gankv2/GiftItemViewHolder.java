/*
 * Per-row cache of the image, name and count views, stored as the row's tag so that a recycled row
 * skips findViewById.
 */
package com.zenvivel.venus.ui.gankv2;

import android.widget.TextView;

import com.zenvivel.venus.widget.HDImageWrapper;

class GiftItemViewHolder {
    public HDImageWrapper image;
    public TextView nameView;
    public TextView numView;
    /**
     * Kept in step with the highlight background by bindItemView and onItemClick.
     */
    public boolean selected;
    
    final GiftItemsFragment giftFragment;
    
    GiftItemViewHolder(GiftItemsFragment giftFragment) {
        this.giftFragment = giftFragment;
    }
}
