/*
 * Binds third-party friend records to rows built from third_friend_item and reuses row views
 * through ThirdFriendViewHolder. Each bound row shows the outside name, the nickname in
 * parentheses, the avatar, two power values and an add button. That button is wired to
 * AddFriendClickListener for the friend the row shows. The adapter keeps the activity so that it,
 * its listeners and its callbacks can reach the inflater, image loader and resources.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.ThirdsnsThirdfriend;
import com.zenvivel.venus.widget.HDPortrait;

class ThirdFriendAdapter extends BaseListAdapter<ThirdsnsThirdfriend.ThirdsnsThirdfriendDataResult> {
    
    final ThridFriendAddActivity activity;
    
    ThirdFriendAdapter(ThridFriendAddActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ThirdsnsThirdfriend.ThirdsnsThirdfriendDataResult item = getItem(position);
        
        ThirdFriendViewHolder holder;
        
        // A new row is inflated without a parent, and every child lookup is stored in the holder,
        // which is set as the row's tag. A recycled row reads that tag back, so findViewById runs
        // only once per row view.
        if (itemView == null) {
            itemView = activity.layoutInflater.inflate(R.layout.third_friend_item, null, false);
            holder = new ThirdFriendViewHolder(activity);
            holder.nickname = (TextView) itemView.findViewById(R.id.third_friend_nickname);
            holder.outName = (TextView) itemView.findViewById(R.id.third_friend_outname);
            holder.portrait = (HDPortrait) itemView.findViewById(R.id.third_friend_avatar);
            holder.impactPower = (TextView) itemView.findViewById(R.id.third_friend_impactpower);
            holder.listenPower = (TextView) itemView.findViewById(R.id.third_friend_listenpower);
            holder.friendLayout = (LinearLayout) itemView.findViewById(R.id.thrid_friend_layout);
            holder.addText = (TextView) itemView.findViewById(R.id.third_friend_txt);
            holder.goneLayout = (RelativeLayout) itemView.findViewById(R.id.thrid_friend_gone);
            holder.topLayout = (RelativeLayout) itemView.findViewById(R.id.third_friend_top_layout);
            holder.addFriend = (TextView) itemView.findViewById(R.id.add_friend);
            holder.friendNum = (TextView) itemView.findViewById(R.id.friend_num);
            itemView.setTag(holder);
        } else {
            holder = (ThirdFriendViewHolder) itemView.getTag();
        }
        // Each bind resets visibility and text because a recycled view may still show an earlier
        // item's state. goneLayout is hidden, and friendLayout and the nickname are shown.
        holder.goneLayout.setVisibility(View.GONE);
        holder.outName.setText(item.outname);
        // The avatar is keyed by accountid and loaded with the activity's image loader.
        holder.portrait.loadImage(item.accountid,
                item.avatar,
                activity.getImageLoader());
        
        holder.friendLayout.setVisibility(View.VISIBLE);
        // A nickname of Li shows as "(Li)", and a null nickname shows as "(null)".
        holder.nickname.setText("(" + item.nickname + ")");
        holder.nickname.setVisibility(View.VISIBLE);
        holder.impactPower.setText(String.valueOf(item.impactpower));
        holder.listenPower.setText(String.valueOf(item.listenpower));
        holder.addText.setCompoundDrawablesWithIntrinsicBounds(
                activity.getResources().getDrawable(R.drawable.friend_icon_add),
                null, null, null);
        holder.addText.setText("添加");
        // A new listener is attached on every bind, so a recycled row invites the friend it shows
        // now, not the one it first held.
        holder.addText.setOnClickListener(new AddFriendClickListener(this, item));
        return itemView;
    }
    
}
