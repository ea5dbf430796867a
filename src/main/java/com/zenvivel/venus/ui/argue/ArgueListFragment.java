/*
 * Shows the hottest argue questions as a paged list of two-speaker rows. setListShownInternal
 * starts a request whose ArgueListCallback fills itemsAdapter, and that refills the list through
 * getItemView. getItemView binds each Common$ArgueInfo into a GankItemHolder showing asker and
 * opponent side by side. onListItemClick opens GankActivity for the tapped question.
 */
package com.zenvivel.venus.ui.argue;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ArguesGethottestlist;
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
 * Hottest-argue list paged through "argues/gethottestlist". ArgueListCallback applies each result
 * to itemsAdapter.
 */
public class ArgueListFragment extends BaseCommentListFragment<Common$ArgueInfo> {

    @Override
    public void refreshIfEmpty() {
        // Loads only when itemsAdapter exists and is empty. A null itemsAdapter triggers no request.
        if (itemsAdapter != null && itemsAdapter.getCount() == 0) {
            // Passes refresh=true, so the request starts at page -1 and the callback clears the
            // adapter before adding rows.
            setListShownInternal(true, false);
        }
    }

    @Override
    public void setListShownInternal(boolean refresh, boolean showProgress) {
        // The fragment is passed twice: once as the list the callback updates and once as the
        // Fragment the task is tied to.
        ApiAsyncTask<ArguesGethottestlist> callback = new ArgueListCallback(this, this, refresh);
        ArguesGethottestlist.Input input = new ArguesGethottestlist.Input();
        // A refresh asks for start page -1; otherwise the next page after the last one reported,
        // e.g. a stored page of 2 requests page 3. The non-refresh path needs itemsAdapter to be
        // set.
        if (refresh) {
            input.setStartpage(-1);
        } else {
            input.setStartpage(itemsAdapter.getPage() + 1);
        }
        callback.request("argues/gethottestlist", input);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent, Common$ArgueInfo item) {
        GankItemHolder holder = null;
        // Views are looked up once per inflated row and kept in its tag; recycled rows reuse that
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_fristpage, null, false);
            holder = new GankItemHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.item_label);

            holder.portrait = (HDPortrait) convertView.findViewById(R.id.item_icon_left);
            holder.replyPortrait = (HDPortrait) convertView.findViewById(R.id.item_icon_right);

            holder.timeView = (TextView) convertView.findViewById(R.id.item_name_left);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_name_right);

            holder.voiceView = (HDVoice) convertView.findViewById(R.id.item_voice_left);
            holder.replyVoiceView = (HDVoice) convertView.findViewById(R.id.item_voice_right);

            holder.countView = (TextView) convertView.findViewById(R.id.item_date);

            holder.icon = (ImageView) convertView.findViewById(R.id.is_friend);

            convertView.setTag(holder);
        } else {
            holder = (GankItemHolder) convertView.getTag();
        }

        // A negative viewcount hides the listen count; zero or more shows it, e.g. 12 gives a
        // label beginning with 12. This view is looked up on every bind rather than held.
        if (item.viewcount < 0) {
            convertView.findViewById(R.id.listen_time).setVisibility(View.GONE);
        } else {
            TextView listenTime = (TextView) convertView.findViewById(R.id.listen_time);
            listenTime.setVisibility(View.VISIBLE);
            listenTime.setText(item.viewcount + "次收听");
        }

        ImageView[] good = {
                (ImageView) convertView.findViewById(R.id.is_good1),
                (ImageView) convertView.findViewById(R.id.is_good2),
                (ImageView) convertView.findViewById(R.id.is_good3)
        };
        // item.thumb sets how many of the three badges show: thumb 2 shows the first two and hides
        // the third, 0 or less hides all, and any value above 3 shows all three.
        for (int i = 0; i < good.length; i++) {
            if (i < item.thumb) {
                good[i].setVisibility(View.VISIBLE);
            } else {
                good[i].setVisibility(View.GONE);
            }
        }

        // Width left for the title: screen width minus 20dp per shown badge and per friend marker,
        // minus 30dp, minus the measured date width. At 1080px wide and 3x density with thumb 2,
        // isfriendquestion 1 and a 150px date: 1080 - 3*60 - 90 - 150 = 660px. min() caps the
        // badge count at three to match what is drawn.
        int needMaxWidth = getActivity().getResources().getDisplayMetrics().widthPixels -
                (Math.min(item.thumb, good.length) + item.isfriendquestion) * CommonUtils.dpToPx(20.0F, getActivity()) -
                CommonUtils.dpToPx(30.0F, getActivity()) - CommonUtils.measureTextWidth(item.createdat, getActivity().getResources().getDimensionPixelSize(R.dimen.list_date_textsize));
        holder.nameView.setMaxWidth(needMaxWidth);

        if (item.isfriendquestion == 1) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        holder.nameView.setText(item.question);
        // Category 5200 titles are drawn red; the normal color is set explicitly because a
        // recycled row may still be red.
        if (item.categoryid == 5200) {
            holder.nameView.setTextColor(Color.RED);
        } else {
            holder.nameView.setTextColor(getResources().getColor(R.color.list_item_color));
        }
        holder.timeView.setText(item.sentby.nickname);
        holder.portrait.setRankBadge(item.sentby.faceid, item.sentby.viptypeid);
        holder.portrait.loadImage(item.sentby.avatar, getHostState());
        // Bubbles are only styled here and made non-clickable; the sender side uses Green on the
        // left, the opponent side Ora on the right.
        holder.voiceView.getBubbleView().setClickable(false);
        holder.voiceView.getBubbleView().applyStyle(UserTagType.Green, BubbleSide.LEFT, item.voicetime,
                item.sentby.kind, item.sentby.vcolor);

        holder.contentView.setVisibility(View.VISIBLE);
        holder.contentView.setText(item.opponent.nickname);
        holder.replyPortrait.setVisibility(View.VISIBLE);
        holder.replyPortrait.setRankBadge(item.opponent.faceid, item.opponent.viptypeid);
        holder.replyPortrait.loadImage(item.opponent.avatar, getHostState());
        holder.replyVoiceView.setVisibility(View.VISIBLE);
        holder.replyVoiceView.getBubbleView().setClickable(false);
        holder.replyVoiceView.getBubbleView().applyStyle(UserTagType.Ora, BubbleSide.RIGHT, item.opponentvoicetime,
                item.opponent.kind, item.opponent.vcolor);
        holder.countView.setText(item.createdat);

        return convertView;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header rows are skipped. The position counts headers, so the item comes from the
        // ListView's own adapter, which accounts for them.
        if (position >= l.getHeaderViewsCount()) {
            Common$ArgueInfo holder = (Common$ArgueInfo) l.getAdapter().getItem(position);
            Intent intent = new Intent(getActivity(), GankActivity.class);
            intent.putExtra("extra_from", 5);

            // Only question types 1 and 2 add an id and type; any other type starts GankActivity
            // with just extra_from 5.
            if (holder.questiontype == 1) {
                intent.putExtra("question_id", holder.getId_());
                intent.putExtra("question_type", 1);
            } else if (holder.questiontype == 2) {
                intent.putExtra("question_id", holder.getId_());
                intent.putExtra("question_type", 2);
            }
            startActivity(intent);
        }
    }
}
