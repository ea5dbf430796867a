/*
 * Lists argue questions for one category and opens the chosen one in GankActivity. loadList builds
 * a topics/getlist request from the paging ids held on the shared adapter, and GetListCallback
 * writes the reply back into that adapter. Each row shows the question, both participants with
 * portraits and voice bubbles, thumb icons, a friend marker, a listen count and the date.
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
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$ArgueInfo;
import com.zenvivel.venus.model.TopicsGetlist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

public class QuestionListFragment extends BaseCommentListFragment<Common$ArgueInfo> {
    @Override
    protected void onLoadData(boolean isRefresh, int lastlength, int page,
                              int pagesize) {
        // The offset and page arguments are ignored; paging comes only from the adapter's stored
        // ids, and the status is always 1.
        loadList(itemsAdapter.getFirstId(), itemsAdapter.getSinceId(), 1, isRefresh);
    }

    /**
     * sinceid and maxid use -1 as "unknown". A refresh or an unknown maxid asks for start page -1
     * and max id 0. Otherwise the request asks for the page after the highlighted one with the
     * stored max id; for example, highlight index 2 and maxid 900 request page 3 with maxid 900.
     */
    private void loadList(long sinceid, long maxid, int status,
                          boolean isRefresh) {
        ApiAsyncTask<TopicsGetlist> asyncTask = new GetListCallback (this, this, isRefresh);
        TopicsGetlist.Input getlistInput = new TopicsGetlist.Input();
        if (isRefresh || maxid == -1) {
            getlistInput.setStartpage(-1);
        } else {
            getlistInput.setStartpage(itemsAdapter.getHighlightIndex() + 1);
        }
        getlistInput.setOrderby(1);
        getlistInput.setStatus(status);
        getlistInput.setFilter(0);
        getlistInput.setCategoryid(categoryId);
        if (sinceid != -1) {
            getlistInput.setSinceid(sinceid);
        } else {
            getlistInput.setSinceid(0);
        }
        if (isRefresh || maxid == -1) {
            getlistInput.setMaxid(0);
        } else {
            getlistInput.setMaxid(maxid);
        }
        // The reply arrives asynchronously in GetListCallback, which gets the same isRefresh flag
        // and uses it to decide whether rows are cleared.
        asyncTask.send("topics/getlist", getlistInput);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent, Common$ArgueInfo item) {
        final GankItemHolder viewHolder;
        View view;
        // A new row is inflated and its views are cached in a GankItemHolder stored as the tag; a
        // recycled row gets its holder back from that tag.
        if (convertView == null) {
            view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.list_item_fristpage, null, false);
            viewHolder = new GankItemHolder();
            viewHolder.questionView = (TextView) view.findViewById(R.id.item_label);
            viewHolder.leftPortrait = (HDPortrait) view.findViewById(R.id.item_icon_left);
            viewHolder.rightPortrait = (HDPortrait) view.findViewById(R.id.item_icon_right);
            viewHolder.leftNameView = (TextView) view.findViewById(R.id.item_name_left);
            viewHolder.rightNameView = (TextView) view.findViewById(R.id.item_name_right);
            viewHolder.leftVoice = (HDVoice) view.findViewById(R.id.item_voice_left);
            viewHolder.rightVoice = (HDVoice) view.findViewById(R.id.item_voice_right);
            viewHolder.dateView = (TextView) view.findViewById(R.id.item_date);
            viewHolder.friendIcon = (ImageView) view.findViewById(R.id.is_friend);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (GankItemHolder) view.getTag();
        }
        // The three thumb icons are not cached in the holder, so they are looked up again on every
        // bind.
        ImageView[] isGoods = new ImageView[]{(ImageView) view
                .findViewById(R.id.is_good1),
                (ImageView) view.findViewById(R.id.is_good2),
                (ImageView) view.findViewById(R.id.is_good3)};
        // Shows the first item.thumb icons and hides the rest. For example, thumb 2 shows icons
        // one and two, thumb 0 hides all three, and any value above 3 shows all three.
        for (int i = 0; i < isGoods.length; i++) {
            if (i < item.thumb) {
                isGoods[i].setVisibility(View.VISIBLE);
            } else {
                isGoods[i].setVisibility(View.GONE);
            }
        }
        // The question text gets the screen width that remains after 20dp for each visible icon
        // (thumb capped at 3, plus isfriendquestion), a fixed 30dp and the measured date width.
        // For example, at 3x density on a 1080px screen with thumb 2, a friend question and a
        // 150px date: 1080 - 3*60 - 90 - 150 = 660px.
        viewHolder.questionView
                .setMaxWidth(
                        getActivity().getResources()
                                .getDisplayMetrics().widthPixels
                                - (Math.min(item.thumb, isGoods.length) + item.isfriendquestion)
                                * CommonUtils.dpToPx(20,
                                getActivity())
                                - CommonUtils.dpToPx(30,
                                getActivity())
                                - CommonUtils.measureTextWidth(
                                item.createdat,
                                getActivity().getResources()
                                        .getDimensionPixelSize(
                                                R.dimen.list_date_textsize)));
        // A negative view count hides the listen label; zero or more shows it with the count.
        if (item.viewcount < 0) {
            view.findViewById(R.id.listen_time).setVisibility(View.GONE);
        } else {
            TextView listenTime = (TextView) view.findViewById(R.id.listen_time);
            listenTime.setVisibility(View.VISIBLE);
            listenTime.setText(item.viewcount + "次收听");
        }
        if (item.isfriendquestion == 1) {
            viewHolder.friendIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.friendIcon.setVisibility(View.GONE);
        }
        viewHolder.questionView.setText(item.question);
        // Category 5200 gets red question text and every other category gets the normal list
        // colour. Both branches set the colour, so a recycled row never keeps the red.
        if (item.categoryid == 5200) {
            viewHolder.questionView.setTextColor(Color.RED);
        } else {
            viewHolder.questionView.setTextColor(getResources().getColor(R.color.list_item_color));
        }
        // The sender fills the left side with UserTagType.Green and the opponent fills the right
        // with UserTagType.Ora. Each bubble is styled with that side's voice time, kind and
        // colour.
        viewHolder.leftNameView.setText(item.sentby.nickname);
        viewHolder.leftPortrait
                .setRankBadge(item.sentby.faceid, item.sentby.viptypeid);
        viewHolder.leftPortrait.loadImage(
                item.sentby.avatar, getHostState());
        viewHolder.leftVoice.getBubbleView()
                .setClickable(false);
        viewHolder.leftVoice
                .getBubbleView()
                .applyStyle(UserTagType.Green,
                        BubbleSide.LEFT,
                        item.voicetime, item.sentby.kind,
                        item.sentby.vcolor);
        // The right-side views are set visible on each bind, so a recycled row always shows them.
        viewHolder.rightNameView.setVisibility(View.VISIBLE);
        viewHolder.rightNameView.setText(item.opponent.nickname);
        viewHolder.rightPortrait.setVisibility(View.VISIBLE);
        viewHolder.rightPortrait
                .setRankBadge(item.opponent.faceid, item.opponent.viptypeid);
        viewHolder.rightPortrait.loadImage(
                item.opponent.avatar, getHostState());
        viewHolder.rightVoice.setVisibility(View.VISIBLE);
        viewHolder.rightVoice.getBubbleView().setClickable(false);
        viewHolder.rightVoice
                .getBubbleView()
                .applyStyle(UserTagType.Ora,
                        BubbleSide.RIGHT,
                        item.opponentvoicetime, item.opponent.kind,
                        item.opponent.vcolor);
        viewHolder.dateView.setText(item.createdat);
        return view;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions below the header count are header rows and open nothing.
        if (position >= l.getHeaderViewsCount()) {
            Common$ArgueInfo model = (Common$ArgueInfo) l
                    .getAdapter().getItem(position);
            Intent intent = new Intent(getActivity(),
                    GankActivity.class);
            // Only question types 1 and 2 add question_id and question_type; any other type starts
            // GankActivity with extra_from alone.
            intent.putExtra("extra_from", 4);
            if (model.questiontype == 1) {
                intent.putExtra("question_id", model.getId_());
                intent.putExtra("question_type", 1);
            } else if (model.questiontype == 2) {
                intent.putExtra("question_id", model.getId_());
                intent.putExtra("question_type", 2);
            }
            startActivity(intent);
        }
    }
}
