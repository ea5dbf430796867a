/*
 * Lists the user's favourite voice bubbles in pages and lets them be opened or removed.
 * setListShownInternal sends argues/getfavoritelist, and FavouriteListCallback fills itemsAdapter,
 * storing the current page as its highlight index so the next request asks for the page after it.
 * Each row is bound in getItemView through a FavouriteViewHolder. A long press goes through
 * FavouriteLongClickListener to a confirm dialog kept in dialog. Its positive button calls
 * addFavourite, and FavouriteAddCallback then removes the row.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ArguesAddfavorite;
import com.zenvivel.venus.model.ArguesGetfavoritelist;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.ui.gankv2.GankListAdapter;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;
import com.zenvivel.venus.widget.BubbleSide;

public class FavouriteFragment extends GankBaseListFragment<Common.FavoriteVoice> {
    /**
     * Confirm dialog created by FavouriteLongClickListener and cancelled by
     * FavouriteDeleteClickListener; null until the first long press.
     */
    protected Dialog dialog;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // The adapter must exist before the first load, because FavouriteListCallback adds into it
        // and attaches it to the list.
        itemsAdapter = new GankListAdapter(this, getActivity());
        getListView().setOnItemLongClickListener(new FavouriteLongClickListener(this));
        setListShownInternal(true, false);
    }

    @Override
    public void setListShownInternal(boolean is_refresh, boolean force) {
        ApiAsyncTask<ArguesGetfavoritelist> task = new FavouriteListCallback(this,
                this);
        ArguesGetfavoritelist.Input input = new ArguesGetfavoritelist.Input();
        // -1 asks for the first page. Otherwise the highlight index holds the last loaded page, so
        // after page 2 the request asks for startpage 3.
        input.setStartpage(is_refresh ? -1 : itemsAdapter.getHighlightIndex() + 1);
        task.send("argues/getfavoritelist", input);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent,
                            Common.FavoriteVoice item) {
        FavouriteViewHolder holder = null;
        // Rows are recycled: a new view is inflated and its views cached in the tag only when
        // there is none to reuse.
        if (convertView == null) {
            holder = new FavouriteViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.users_center_favourite_item,
                    null);
            holder.portrait = (HDPortrait) convertView.findViewById(R.id.favourte_item_portrait);
            holder.time = (TextView) convertView.findViewById(R.id.favourte_item_time);
            holder.nickname = (TextView) convertView.findViewById(R.id.favourte_item_nickname);
            holder.title = (TextView) convertView.findViewById(R.id.favourite_item_title);
            holder.voice = (HDVoice) convertView.findViewById(R.id.favourte_item_voice);
            holder.thumbs[0] = (ImageView) convertView.findViewById(R.id.is_good1);
            holder.thumbs[1] = (ImageView) convertView.findViewById(R.id.is_good2);
            holder.thumbs[2] = (ImageView) convertView.findViewById(R.id.is_good3);
            convertView.setTag(holder);
        } else
            holder = (FavouriteViewHolder) convertView.getTag();
        holder.portrait.loadImage(item.sentby.accountid, item.sentby.avatar, this.getHostState());
        holder.portrait.setRankBadge(item.sentby.faceid, item.sentby.viptypeid);
        holder.title.setText(item.title);
        holder.nickname.setText(item.sentby.nickname);
        holder.voice.getBubbleView().setBubble(UserTagType.Green, BubbleSide.LEFT, item.voicetime, 0,
                item.sentby.vcolor);
        holder.time.setText(CommonUtils.formatShortDateTimeString(item.created));
        holder.voice.getBubbleView().setVoice(item.voice, true, position);
        holder.voice.getBubbleView().setFid(item.fid);
        // Shows one thumb icon per unit of item.thumb, up to the three slots; thumb 2 shows the
        // first two and hides the third, and 0 or less hides all.
        for (int i = 0; i < holder.thumbs.length; i++) {
            if (i < item.thumb)
                holder.thumbs[i].setVisibility(View.VISIBLE);
            else
                holder.thumbs[i].setVisibility(View.GONE);
        }
        // Leaves room for the shown thumbs plus a fixed 30dp margin; with thumb 5 the min caps the
        // deduction at three 20dp icons.
        holder.title.setMaxWidth(activity.getResources().getDisplayMetrics().widthPixels - Math.min(item.thumb, holder.thumbs.length) *
                CommonUtils.dpToPx(20.0F, activity) - CommonUtils.dpToPx(30.0F, activity));
        return convertView;
    }

    /**
     * Sends the favourite add-or-cancel request; position is only carried to the callback so it
     * can remove that row on success.
     */
    public void addFavourite(int addCancel, int questionType, int voiceType, int vcid, int position) {
        CommonUtils.logWithTag("gx", "requestFavourite");
        ApiAsyncTask<ArguesAddfavorite> task = new FavouriteAddCallback(this,
                activity, position);
        ArguesAddfavorite.Input input = new ArguesAddfavorite.Input
                ();
        input.setAddcancel(addCancel);
        input.setQuestiontype(questionType);
        input.setVoicetype(voiceType);
        input.setVcid(vcid);
        task.send("argues/addfavorite", input);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps on header rows are ignored, since they have no favourite item.
        if (position < l.getHeaderViewsCount()) {
            return;
        }
        Common.FavoriteVoice fv = (Common.FavoriteVoice) l.getAdapter()
                .getItem(position);
        // The question id goes out as the question_id extra whatever the voice type.
        int fid = fv.questionid;
        int questionType = fv.questiontype;
        Intent intent = new Intent(getActivity(), GankActivity.class);
        intent.putExtra("question_id", fid);
        intent.putExtra("question_type", questionType);
        startActivity(intent);
    }
}
