/*
 * Binds each blocked account from the bypass list to a row with avatar, rank badge, nickname,
 * gender icon and an unblock label. Tapping that label starts a chain:
 * RemoveBlacklistClickListener opens a confirmation prompt, then ConfirmRemoveClickListener sends
 * the removal request. All of these work through the owning GetByPassActivity, whose inflater,
 * image loader and dialog field they share.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FeedsGetbypasslist;
import com.zenvivel.venus.widget.HDPortrait;

class BlacklistAdapter extends BaseListAdapter<FeedsGetbypasslist.FeedsGetbypasslistDataLists> {
    final GetByPassActivity activity;

    BlacklistAdapter(GetByPassActivity owner, Context context) {
        super(context);
        activity = owner;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        final FeedsGetbypasslist.FeedsGetbypasslistDataLists data = getItem(position);
        ByPassViewHolder holder;
        // Rows are recycled. A new view is inflated, and its child views are cached in a holder
        // stored as its tag, only when no old view is passed in; otherwise the cached holder is
        // read back.
        if (view == null) {
            view = activity.inflater.inflate(R.layout.settingblacklist_item, null,
                    false);
            holder = new ByPassViewHolder(activity);
            holder.avatar = (HDPortrait) view.findViewById(R.id.black_list_avatar);
            holder.nickname = (TextView) view.findViewById(R.id.black_list_nickname);
            holder.icon = (ImageView) view.findViewById(R.id.black_list_gender);
            holder.description = (TextView) view.findViewById(R.id.black_list_remove);
            holder.checkBox = (CheckBox) view.findViewById(R.id.black_list_checkbox);
            view.setTag(holder);
        } else {
            holder = (ByPassViewHolder) view.getTag();
        }
        holder.description.setText("解除屏蔽");
        // The row layout carries a checkbox that this list does not use, so it is hidden on every
        // bind, including recycled rows.
        holder.checkBox.setVisibility(View.GONE);
        holder.nickname.setText(data.nickname);
        holder.avatar.setRankBadge(data.faceid, data.viptypeid);
        holder.avatar.loadImage(data.accountid, data.avatar, activity.getImageLoader());
        // Gender 1 gets the male icon; every other value, 0 included, gets the female icon.
        if (data.gender == 1) {
            holder.icon.setBackgroundResource(R.drawable.com_icon_man);
        } else {
            holder.icon.setBackgroundResource(R.drawable.com_icon_woman);
        }

        // A new listener is set on each bind so that a recycled row acts on the item it now shows,
        // not on the one it held before.
        holder.description.setOnClickListener(new RemoveBlacklistClickListener(this, data, position));

        return view;
    }

}
