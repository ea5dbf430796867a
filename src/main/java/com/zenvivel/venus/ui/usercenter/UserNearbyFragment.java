/*
 * List fragment of users near the current location. setListShownInternal either starts a
 * NearbyLocationTask when no coordinates are known, whose callback stores them and calls back in,
 * or sends a nearby-users request that NearbyUsersCallback applies to itemsAdapter. getItemView
 * draws each user row with a NearbyViewHolder, and a tap opens that user's profile. The
 * coordinates live in userLocation, the host activity's UserProfile, which the location callback
 * also writes.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.UserProfile;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.UsercenterGetusersnearby;
import com.zenvivel.venus.model.UsercenterGetusersnearby.UsercenterGetusersnearbyDataUsers;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDPortrait;

public class UserNearbyFragment extends BaseCommentListFragment<UsercenterGetusersnearbyDataUsers> {

    UserProfile userLocation;

    @Override
    protected void initContent(Bundle savedState) {
        userLocation = ((BaseActivity) getActivity()).getUserProfile();
        super.initContent(savedState);
    }

    @Override
    public void setListShownInternal(boolean isEnsureList, boolean animate) {
        // Coordinates of exactly 0, 0 count as no known location.
        if (userLocation.lat == 0 && userLocation.lng == 0) {
            // no location yet: locate first, the callback reloads the list
            new NearbyLocationTask(this,
                    getVenusApplication().getApplicationContext(), true);
        } else {

            // isEnsureList also serves as the callback's refresh flag, so a full reload clears the
            // adapter before the new users are added.
            ApiAsyncTask<UsercenterGetusersnearby> task = new NearbyUsersCallback(this, this, isEnsureList);
            UsercenterGetusersnearby.Input input = new UsercenterGetusersnearby.Input();
            if (isEnsureList) {
                // -1 requests the first page; otherwise the request asks for the page after the
                // one last stored, e.g. stored page 2 gives start page 3.
                input.setStartpage(-1);
            } else {
                input.setStartpage(itemsAdapter.getHighlightIndex() + 1);
            }
            input.setLat(userLocation.lat);
            input.setLng(userLocation.lng);
            input.setLocation(userLocation.location);
            // The host must be a UserNearbyActivity; its genderFilter is sent with every request.
            UserNearbyActivity currentActivity = (UserNearbyActivity) getActivity();
            input.setGender(currentActivity.genderFilter);
            task.send("usercenter/getusersnearby", input);
        }
    }

    @Override
    protected View getItemView(int index, View convertView, ViewGroup parent,
            UsercenterGetusersnearbyDataUsers item) {
        NearbyViewHolder holder = null;
        if (convertView == null) {
            holder = new NearbyViewHolder(this);
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.follow_list_item, null);
            holder.avatar = (HDPortrait) convertView.findViewById(R.id.third_friend_avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.third_friend_nickname);
            holder.impactPower = (TextView) convertView.findViewById(R.id.third_friend_impactpower);
            holder.listenPower = (TextView) convertView.findViewById(R.id.third_friend_listenpower);
            holder.distanceText = (TextView) convertView.findViewById(R.id.third_friend_txt);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.third_friend_sex);
            // The background color 0 is fully transparent; visibility is set again below so
            // recycled rows show the distance too.
            holder.distanceText.setVisibility(View.VISIBLE);
            holder.distanceText.setBackgroundColor(0);
            convertView.setTag(holder);
        } else {
            holder = (NearbyViewHolder) convertView.getTag();
        }
        holder.distanceText.setVisibility(View.VISIBLE);

        holder.nickname.setText(item.getNickname());
        holder.impactPower.setText("Lv." + item.getImpactpowerlevel() );
        holder.listenPower.setText("Lv." + item.getListenpowerlevel());
        // The VIP flag and the level badge are combined into one bit mask.
        holder.avatar.setBadges(
                HDPortrait.badgeFlagFromType(item.viptypeid) | HDPortrait.badgeTypeFromLevel(item.kind),
                false);
        holder.avatar.setRank(item.rank);
        holder.avatar.loadImage(item.getAvatar(), getImageCache());
        holder.distanceText.setText(item.distance);
        // Gender 1 shows the man icon, 0 the woman icon, and any other value hides the icon but
        // keeps its space.
        if (item.gender == 1) {
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.sexIcon.setBackgroundResource(R.drawable.com_icon_man);
        } else if (item.gender == 0) {
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.sexIcon.setBackgroundResource(R.drawable.com_icon_woman);
        } else {
            holder.sexIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps on header rows are ignored; other positions still count the headers, which the
        // ListView's own adapter accounts for in getItem.
        if (position < l.getHeaderViewsCount()) {
            return;
        }

        UsercenterGetusersnearbyDataUsers gu = (UsercenterGetusersnearbyDataUsers) l.getAdapter().getItem(position);
        // The signed-in user's own row opens UsercenterActivity without a user_id extra.
        if (gu.getAccountid() == getVenusApplication().getUserProfile().accountId) {
            startActivity(new Intent(getActivity(), UsercenterActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), UsercenterActivity.class);
            intent.putExtra("user_id", gu.getAccountid());
            startActivity(intent);
        }
    }

    /**
     * Hides the list, empties it and starts a full reload.
     */
    public void ensureList() {
        setListShown(false);
        itemsAdapter.clear();
        setListShownInternal(true, false);
    }

}
