/*
 * Shows a ranking of users from fm/getparent, one row per user with position, avatar, nickname,
 * two counters and a button. FriendRankCallback fills itemsAdapter with each page. Tapping a row's
 * button either sends a follow request handled by FollowCallback, or, for a friend whose ispm is
 * 1, opens ChatActivity. The row position stored as the button's tag is how onClick finds the
 * item.
 */
package com.zenvivel.venus.ui.argue;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.FmGetparent;
import com.zenvivel.venus.model.FmGetparent.FmGetparentDataItems;
import com.zenvivel.venus.ui.chat.ChatActivity;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDPortrait;

public class FriendRankFragment extends
        BaseCommentListFragment<FmGetparentDataItems> implements
        View.OnClickListener {

    @Override
    protected void onLoadData(boolean loadMore, int maxidLimit,
            int sinceidLimit, int loadType) {
        // Always asks for fmid 0. loadMore is true for a refresh, which starts from page -1; a
        // load-more asks for the page after the last one loaded.
        ApiAsyncTask<FmGetparent> task = new FriendRankCallback(this, this);
        FmGetparent.Input input = new FmGetparent.Input();
        input.setFmid(0);
        input.setStartpage(loadMore ? -1 : itemsAdapter.getCurrentPage() + 1);
        // FriendRankCallback handles the reply and decides whether another page may be requested.
        task.send("fm/getparent", input);
    }

    /**
     * Uses RankingItemHolder as a view holder. Child views are looked up once when a row is
     * inflated and kept in the view's tag, so recycled rows skip findViewById.
     */
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent,
            FmGetparentDataItems item) {
        RankingItemHolder holder = null;
        if (convertView == null) {
            holder = new RankingItemHolder(this);
            convertView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.rankings_present_item, null);
            holder.avatar = (HDPortrait) convertView.findViewById(R.id.rankings_avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.rankings_nikename);
            holder.powerValue = (TextView) convertView.findViewById(R.id.rank);
            holder.topThreeIcon = (ImageView) convertView.findViewById(R.id.top_three);
            holder.flowerIcon = (ImageView) convertView.findViewById(R.id.fm_rank_flower);
            holder.rankText = (TextView) convertView.findViewById(R.id.firework_num);
            holder.subtitle = (TextView) convertView.findViewById(R.id.rankings_power_value);
            convertView.setTag(holder);
        } else {
            holder = (RankingItemHolder) convertView.getTag();
        }

        // Rank numbers are zero-padded to two digits: position 0 gives "01", position 8 gives
        // "09", position 9 gives "10".
        holder.powerValue.setText(position >= 9 ? String.valueOf(position + 1) : "0"
                + (position + 1));
        // The first three rows show a medal image instead of the number. Other rows reset both
        // views, since a recycled view may still show a medal.
        if (position == 0) {
            holder.topThreeIcon.setVisibility(View.VISIBLE);
            holder.powerValue.setVisibility(View.INVISIBLE);
            holder.topThreeIcon.setImageResource(R.drawable.rank_top1_pic);
        } else if (position == 1) {
            holder.powerValue.setVisibility(View.INVISIBLE);
            holder.topThreeIcon.setVisibility(View.VISIBLE);
            holder.topThreeIcon.setImageResource(R.drawable.rank_top2_pic);
        } else if (position == 2) {
            holder.powerValue.setVisibility(View.INVISIBLE);
            holder.topThreeIcon.setVisibility(View.VISIBLE);
            holder.topThreeIcon.setImageResource(R.drawable.rank_top3_pic);
        } else {
            holder.powerValue.setVisibility(View.VISIBLE);
            holder.topThreeIcon.setVisibility(View.INVISIBLE);
        }

        holder.avatar.loadImage(item.user.accountid, item.user.avatar,
                getHostState());
        holder.avatar.setRankBadge(item.user.faceid, item.user.viptypeid);
        holder.nickname.setText(item.user.nickname);

        // If ismyfriend is 0 the button shows the follow image. Otherwise an ispm of 1 shows the
        // message image and any other value the grey message image.
        holder.flowerIcon.setVisibility(View.VISIBLE);
        if(item.ismyfriend == 0) {
            holder.flowerIcon.setImageResource(R.drawable.fri_btn_gz);
        } else if(item.ismyfriend == 0) {
            holder.flowerIcon.setVisibility(View.INVISIBLE);
        } else if(item.ispm == 1) {
            holder.flowerIcon.setImageResource(R.drawable.fri_btn_msg);
        } else {
            holder.flowerIcon.setImageResource(R.drawable.fri_btn_msg_hui);
        }
        // The button is hidden on the viewer's own row, overriding the visibility chosen above.
        if(item.user.accountid== activity.getCurrentUser().accountId){
            holder.flowerIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.flowerIcon.setVisibility(View.VISIBLE);
        }
        // onClick reads this tag back, so it is set on every bind of a recycled view.
        holder.flowerIcon.setTag(position);
        holder.flowerIcon.setOnClickListener(this);
        holder.rankText.setText("礼花："+item.salutenum);
        holder.subtitle.setText("鲜花："+item.giftnum );

        return convertView;
    }

    /**
     * Sends feeds/follow for accountid, using type 1 when withSyncMessages is true and 2
     * otherwise. setFromSource is a static call, made just before the send.
     */
    private void followUser(int accountid, boolean withSyncMessages) {
        FollowCallback task = new FollowCallback(this, getActivity(), accountid
                );
        FeedsFollow.Input input = new FeedsFollow.Input();
        input.setTargetid(accountid);
        input.setType(withSyncMessages ? 1 : 2);
        ApiAsyncTask.setFromSource(31);
        task.send("feeds/follow", input);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

    }

    /**
     * Only the row button is handled. For an unfollowed item, ismyfriend is set to 1 and the rows
     * are redrawn before any reply arrives, so the button switches to a message icon at once. For
     * a followed item with ispm 1, the chat screen opens with the user's account id and nickname.
     */
    @Override
    public void onClick(View v) {

        switch(v.getId()){
        case R.id.fm_rank_flower:
            // The position tag was set in getItemView.
            int pos = (Integer) v.getTag();
            FmGetparentDataItems item = itemsAdapter.getItem(pos);
            if(item.ismyfriend == 0){
                item.ismyfriend = 1;
                followUser(item.user.accountid, true);
                itemsAdapter.notifyItemsChanged();
            } else {
                if(item.ismyfriend == 0){

                }else {
                    if(item.ispm == 1){
                        // open the private chat with this user
                        Intent intent=new Intent(getActivity(),ChatActivity.class);
                        intent.putExtra("accountid",item.user.accountid);
                        intent.putExtra("nickname",item.user.nickname);
                        startActivity(intent);
                    } else {

                    }
                }
            }
            break;
        default:
            break;
        }
    }

}
