/*
 * Shows a paged list of argue items from argues/getnewbielist, with rows drawn the same way as the
 * gem list: asker and opponent side by side. setListShownInternal sends only a start page, chosen
 * from state in itemsAdapter. NewbieListCallback stores the returned page, maxid and sinceid back
 * in that adapter. refreshIfEmpty starts a first load for an empty list, and a tap opens
 * GankActivity with extra_from 7.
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
import com.zenvivel.venus.model.ArguesGetnewbielist;
import com.zenvivel.venus.model.Common$ArgueInfo;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.GankItemHolder;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

/**
 * NewbieListFragment
 */
public class NewbieListFragment extends BaseCommentListFragment<Common$ArgueInfo> {

    @Override
    public void setListShownInternal(boolean isRefresh, boolean animation) {
        // This fragment is passed both as the owner the callback updates and as the Fragment the
        // base task is built with.
        ApiAsyncTask<ArguesGetnewbielist> task = new NewbieListCallback(this, this, isRefresh);

        ArguesGetnewbielist.Input param = new ArguesGetnewbielist.Input();
        // A refresh, or no maxid1 stored yet, asks for startpage -1; otherwise page+1, e.g. stored
        // page 3 gives 4.
        if (isRefresh || itemsAdapter.getMaxid1() == null) {
            param.setStartpage(-1);
        } else {
            param.setStartpage(itemsAdapter.getPage() + 1);
        }
        // No since or max ids are sent here; the stored maxid1 only decides between the first page
        // and the next one.
        task.send("argues/getnewbielist", param);
    }

    @Override
    public void refreshIfEmpty() {
        // A first load happens only when the adapter exists and has no rows.
        if (itemsAdapter != null && itemsAdapter.getCount() == 0) {
            setListShownInternal(true, false);
        }
    }

    @Override
    protected View getItemView(int index, View convertView, ViewGroup parent, Common$ArgueInfo item) {
        GankItemHolder holder;
        // A new row inflates and tags a GankItemHolder, and a recycled row reuses it. Every view
        // below is therefore set on each bind, so no state from an earlier item is left behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_fristpage, null, false);
            holder = new GankItemHolder();
            holder.c = (TextView) convertView.findViewById(R.id.item_label);
            holder.d = (HDPortrait) convertView.findViewById(R.id.item_icon_left);
            holder.e = (HDPortrait) convertView.findViewById(R.id.item_icon_right);
            holder.h = (TextView) convertView.findViewById(R.id.item_name_left);
            holder.i = (TextView) convertView.findViewById(R.id.item_name_right);
            holder.f = (HDVoice) convertView.findViewById(R.id.item_voice_left);
            holder.g = (HDVoice) convertView.findViewById(R.id.item_voice_right);
            holder.j = (TextView) convertView.findViewById(R.id.item_date);
            holder.a = (ImageView) convertView.findViewById(R.id.is_friend);
            convertView.setTag(holder);
        } else {
            holder = (GankItemHolder) convertView.getTag();
        }

        // add listenTime support here
        if (item.viewcount < 0) {
            convertView.findViewById(R.id.listen_time).setVisibility(View.GONE);
        } else {
            TextView listenTimeTextView = (TextView) convertView.findViewById(R.id.listen_time);
            listenTimeTextView.setVisibility(View.VISIBLE);
            listenTimeTextView.setText(item.viewcount + "次收听");
        }

        ImageView[] icongood = new ImageView[] { (ImageView) convertView.findViewById(R.id.is_good1),
                (ImageView) convertView.findViewById(R.id.is_good2), (ImageView) convertView.findViewById(R.id.is_good3) };
        // One good icon is shown per thumb, capped at three; thumb 1 shows only the first.
        for (int i = 0; i < icongood.length; i++) {
            if (i < item.thumb) {
                icongood[i].setVisibility(View.VISIBLE);
            } else {
                icongood[i].setVisibility(View.GONE);
            }
        }

        // The title width is the screen width, minus 20dp per shown good icon plus the friend
        // flag, minus 30dp and the date width; e.g. thumb 2 on a friend question takes off 60dp.
        holder.c.setMaxWidth(getActivity().getResources().getDisplayMetrics().widthPixels
                - (Math.min(item.thumb, icongood.length) + item.isfriendquestion) * CommonUtils.dpToPx(20f, getActivity())
                - CommonUtils.dpToPx(30f, getActivity())
                - CommonUtils.measureDateWidth(
                        item.createdat,
                        getActivity().getResources().getDimensionPixelSize(R.dimen.list_date_textsize)));

        // The width above uses item fields, not view visibility, so setting the friend icon after
        // it gives the same result.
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
        holder.f.getBubbleView().setClickable(false);
        holder.f.getBubbleView().setBubble(UserTagType.Green, BubbleSide.LEFT, item.voicetime, item.sentby.kind, item.sentby.vcolor);
        // The right-hand views are set visible on each bind rather than left to the layout
        // default.
        holder.i.setVisibility(View.VISIBLE);
        holder.i.setText(item.opponent.nickname);
        holder.e.setVisibility(View.VISIBLE);
        holder.e.setRankBadge(item.opponent.faceid, item.opponent.viptypeid);
        holder.e.loadImage(item.opponent.avatar, getHostState());
        holder.g.setVisibility(View.VISIBLE);
        holder.g.getBubbleView().setClickable(false);
        holder.g.getBubbleView()
                .setBubble(UserTagType.Ora, BubbleSide.RIGHT, item.opponentvoicetime, item.opponent.kind, item.opponent.vcolor);
        holder.j.setText(item.createdat);

        return convertView;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header rows sit below the header count and are skipped.
        if (position >= l.getHeaderViewsCount()) {
            Common$ArgueInfo item = (Common$ArgueInfo) l.getAdapter().getItem(position);
            Intent intent = new Intent(getActivity(), GankActivity.class);
            intent.putExtra("extra_from", 7);
            // Question types 1 and 2 pass the id and that type; any other type opens GankActivity
            // with only extra_from 7.
            if (item.questiontype == 1) {
                intent.putExtra("question_id", item.getId_());
                intent.putExtra("question_type", 1);
            } else if (item.questiontype == 2) {
                intent.putExtra("question_id", item.getId_());
                intent.putExtra("question_type", 2);
            }
            startActivity(intent);
        }
    }

}
