/*
 * Binds the list of users who like a channel in ChannelLikeActivity. Each row shows the user's
 * avatar with a rank badge, the name, the visit time and a VIP or kind badge, plus a follow button
 * and a message button. Both buttons get new click listeners on every bind, carrying the row's
 * current item. The follow listener also gets the position that FollowCallback2 later uses to
 * update the row.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FmFavoriteusers.FmFavoriteusersDataItems;
import com.zenvivel.venus.widget.HDPortrait;

class LikeAdapter extends BaseListAdapter<FmFavoriteusersDataItems> {

    final ChannelLikeActivity activity;

    LikeAdapter(ChannelLikeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FmFavoriteusersDataItems item = getItem(position);
        LikeViewHolder holder = null;
        if (view == null) {
            // Views are looked up only on first inflation. A recycled row reuses the
            // LikeViewHolder from its tag, so every property below must be rewritten for the new
            // item.
            view = LayoutInflater.from(activity).inflate(R.layout.usercentervisitors_list_item, null, false);
            holder = new LikeViewHolder(activity);
            holder.avatar = (HDPortrait) view.findViewById(R.id.item_icon_left);
            holder.name = (TextView) view.findViewById(R.id.item_name_left);
            holder.vipBadge = (ImageView) view.findViewById(R.id.item_viptypeid);
            holder.date = (TextView) view.findViewById(R.id.item_date);
            holder.msgButton = (ImageView) view.findViewById(R.id.item_msgfriend);
            holder.addButton = (ImageView) view.findViewById(R.id.item_addfriend);
            view.setTag(holder);
        } else {
            holder = (LikeViewHolder) view.getTag();
        }
        holder.name.setText(item.user.nickname);
        holder.avatar.loadImage(item.user.accountid, item.user.avatar, activity.getHostState());
        holder.date.setText("\u6765\u8bbf\u65f6\u95f4: " + item.getTime());
        holder.avatar.setRankBadge(item.user.faceid, item.user.viptypeid);
        // The VIP badge is set on every bind because rows are recycled.
        if (item.user.viptypeid == 1) {
            holder.vipBadge.setVisibility(View.VISIBLE);
            holder.vipBadge.setBackgroundResource(R.drawable.diamond_vip);
        } else if (item.user.viptypeid == 5) {
            holder.vipBadge.setVisibility(View.VISIBLE);
            holder.vipBadge.setBackgroundResource(R.drawable.icon_zsvip);
        } else {
            holder.vipBadge.setVisibility(View.GONE);
        }
        holder.addButton.setBackgroundResource(R.drawable.fm_like_add_btn);
        // INVISIBLE, so the follow button keeps its space when the user is already a friend.
        holder.addButton.setVisibility(item.ismyfriend != 0 ? View.INVISIBLE : View.VISIBLE);
        // A new listener is made on each bind, so a recycled row never follows the user it showed
        // before.
        holder.addButton.setOnClickListener(new LikeFollowClickListener(this, item, position));
        // This runs after the viptypeid branch, so a kind of 5 or 10 overrides it. For example,
        // viptypeid 1 with kind 10 ends with the diamond drawable. Any other kind leaves the
        // viptypeid result as it was.
        if (item.user.kind == 5) {
            holder.vipBadge.setVisibility(View.VISIBLE);
            holder.vipBadge.setBackgroundResource(R.drawable.icon_bz);
        } else if (item.user.kind == 10) {
            holder.vipBadge.setVisibility(View.VISIBLE);
            holder.vipBadge.setBackgroundResource(R.drawable.diamond);
        }
        // An ispm of 1 gets one drawable and any other value gets another. LikeChatClickListener
        // applies the same test, so only rows with ispm 1 open a chat.
        holder.msgButton.setBackgroundResource(item.ispm != 1 ? R.drawable.fri_btn_msg_hui : R.drawable.fri_btn);
        holder.msgButton.setOnClickListener(new LikeChatClickListener(this, item));
        return view;
    }
}
