/*
 * List adapter over UsercenterHomeDataFms items for the user center home page. Each row is
 * inflated from home_follow_list once and then recycled through a FeedHomeViewHolder stored in the
 * view's tag. The row is filled with the chief's avatar, the item title and the chief's nickname.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.UsercenterHome;

/**
 * 关注的人Adapter
 */
class FollowListAdapter extends BaseListAdapter<UsercenterHome.UsercenterHomeDataFms> {
    final UserCenterHomeFragment home;

    /**
     * 关注的人Adapter
     * 
     * @param context
     *            Context
     */
    FollowListAdapter(final UserCenterHomeFragment home, final Context context) {
        super(context);
        this.home = home;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final UsercenterHome.UsercenterHomeDataFms item = getItem(position);
        View view = null;
        FeedHomeViewHolder holder = null;
        // A row is inflated only when no recycled view is passed in. Otherwise the holder is read
        // back from the tag, so any convertView must be a row this adapter built.
        if (convertView == null) {
            view = LayoutInflater.from(home.getActivity()).inflate(R.layout.home_follow_list, null, false);
            holder = new FeedHomeViewHolder(home, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FeedHomeViewHolder) view.getTag();
        }
        holder.portrait.setAvatar(item.chief.accountid, item.chief.avatar, home.getImageFetcher());
        holder.title.setText(item.title);
        holder.content.setText(item.chief.nickname);
        return view;
    }
}
