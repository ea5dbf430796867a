/*
 * Shows the top argue questions for a category as two-sided rows. The asker's name, avatar and
 * voice length sit on the left and the opponent's on the right. Each row also has a title, a
 * listen count, up to three thumb icons, a friend icon and the date. setListShownInternal asks
 * "argues/gettoplist" for a page through ArguesTopListCallback. getItemView binds each loaded
 * item. A row tap opens GankActivity for that question.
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
import com.zenvivel.venus.model.ArguesGettoplist;
import com.zenvivel.venus.ui.gankv2.AgainstFragment;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.GankItemHolder;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

public class ArguesTopListFragment extends
        AgainstFragment<ArguesGettoplist.ArguesGettoplistDataQuestions> {

    @Override
    protected View getItemView(int i, View view, ViewGroup viewGroup,
                               ArguesGettoplist.ArguesGettoplistDataQuestions object) {
        GankItemHolder holder;
        // Holder pattern: a new row is inflated and its child views are looked up once and kept in
        // the tag, while a recycled row reuses them.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.list_item_fristpage, null, false);
            holder = new GankItemHolder();
            holder.nameView = (TextView) view.findViewById(R.id.item_label);
            holder.portrait = (HDPortrait) view.findViewById(R.id.item_icon_left);
            holder.replyPortrait = (HDPortrait) view.findViewById(R.id.item_icon_right);
            holder.timeView = (TextView) view.findViewById(R.id.item_name_left);
            holder.contentView = (TextView) view.findViewById(R.id.item_name_right);
            holder.voiceView = (HDVoice) view.findViewById(R.id.item_voice_left);
            holder.replyVoiceView = (HDVoice) view.findViewById(R.id.item_voice_right);
            holder.countView = (TextView) view.findViewById(R.id.item_date);
            holder.icon = (ImageView) view.findViewById(R.id.is_friend);
            view.setTag(holder);
        } else {
            holder = (GankItemHolder) view.getTag();
        }
        // A negative viewcount hides the listen count, while 0 still shows "0次收听".
        if (object.viewcount < 0) {
            view.findViewById(R.id.listen_time).setVisibility(View.GONE);
        } else {
            TextView listen_time = (TextView) view
                    .findViewById(R.id.listen_time);
            listen_time.setVisibility(View.VISIBLE);
            listen_time.setText(object.viewcount + "次收听");
        }

        // The thumb icons and listen_time are looked up on every bind, not cached in the holder.
        ImageView[] goodIcon = new ImageView[3];
        goodIcon[0] = (ImageView) view.findViewById(R.id.is_good1);
        goodIcon[1] = (ImageView) view.findViewById(R.id.is_good2);
        goodIcon[2] = (ImageView) view.findViewById(R.id.is_good3);
        // An icon shows when its index is below thumb. For example, thumb 2 shows the first two
        // and hides the third, thumb 0 or less hides all, and 3 or more shows all.
        for (int n = 0; n < goodIcon.length; n++) {
            if (n < object.thumb) {
                goodIcon[n].setVisibility(View.VISIBLE);
            } else {
                goodIcon[n].setVisibility(View.GONE);
            }
        }
        // Caps thumbs at the three icons for the width sum. isfriendquestion counts as one more
        // icon when it is 1.
        int goodCount = Math.min(object.thumb, goodIcon.length);
        int rightFriend = object.isfriendquestion;


        // Title width = screen width − (20dp per visible icon + 30dp) − the date's text width. If
        // dpToPx gives 60 and 90 on a 1080px screen, with 2 thumbs, a friend and a 200px date, the
        // result is 1080 − (3·60 + 90) − 200 = 610.
        holder.nameView.setMaxWidth(getActivity().getResources().getDisplayMetrics().widthPixels
                        - ((goodCount + rightFriend) * CommonUtils.dpToPx(
                        20.0f, getActivity()) + CommonUtils.dpToPx(30.0f, getActivity()))
                        - CommonUtils.measureTextWidth(object.createdat, getActivity().getResources()
                        .getDimensionPixelSize(R.dimen.list_date_textsize))
        );

        if (object.isfriendquestion == 1) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.nameView.setText(object.question);
        // Questions in category 5200 get a red title; every other category resets to the list
        // color, which a recycled row needs.
        if (object.categoryid == 5200) {
            holder.nameView.setTextColor(Color.RED);
        } else {
            holder.nameView.setTextColor(getResources().getColor(R.color.list_item_color));
        }

        holder.timeView.setText(object.sentby.nickname);
        holder.portrait.setFaceInfo(
                object.sentby.faceid, object.sentby.viptypeid);
        holder.portrait.loadAvatar(
                object.sentby.avatar, getHostState());
        // The bubble is made non-clickable so it doesn't take the tap away from the row's item
        // click.
        holder.voiceView.getBubbleView().setClickable(false);
        holder.voiceView.getBubbleView().setBubble(
                UserTagType.Green, BubbleSide.LEFT,
                object.voicetime, object.sentby.kind, object.sentby.vcolor);

        // The opponent views are made visible on every bind, so a recycled row always shows the
        // right-hand side.
        holder.contentView.setVisibility(View.VISIBLE);
        holder.contentView.setText(object.opponent.nickname);
        holder.replyPortrait.setVisibility(View.VISIBLE);
        holder.replyPortrait.setFaceInfo(object.opponent.faceid,
                object.opponent.viptypeid);
        holder.replyPortrait.loadAvatar(object.opponent.avatar,
                getHostState());
        holder.replyVoiceView.setVisibility(View.VISIBLE);
        holder.replyVoiceView.getBubbleView().setClickable(false);
        holder.replyVoiceView.getBubbleView().setBubble(UserTagType.Ora,
                BubbleSide.RIGHT, object.opponentvoicetime,
                object.opponent.kind, object.opponent.vcolor);
        holder.countView.setText(object.createdat);


        return view;
    }


    @Override
    public void setListShownInternal(boolean shown, boolean animate) {
        ApiAsyncTask<ArguesGettoplist> getlistcallback = new ArguesTopListCallback(this, this);
        ArguesGettoplist.Input input = new ArguesGettoplist.Input();
        // When shown is true the request asks for start page -1. Otherwise it asks for the page
        // after the adapter's current one.
        input.setStartpage(shown ? -1 : itemsAdapter.getPage() + 1);
        input.setCategoryid(categoryId);
        getlistcallback.send("argues/gettoplist", input);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions count header views, so taps on headers are ignored. l.getAdapter() uses the
        // same header-inclusive positions, so getItem gets the item under the tap.
        if (position < l.getHeaderViewsCount()) {
            return;
        }

        ArguesGettoplist.ArguesGettoplistDataQuestions item = (ArguesGettoplist.ArguesGettoplistDataQuestions) l
                .getAdapter().getItem(position);

        Intent it = new Intent(getActivity(), GankActivity.class);
        it.putExtra("question_id", item.getId_());
        it.putExtra("question_type", item.questiontype);
        startActivity(it);
    }

}
