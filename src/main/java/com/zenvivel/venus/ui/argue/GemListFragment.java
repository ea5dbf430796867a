/*
 * Shows a paged list of argue items from argues/getgemlist, with the asker and the opponent side
 * by side in each row. setListShownInternal builds each request from cursors held in itemsAdapter
 * and hands it to a GemListCallback, which writes the returned cursors back into the same adapter
 * and appends the rows. The values the next load-more sends are therefore whatever the last reply
 * stored. getItemView binds rows through a reused holder, and onListItemClick opens GankActivity
 * for the tapped question.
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
import com.zenvivel.venus.model.ArguesGetgemlist;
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
 * List fragment for the "argues/getgemlist" feed. Rows use the list_item_fristpage layout with
 * both speakers shown, and paging state is kept in itemsAdapter.
 */
public class GemListFragment extends BaseCommentListFragment<Common$ArgueInfo> {

    @Override
    public void setListShownInternal(boolean isRefresh, boolean animation) {
        // The callback gets this fragment twice: as the owner whose adapter and list it updates,
        // and as the Fragment the base task is built with.
        ApiAsyncTask<ArguesGetgemlist> task = new GemListCallback(this, this, isRefresh);

        ArguesGetgemlist.Input param = new ArguesGetgemlist.Input();
        // A refresh, or a list with no maxid1 yet, asks for startpage -1; otherwise it asks for
        // the page after the stored one, e.g. stored page 2 gives 3.
        if (isRefresh || itemsAdapter.getMaxid1() == null) {
            param.setStartpage(-1);
        } else {
            param.setStartpage(itemsAdapter.getPage() + 1);
        }
        // Since ids are sent on refresh too, and 0 stands in when the adapter holds none.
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
        task.send("argues/getgemlist", param);
    }

    @Override
    public void refreshIfEmpty() {
        // A first load happens only when the adapter exists and holds no rows, so a filled list is
        // left alone.
        if (itemsAdapter != null && itemsAdapter.getCount() == 0) {
            setListShownInternal(true, false);
        }
    }

    @Override
    protected View getItemView(int index, View convertView, ViewGroup parent, Common$ArgueInfo item) {
        GankItemHolder holder;
        // A new row inflates the layout and stores its views in a GankItemHolder tag, and a
        // recycled row reuses that tag. Because a recycled row keeps the last item's state, every
        // view below is set on each bind.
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
        // One good icon is shown per thumb, up to three: thumb 2 shows the first two and hides the
        // third, and thumb 0 or less hides all three.
        for (int i = 0; i < icongood.length; i++) {
            if (i < item.thumb) {
                icongood[i].setVisibility(View.VISIBLE);
            } else {
                icongood[i].setVisibility(View.GONE);
            }
        }

        if (item.isfriendquestion == 1) {
            holder.a.setVisibility(View.VISIBLE);
        } else {
            holder.a.setVisibility(View.GONE);
        }

        // The title width is the screen width, minus 20dp for each shown good icon and for the
        // friend flag, minus 30dp, minus the date's measured width. For example, thumb 5 on a
        // friend question counts min(5,3)+1 = 4 icons, which takes off 80dp.
        holder.c.setMaxWidth(getActivity().getResources().getDisplayMetrics().widthPixels
                - (Math.min(item.thumb, icongood.length) + item.isfriendquestion) * CommonUtils.dpToPx(20f, getActivity())
                - CommonUtils.dpToPx(30f, getActivity())
                - CommonUtils.measureDateWidth(
                        item.createdat,
                        getActivity().getResources().getDimensionPixelSize(R.dimen.list_date_textsize)));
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
        // The right-hand views are set visible on every bind rather than left to the layout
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

        // Positions below the header count are header rows and are ignored.
        if (position >= l.getHeaderViewsCount()) {
            Common$ArgueInfo item = (Common$ArgueInfo) l.getAdapter().getItem(position);
            Intent intent = new Intent(getActivity(), GankActivity.class);
            intent.putExtra("extra_from", 6);
            // Question types 1 and 2 pass the id and that same type; any other type starts
            // GankActivity with only extra_from 6.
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
