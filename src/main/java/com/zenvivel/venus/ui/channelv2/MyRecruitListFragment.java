/*
 * Lists the applicants to a channel owned by the user. Each page is requested from
 * fm/hostapplicants and filled in by MyRecruitListCallback. Each row shows the applicant's avatar,
 * voice clip, name and date, with invite and ignore buttons that send the applicant's id and row
 * position to ChannelMyRecruitActivity.confirmApply. After a confirmation,
 * HostApplyConfirmCallback calls removeItem with that position.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FmHostapplicants;
import com.zenvivel.venus.model.FmHostapplicants.FmHostapplicantsDataItems;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.UserTagType;

/** My recruit list fragemnt. */
public class MyRecruitListFragment extends BaseCommentListFragment<FmHostapplicantsDataItems> {
    @Override
    public void setListShownInternal(boolean forceRefresh, boolean animation) {
        final ApiAsyncTask<FmHostapplicants> callback = new MyRecruitListCallback(this, this,
                forceRefresh);

        final FmHostapplicants.Input params = new FmHostapplicants.Input();

        // A firstId of -1 means no reply has set it yet, so sinceid 0 is sent.
        if (itemsAdapter.getFirstId() != -1) {
            params.setSinceid(itemsAdapter.getFirstId());
        } else {
            params.setSinceid(0);
        }

        // A forced refresh, or having no stored maxid yet, asks for the first page: maxid 0 and
        // start page -1. Otherwise the stored maxid is sent and the page after the last one. For
        // example, stored page 2 requests start page 3.
        if (forceRefresh || itemsAdapter.getSinceId() == -1) {
            params.setMaxid(0);
            params.setStartpage(-1);
        } else {
            params.setMaxid(itemsAdapter.getSinceId());
            params.setStartpage(itemsAdapter.getHighlightIndex() + 1);
        }

        // fmid is sent only for a positive channelId. Otherwise the request omits it.
        if (((ChannelMyRecruitActivity) getActivity()).channelId > 0) {
            params.setFmid(((ChannelMyRecruitActivity) getActivity()).channelId);
        }

        callback.send("fm/hostapplicants", params);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent,
            final FmHostapplicantsDataItems pItem) {
        ApplicantViewHolder holder = null;
        View view = convertView;

        // The views are looked up only for a newly inflated row. A recycled row brings back its
        // holder from the tag.
        if (convertView == null) {
            holder = new ApplicantViewHolder(this);
            view = LayoutInflater.from(getActivity()).inflate(R.layout.apply_tabulation_item, null, false);
            holder.avatar = (HDPortrait) view.findViewById(R.id.apply_avatar);
            holder.nicknameText = (TextView) view.findViewById(R.id.apply_nickname);
            holder.dateText = (TextView) view.findViewById(R.id.apply_date);
            holder.ignoreButton = (Button) view.findViewById(R.id.apply_ignore_btn);
            holder.inviteButton = (Button) view.findViewById(R.id.apply_invite_btn);
            holder.voiceBubble = (HDBubbleView) view.findViewById(R.id.apply_voice);
            view.setTag(holder);
        } else {
            holder = (ApplicantViewHolder) view.getTag();
        }
        // The background is reapplied on every bind.
        view.setBackgroundResource(R.drawable.income_list_bg);
        holder.avatar.setRankBadge(pItem.user.faceid, pItem.user.viptypeid);
        holder.avatar.loadImage(pItem.user.avatar, getHostState());
        // The voice bubble is styled gray on the left side with the clip length and the user's
        // vcolor. It then receives the clip with the row position.
        holder.voiceBubble.applyStyle(UserTagType.Gray, BubbleSide.LEFT, pItem.voicetime, 0,
                pItem.user.vcolor);
        holder.voiceBubble.setVoice(pItem.voice, true, position);
     
        holder.voiceBubble.setFid(pItem.fid);
        holder.nicknameText.setText(pItem.user.nickname);
     
        holder.dateText.setText(pItem.created);

        // New listeners are made on every bind so that each one captures the item and position
        // currently shown in this row.
        holder.inviteButton.setOnClickListener(new ApplyInviteClickListener(this, pItem, position));
        holder.ignoreButton.setOnClickListener(new ApplyIgnoreClickListener(this, pItem, position));

        return view;
    }

    /**
     * Clicking a row does nothing. Only the two buttons act.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    public int getItemCount() {
        return itemsAdapter.getCount();
    }

    /**
     * The row is removed by index. The adapter is then refreshed, and any pending refresh
     * indicator is stopped.
     */
    public void removeItem(int postion) {
        itemsAdapter.removeAt(postion);
        itemsAdapter.refresh();
        getListView().onRefreshComplete();
    }
}
