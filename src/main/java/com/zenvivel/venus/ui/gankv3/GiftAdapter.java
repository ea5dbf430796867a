/*
 * Builds the rows of a list that shows received gifts first and received likes second. It reads
 * the lists and totals directly from GiftAndPraiseFragment's fields. The first row of each section
 * carries the section heading and its total. A section with no entries becomes a single heading
 * row with a zero count. Row views are recycled through a GankItemViewHolder stored in each view's
 * tag.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.ItemsGetvoiceanduped.ItemsGetvoiceandupedDataItems;
import com.zenvivel.venus.model.ItemsGetvoiceanduped.ItemsGetvoiceandupedDataUped;
import com.zenvivel.venus.utli.CommonUtils;

class GiftAdapter extends BaseListAdapter<GankDataHolder> {

    final GiftAndPraiseFragment fragment;

    GiftAdapter(GiftAndPraiseFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GankItemViewHolder holder;
        // A recycled view already holds its holder in the tag, so inflation happens only for new
        // rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.activity).inflate(R.layout.giftandpraise_item, null, false);
            holder = new GankItemViewHolder(fragment, convertView);
            convertView.setTag(holder);
        } else {
            holder = (GankItemViewHolder) convertView.getTag();
        }
        // With no gifts, position 0 is the placeholder heading of the gift section.
        if (fragment.items.size() == 0 && position == 0) {
            fragment.fillHeader(holder, "收到的礼物");
        } else if (position < fragment.items.size()) {
            ItemsGetvoiceandupedDataItems item = fragment.items.get(position);
            // Only the first gift row shows the heading and the itemCount total.
            holder.headLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.typeText.setText(position == 0 ? "收到的礼物" : "");
            holder.countText.setText(position == 0 ? "(" + fragment.itemCount + ")" : "");
            holder.avatar.load(item.item.photo, fragment.getHostState());
            holder.nameText.setText(item.item.itemname);
            holder.contentText.setText(item.from.nickname + " 赠送" + item.item.itemname + " x" + item.quantity);
            holder.dateText.setText(CommonUtils.formatRelativeDateString(item.created));
            // The more link appears only on position 4, the fifth gift row, and only when the
            // total is over 5. For example, itemCount 12 shows it at position 4, while itemCount 5
            // hides it on every row.
            holder.moreText.setVisibility(fragment.itemCount > 5 && position == 4 ? View.VISIBLE : View.GONE);
            holder.moreText.setOnClickListener(new OpenGiftListClickListener(this));
        } else {
            // index is where the like section starts: right after the gifts, or at 1 when an empty
            // gift section used one placeholder row. For example, 3 gifts give index 3, so
            // position 5 shows upedItems[2].
            int index;
            if (fragment.items.size() == 0) {
                index = fragment.items.size() + 1;
            } else {
                index = fragment.items.size();
            }
            if (fragment.upedItems.size() == 0 && position == index) {
                fragment.fillHeader(holder, "收到的赞");
            } else {
                ItemsGetvoiceandupedDataUped item = fragment.upedItems.get(position - index);
                holder.headLayout.setVisibility(position == index ? View.VISIBLE : View.GONE);
                holder.typeText.setText(position == index ? "收到的赞" : "");
                holder.countText.setText(position == index ? "(" + fragment.upCount + ")" : "");
                holder.avatar.setFace(item.sentby.faceid, item.sentby.viptypeid);
                holder.avatar.load(item.sentby.accountid, item.sentby.avatar, fragment.getHostState());
                holder.nameText.setText(item.sentby.nickname);
                holder.contentText.setText("赞了一次");
                holder.dateText.setText(CommonUtils.formatRelativeDateString(item.created));
                // This is the same rule as for gifts, shifted by index. For example, 3 gifts and
                // upCount 9 show the link at position 7.
                holder.moreText.setVisibility(fragment.upCount > 5 && position == ((index + 4)) ? View.VISIBLE : View.GONE);
                holder.moreText.setOnClickListener(new OpenUplistClickListener(this));
            }
        }
        return convertView;
    }
}
