/*
 * Lists the newest questions. onLoadData scrolls to the top on reload and sends a paged request,
 * and NewestQuestionsCallback writes the reply into itemsAdapter. getItemView binds each row's
 * question text, thumb icons, friend marker, listen count and both participants, and a tap opens
 * GankActivity. Unlike the nearby list it needs no location and shows no distance.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ArguesGetnewestlist;
import com.zenvivel.venus.model.Common$ArgueInfo;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

public class NewestQuestionFragment extends BaseCommentListFragment<Common$ArgueInfo> {

    @Override
    protected void onLoadData(boolean reloadFromStart, int maxId, int sinceid, int kind) {
        if (reloadFromStart && getActivity() != null) {
            getListView().setSelection(0);
        }
        // 加载最新消息
        ApiAsyncTask<ArguesGetnewestlist> callback = new NewestQuestionsCallback(this, this, reloadFromStart);
        ArguesGetnewestlist.Input input = new ArguesGetnewestlist.Input();
        // The next page is requested only for a non-reload load once data exists (maxId not -1):
        // page 2 requests 3. A reload or an empty adapter sends -1.
        if (!reloadFromStart && itemsAdapter.getMaxId() != -1) {
            input.setStartpage(itemsAdapter.getPage() + 1);
        } else {
            input.setStartpage(-1);
        }
        callback.send("argues/getnewestlist", input);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent, Common$ArgueInfo item) {
        GankItemHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_item_fristpage, null, false);
            holder = new GankItemHolder();
            holder.labelView = (TextView) convertView.findViewById(R.id.item_label);

            holder.leftPortrait = (HDPortrait) convertView.findViewById(R.id.item_icon_left);
            holder.rightPortrait = (HDPortrait) convertView.findViewById(R.id.item_icon_right);
            holder.leftNameView = (TextView) convertView.findViewById(R.id.item_name_left);
            holder.rightNameView = (TextView) convertView.findViewById(R.id.item_name_right);
            holder.leftVoice = (HDVoice) convertView.findViewById(R.id.item_voice_left);
            holder.rightVoice = (HDVoice) convertView.findViewById(R.id.item_voice_right);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_date);
            holder.friendIcon = (ImageView) convertView.findViewById(R.id.is_friend);
            convertView.setTag(holder);
        } else {
            holder = (GankItemHolder) convertView.getTag();
        }
        // A negative viewcount hides the listen counter; zero or more shows the count with its
        // suffix.
        if (item.viewcount < 0) {
            convertView.findViewById(R.id.listen_time).setVisibility(View.GONE);
        } else {
            TextView listenTxt = (TextView) convertView.findViewById(R.id.listen_time);
            listenTxt.setVisibility(View.VISIBLE);
            listenTxt.setText(item.viewcount +"次收听");
        }
        holder.labelView.setText(item.question);

        if (item.isfriendquestion == 1) {
            holder.friendIcon.setVisibility(View.VISIBLE);
        } else {
            holder.friendIcon.setVisibility(View.GONE);
        }


        ImageView[] imgs = new ImageView[3];
        imgs[0] = (ImageView) convertView.findViewById(R.id.is_good1);
        imgs[1] = (ImageView) convertView.findViewById(R.id.is_good2);
        imgs[2] = (ImageView) convertView.findViewById(R.id.is_good3);

        // thumb 1 shows is_good1 only; thumb 3 or more shows all three.
        for (int i = 0; i < imgs.length; i++) {
            if (i < item.thumb) {
                imgs[i].setVisibility(View.VISIBLE);
            } else {
                imgs[i].setVisibility(View.GONE);
            }
        }
        // Subtracts 20dp per shown icon and friend marker, 30dp and the date width. With a 720px
        // screen, 20dp=40px, 30dp=60px, thumb 1, no friend and a 100px date: 720 - 40 - 60 - 100 =
        // 520px.
        holder.labelView.setMaxWidth((getActivity().getResources().getDisplayMetrics().widthPixels)
                - (Math.min(item.thumb, imgs.length) + item.isfriendquestion) * CommonUtils.dpToPx(20, getActivity()) - CommonUtils.dpToPx(30, getActivity())
                - CommonUtils.measureTextWidth(item.createdat, getActivity().getResources().getDimensionPixelSize(R.dimen.list_date_textsize)));

        // categoryid 5200 turns the text red; all other rows reset the colour, so a recycled row
        // does not keep red.
        if (item.categoryid == 5200) {
            holder.labelView.setTextColor(Color.RED);
        } else {
            holder.labelView.setTextColor(getResources().getColor(R.color.list_item_color));
        }
        holder.leftNameView.setText(item.sentby.nickname);
        holder.leftPortrait.setRankBadge(item.sentby.faceid, item.sentby.viptypeid);
        holder.leftPortrait.loadImage(item.sentby.avatar, getHostState());
        // Non-clickable bubbles leave taps to the list row's click handler.
        holder.leftVoice.getBubbleView().setClickable(false);
        holder.leftVoice.getBubbleView().setStyle(UserTagType.Green, BubbleSide.LEFT, item.voicetime, item.sentby.kind,
                item.sentby.vcolor);

        // The right side is set visible on every bind, not left to the recycled row's state.
        holder.rightNameView.setVisibility(View.VISIBLE);
        holder.rightNameView.setText(item.opponent.nickname);
        holder.rightPortrait.setVisibility(View.VISIBLE);
        holder.rightPortrait.setRankBadge(item.opponent.faceid, item.opponent.viptypeid);
        holder.rightPortrait.loadImage(item.opponent.avatar, getHostState());
        holder.rightVoice.setVisibility(View.VISIBLE);
        holder.rightVoice.getBubbleView().setClickable(false);
        holder.rightVoice.getBubbleView().setStyle(UserTagType.Ora, BubbleSide.RIGHT, item.opponentvoicetime, item.opponent.kind,
                item.opponent.vcolor);
        holder.dateView.setText(item.createdat);
        return convertView;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (position < l.getHeaderViewsCount()) {
            return;
        }
        Common$ArgueInfo item = (Common$ArgueInfo) l.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), GankActivity.class);
        intent.putExtra("extra_from", 3);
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
