/*
 * Shows a paged list of argue questions from argues/getnewbiewaiting, each row showing only the
 * asker's side with an optional photo, a point cost and a take-up button. setListShownInternal
 * builds the request from the cursors in itemsAdapter and hands it to ArgueListCallback2.
 * getItemView chooses between the take-up control and a waiting notice, depending on whether the
 * current user sent the question. It also attaches listeners for the photo, the ignore button,
 * voice playback and take-up. Tapping the row itself does nothing.
 */
package com.zenvivel.venus.ui.argue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.ArguesGetnewbiewaiting;
import com.zenvivel.venus.model.Common$ArgueInfo;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.ui.gankv2.AgainstFragment;
import com.zenvivel.venus.ui.gankv2.BubbleSelectionListener;
import com.zenvivel.venus.ui.gankv2.ItemViewHolder;
import com.zenvivel.venus.ui.gankv2.ListenGateClickListener;
import com.zenvivel.venus.ui.gankv2.RejectDialogClickListener;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

/**
 * Builds on AgainstFragment but pages through the same itemsAdapter cursor getters and setters as
 * the other argue lists.
 */
public class WaitingListFragment extends AgainstFragment<Common$ArgueInfo> {

    @Override
    public void setListShownInternal(boolean isRefresh, boolean animation) {
        ApiAsyncTask<ArguesGetnewbiewaiting> task = new ArgueListCallback2(this, this, isRefresh);

        ArguesGetnewbiewaiting.Input param = new ArguesGetnewbiewaiting.Input();

        // A refresh, or no maxid1 stored yet, asks for startpage -1; otherwise the page after the
        // stored one.
        if (isRefresh || itemsAdapter.getMaxid1() == null) {
            param.setStartpage(-1);
        } else {
            param.setStartpage(itemsAdapter.getPage() + 1);
        }
        // Since ids are always sent, with 0 when the adapter has none.
        if (itemsAdapter.getSinceid1() != null) {
            param.setSinceid1(itemsAdapter.getSinceid1());
        } else {
            param.setSinceid1(0l);
        }
        if (itemsAdapter.getSinceid2() != null) {
            param.setSinceid2(itemsAdapter.getSinceid2());
        } else {
            param.setSinceid2(0l);
        }
        // Each max id is 0 on a refresh or while that stored value is null; otherwise the stored
        // value is sent.
        if (isRefresh || itemsAdapter.getMaxid1() == null) {
            param.setMaxid1(0l);
        } else {
            param.setMaxid1(itemsAdapter.getMaxid1());
        }
        if (isRefresh || itemsAdapter.getMaxid2() == null) {
            param.setMaxid2(0l);
        } else {
            param.setMaxid2(itemsAdapter.getMaxid2());
        }
        task.send("argues/getnewbiewaiting", param);
    }

    @Override
    public void refreshIfEmpty() {
        if (itemsAdapter != null && itemsAdapter.getCount() == 0) {
            setListShownInternal(true, false);
        }
    }

    @Override
    protected View getItemView(int index, View convertView, ViewGroup parent, final Common$ArgueInfo item) {
        ItemViewHolder holder;
        // Layout changes made only at inflate time belong here: the asker block is set to wrap its
        // width and fill the height, and the right-hand portrait, name and voice are hidden.
        // Nothing later in this method shows those right-hand views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_fristpage, null, false);
            holder = new ItemViewHolder();
            holder.c = (TextView) convertView.findViewById(R.id.item_label);
            holder.d = (HDPortrait) convertView.findViewById(R.id.item_icon_left);
            holder.e = (HDPortrait) convertView.findViewById(R.id.item_icon_right);
            holder.h = (TextView) convertView.findViewById(R.id.item_name_left);
            holder.i = (TextView) convertView.findViewById(R.id.item_name_right);
            holder.f = (HDVoice) convertView.findViewById(R.id.item_voice_left);
            holder.g = (HDVoice) convertView.findViewById(R.id.item_voice_right);
            holder.j = (TextView) convertView.findViewById(R.id.item_date);
            holder.a = (ImageView) convertView.findViewById(R.id.is_friend);

            convertView.findViewById(R.id.qianggang_layout).setVisibility(View.VISIBLE);

            RelativeLayout parentLayout = (RelativeLayout) convertView.findViewById(R.id.item_sendby_content);
            parentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            convertView.findViewById(R.id.item_arrange_gank).setVisibility(View.VISIBLE);
            holder.m = ((ImageView) convertView.findViewById(R.id.wait_ganker_image));
            holder.e.setVisibility(View.GONE);
            holder.i.setVisibility(View.GONE);
            holder.g.setVisibility(View.GONE);

            holder.q = ((TextView) convertView.findViewById(R.id.qianggang));
            holder.l = ((TextView) convertView.findViewById(R.id.fenbei));

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // A photo string of length 0 hides the image. Otherwise the image loads over a translucent
        // placeholder, and a tap goes to TextClickListener with the photo.
        if (item.photo.length() > 0) {
            holder.m.setVisibility(View.VISIBLE);
            android.view.View.OnClickListener clickListener = new TextClickListener(this, item.photo);
            holder.m.setOnClickListener(clickListener);
            new ImageLoader(getHostState())
                    .load(item.photo).placeholder(getResources().getDrawable(R.drawable.home_translucent_black)).into(holder.m);
        } else {
            holder.m.setVisibility(View.GONE);
        }
        // the asker of the question waits; others may take it up
        if (item.sentby.accountid == ((BaseActivity) getActivity()).getUserInfo().accountId) {
            convertView.findViewById(R.id.qianggang_layout).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.wait_gank).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.qianggang_layout).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.wait_gank).setVisibility(View.INVISIBLE);
        }

        // The ignore button is shown only when isp2p is 1. Its listener gets index and itemsAdapter
        // for this row's position.
        if (item.isp2p == 1) {
            // item_arrange_gank is set on every bind because a recycled row may carry the other
            // state.
            convertView.findViewById(R.id.item_arrange_gank).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.ignore).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.ignore).setOnClickListener(
                    new RejectDialogClickListener(this, getActivity(), item.id_, getString(R.string.cancel_p2p_gank,
                            item.sentby.nickname), index, itemsAdapter));
        } else {
            // INVISIBLE keeps the arrange area's space in rows that are not p2p.
            convertView.findViewById(R.id.item_arrange_gank).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.ignore).setVisibility(View.GONE);
        }

        if (item.isfriendquestion == 1) {
            holder.a.setVisibility(View.VISIBLE);
        } else {
            holder.a.setVisibility(View.GONE);
        }
        holder.c.setText(item.question);
        // category 5200 titles are shown in red
        if (item.categoryid == 5200) {
        	holder.c.setTextColor(0xffff0000);
        } else {
        	holder.c.setTextColor(getResources().getColor(R.color.list_item_color));
        }
        holder.h.setText(item.sentby.nickname);
        holder.d.setRankBadge(item.sentby.faceid, item.sentby.viptypeid);
        holder.d.loadImage(item.sentby.avatar, getHostState());
        // Unlike the other lists, the asker's voice bubble is playable here.
        // BubbleSelectionListener is given the question id, which the listen gate looks for.
        holder.f.getBubbleView().setClickable(true);
        holder.f.getBubbleView()
                .setBubble(UserTagType.Green, BubbleSide.LEFT, item.voicetime, item.sentby.kind, item.sentby.vcolor);
        holder.f.getBubbleView().setVoice(item.voice, true, item.id_);
        holder.f.getBubbleView().setOnBubbleViewPlayListener(new BubbleSelectionListener(this, item.id_));

        // The cost label is built from pointsgiven, e.g. 50 gives 消耗50分贝.
        holder.l.setText("消耗" + item.pointsgiven + "分贝");

        // A new listener replaces the recycled row's old one on each bind, so a tap always refers
        // to this item's index, cost, id, type, text and avatar.
        holder.q.setOnClickListener(new ListenGateClickListener(this, index, item.pointsgiven, item.id_, item.questiontype,
                item.question, item.sentby.avatar));
        holder.j.setText(item.createdat);

        return convertView;
    }

    /**
     * Row taps are ignored; actions go through the buttons and the voice bubble set up in
     * getItemView.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

    }

}
