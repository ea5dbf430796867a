/*
 * Feeds a PresentFragment grid with a fixed eight cells, four by two. Each cell is a GiftItemView
 * sized to a quarter of the screen width and capped at 80dp. A cell shows its gift's photo when
 * the page has a gift at that position and is otherwise made invisible, which also turns off its
 * tap counting. Each cell is tagged with its position and wired to the fragment, so taps come back
 * to PresentFragment.onItemClick.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.ItemsPsmgifts.ItemsPsmgiftsData;
import com.zenvivel.venus.utli.CommonUtils;

class PresentGridAdapter extends BaseListAdapter {

    final PresentFragment fragment;

    PresentGridAdapter(PresentFragment owner, Context context) {
        super(context);
        fragment = owner;
    }

    @Override
    public Object getItem(int position) {
        return getGift(position);
    }

    @Override
    public int getCount() {
        // Always eight slots so a short last page keeps the same grid shape.
        return 8;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On a 1080 px wide screen at density 3, this gives 270 − 15 = 255, which is capped to
        // 240.
        int itemSize = fragment.getActivity().getResources().getDisplayMetrics().widthPixels
            / 4
            - CommonUtils.dpToPx(5.0F, fragment.getActivity());
        int maxSize = CommonUtils.dpToPx(80.0F, fragment.getActivity());
        if (itemSize > maxSize) {
            itemSize = maxSize;
        }
        GiftItemView itemView = null;
        if (convertView == null) {
            itemView = new GiftItemView(fragment.getActivity());
            // Size is applied only to new cells; recycled ones keep the size set when they were
            // created.
            itemView.setImageSize(itemSize, itemSize);
            convertView = itemView;
        } else {
            itemView = (GiftItemView) convertView;
        }
        // Read back in PresentFragment.onItemClick to find the gift.
        itemView.setTag(position);
        itemView.setShowDialogListener(fragment);
        if (position < fragment.gifts.size()) {
            ItemsPsmgiftsData giftItem = fragment.gifts.get(position);
            new ImageLoader(fragment.getHostState())
                .load(giftItem.photo)
                .resize(itemSize)
                .placeholder(
                    fragment.getResources()
                        .getDrawable(R.drawable.home_translucent_black))
                .into(itemView.image);
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public ItemsPsmgiftsData getGift(int position) {
        // Returns null for the empty slots past the page's list.
        if (position < fragment.gifts.size()) {
            return fragment.gifts.get(position);
        } else {
            return null;
        }
    }
}
