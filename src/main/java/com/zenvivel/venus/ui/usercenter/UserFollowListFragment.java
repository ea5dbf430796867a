/*
 * Shows a follow list and drives its row actions. A tap opens a gift confirm dialog when
 * setGiftParams has supplied an item name; otherwise it opens a chat when FollowActivity.directMsg
 * is set, or else the user's profile. The follow icon toggles following through sendFollowRequest.
 * A long press can offer blacklisting. The gift and dialog state sits in fields that
 * GiftConfirmListener and the other row listeners read back.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.AppConfig;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.FeedsGetfollowlist;
import com.zenvivel.venus.ui.chat.ChatActivity;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDPortrait;

import java.util.ArrayList;

/**
 *  关注列表Fragment
 */
public class UserFollowListFragment extends BaseCommentListFragment<FeedsGetfollowlist.FeedsGetfollowlistDataLists> implements AdapterView.OnItemLongClickListener {

    public int selectedPosition;
    /**
     * Holds the last confirm dialog created for a gift or blacklist prompt; GiftConfirmListener
     * cancels it when its positive button is pressed.
     */
    protected Dialog confirmDialog;
    /**
     * A listMode of 2 is one of the conditions for the long-press blacklist prompt.
     */
    public int listMode;
    public int itemId;
    /**
     * A giftCount above zero makes the dialog offer to donate that many items; zero or less makes
     * it ask the tapped user for the item.
     */
    public int giftCount;
    /**
     * A non-empty itemName switches row taps into gift mode. It starts empty, so taps open a chat
     * or a profile until setGiftParams supplies a name.
     */
    public String itemName = "";

    public void setGiftParams(int mo, int id, int count, String name) {
        listMode = mo;
        itemId = id;
        giftCount = count;
        itemName = name;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public void showFollowList(ArrayList<FeedsGetfollowlist.FeedsGetfollowlistDataLists> list, boolean hasMore) {
        if (isAdded()) {
            // The adapter is attached on the first delivery; isAdded skips the whole update for a
            // fragment that is not attached.
            if (getListView().getAdapter() == null) {
                getListView().setAdapter(itemsAdapter);
            }
            // The content is replaced, not appended, so list must carry every row to show.
            itemsAdapter.clear();
            itemsAdapter.addAll(list);
            // Load-more is set only when hasMore is true and the adapter's selected index is 0. In
            // every other case it is cleared, so no listener is left over from an earlier call.
            if (hasMore) {
                if (itemsAdapter.getSelectedIndex() == 0) {
                    getListView().setOnLoadMoreListener(loadMoreScrollListener);
                } else
                    getListView().setOnLoadMoreListener(null);
            } else
                getListView().setOnLoadMoreListener(null);
            itemsAdapter.refresh();
            getListView().onLoadComplete();
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent, FeedsGetfollowlist.FeedsGetfollowlistDataLists item) {
        ViewHolder h = null;
        if (convertView == null) {
            h = new ViewHolder(this);
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.follow_list_item, null);

            h.portrait = (HDPortrait) convertView.findViewById(R.id.third_friend_avatar);
            h.nameView = (TextView) convertView.findViewById(R.id.third_friend_nickname);
            h.subtitleView = (TextView) convertView.findViewById(R.id.third_friend_impactpower);
            h.countView = (TextView) convertView.findViewById(R.id.third_friend_listenpower);
            h.timeView = (TextView) convertView.findViewById(R.id.third_friend_txt);
            h.followIcon = (ImageView) convertView.findViewById(R.id.item_msgfriend);
            h.levelIcon = (ImageView) convertView.findViewById(R.id.third_friend_sex);

            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }


        // Rows 1 to num get the highlighted background, but only when the viewed account is the
        // current user's. Other rows get color 0, which also clears a background left on a
        // recycled row. With num 3, positions 1 to 3 are highlighted.
        if (position > 0 && position <= ((FollowActivity) getActivity()).num && ((FollowActivity) getActivity()).accountId == AppConfig.currentAccountId) {   //空间主人ID==自己ID
            convertView.setBackgroundResource(R.drawable.friend_add_bg2);
        } else {
            convertView.setBackgroundColor(0);
        }
        // Visibility is reset on every bind so a recycled row does not keep a hidden icon; the
        // isfriend check below may hide it again.
        if (item.targetid == 201)
            h.followIcon.setVisibility(View.GONE);
        else
            h.followIcon.setVisibility(View.VISIBLE);


        h.nameView.setText(item.getNickname());
        if (item.viptypeid == 5) {
            h.nameView.setTextColor(Color.RED);
        } else {
            h.nameView.setTextColor(Color.BLACK);
        }
        h.subtitleView.setText("Lv." + item.getIpowerlevel());
        h.countView.setText("Lv." + item.getLpowerlevel());

        h.portrait.setRankBadge(item.faceid, item.viptypeid);
        h.portrait.loadImage(item.targetid, item.getAvatar(), getImageCache());

        // isfriend wins over followed: 2 hides the icon and 1 shows huxiang. Otherwise, followed 0
        // shows jia, and any other value shows yi.
        if (item.isfriend == 2) {
            h.followIcon.setVisibility(View.GONE);
        } else if (item.isfriend == 1) {
            h.followIcon.setImageResource(R.drawable.huxiang);
        } else if (item.followed == 0) {
            h.followIcon.setImageResource(R.drawable.jia);
        } else {
            h.followIcon.setImageResource(R.drawable.yi);
        }

        {
            // A fresh listener is attached on every bind because a reused holder may now show
            // another item.
            h.followIcon.setOnClickListener(new FollowClickListener2(this, item, h));
        }

        //显示性别
        if (1 == item.gender) {
            h.levelIcon.setVisibility(View.VISIBLE);
            h.levelIcon.setBackgroundResource(R.drawable.com_icon_man);
        } else if (0 == item.gender) {
            h.levelIcon.setVisibility(View.VISIBLE);
            h.levelIcon.setBackgroundResource(R.drawable.com_icon_woman);
        } else {
            // A gender other than 0 or 1 hides the icon but keeps its space in the layout.
            h.levelIcon.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }


    void sendFollowRequest(boolean followed, ViewHolder h, FeedsGetfollowlist.FeedsGetfollowlistDataLists item) {
        ApiAsyncTask<FeedsFollow> cb = new FollowCallback(this, this, item, followed, h);

        FeedsFollow.Input in = new FeedsFollow.Input();
        in.setTargetid(item.targetid);
        // Type 1 is sent for a follow and type 2 for an unfollow of targetid.
        if (followed) {
            in.setType(1);
        } else {
            in.setType(2);
        }
        cb.send("feeds/follow", in);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header rows are skipped, and getItem on the list's adapter takes the same position,
        // headers included.
        if (position >= l.getHeaderViewsCount()) {
            final FeedsGetfollowlist.FeedsGetfollowlistDataLists item = (FeedsGetfollowlist.FeedsGetfollowlistDataLists) l.getAdapter().getItem(position);
            // Gift mode wins over chat and profile whenever itemName is non-empty.
            if (itemName != null && itemName.length() > 0) {
                PopupConfig pc = new PopupConfig();
                pc.setPositiveText(getString(R.string.dialog_title));
                if (giftCount > 0) {
                    pc.setNegativeText("是否确定赠送(" + itemName + ")给(" + item.nickname + ")?");
                } else {
                    pc.setNegativeText("您希望" + item.nickname + "赠送给您(" + itemName + ")？");
                }

                pc.setPositiveListener(new GiftConfirmListener(this, item));
                // The new dialog is kept in confirmDialog so GiftConfirmListener can cancel it;
                // with a null activity no new dialog is created.
                if (activity != null) {
                    confirmDialog = activity.createDialog(pc);
                }
                if (confirmDialog != null && !confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
            } else if (((FollowActivity) getActivity()).directMsg) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("accountid", item.targetid);
                intent.putExtra("avatar", item.getAvatar());
                intent.putExtra("nickname", item.getNickname());
                intent.putExtra("viptypeid", item.viptypeid);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), UsercenterActivity.class);
                intent.putExtra("user_id", item.targetid);
                // user_postion carries the raw list position, with header rows included.
                intent.putExtra("user_postion", position);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Turns the list position into a data index by removing the headers; for example, position
        // 3 with one header gives 2. BlacklistClickListener receives this index.
        int befPo = position - getListView().getHeaderViewsCount();
        final FeedsGetfollowlist.FeedsGetfollowlistDataLists item = (FeedsGetfollowlist.FeedsGetfollowlistDataLists) parent.getAdapter().getItem(position);
        // The prompt needs all four conditions: itemName null, listMode 2, the viewed account
        // being the current user, and a targetid above 100000.
        if (itemName == null && listMode == 2 && ((FollowActivity) getActivity()).accountId == AppConfig.currentAccountId && item.targetid > 100000) {
            PopupConfig pc = new PopupConfig();
            pc.setPositiveText("您确定将 " + item.nickname + " 加入黑名单？");
            pc.setNegativeText("加入黑名单后该用户将无法查看您的心情墙、个人动态以及给您发的私信,同时将解除你们间的关注关系。");
            pc.setPositiveListener(new BlacklistClickListener(this, befPo, item));

            if (activity != null) {
                confirmDialog = activity.createDialog(pc);
            }
            if (confirmDialog != null && !confirmDialog.isShowing()) {
                confirmDialog.show();
            }
            // Returning true consumes the long press so the plain item click does not also fire;
            // false leaves the press to the list.
            return true;
        }
        return false;
    }

}
