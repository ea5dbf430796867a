/*
 * Lists questions near the user. initContent takes the location from the activity's UserProfile,
 * and a latitude and longitude both exactly zero mean no position yet. ensureList either starts a
 * LocateNearbyTask, whose callback fills the profile and calls setListShownInternal, or calls
 * setListShownInternal directly. That method sends the request, and NearbyQuestionsCallback writes
 * the reply into itemsAdapter. getItemView binds each row, including a distance field, and a row
 * tap opens GankActivity.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.UserProfile;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.ArguesGetquestionsnearby;
import com.zenvivel.venus.model.ArguesGetquestionsnearby.ArguesGetquestionsnearbyDataQuestions;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

public class NearbyQuestionFragment extends BaseCommentListFragment<ArguesGetquestionsnearbyDataQuestions> {

    /**
     * LocateNearbyTask writes lat, lng and location into this object, and every nearby request
     * reads lat and lng from it.
     */
    UserProfile location;

    /**
     * Picks the empty image by location: with both coordinates at zero the loading-failed picture
     * is shown, otherwise the no-data picture. This tells an unknown position apart from an empty
     * result.
     */
    @Override
    protected View createDefaultEmptyView() {
        ImageView currentEmptyView = new ImageView(getActivity());
        if (location.lat == 0d && location.lng == 0d) {
            currentEmptyView.setImageResource(R.drawable.nearby_loadingfailed_pic);
        } else {
            currentEmptyView.setImageResource(R.drawable.nodate);
        }
        currentEmptyView.setScaleType(ImageView.ScaleType.CENTER);
        return currentEmptyView;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Assigned before super.initContent so location is set before base setup runs; each method
        // here that reads lat and lng would fail on a null field.
        location = ((BaseActivity) getActivity()).getUserProfile();
        super.initContent(savedInstanceState);
    }

    /**
     * Acts only when the adapter is missing or empty. With no position it creates a
     * LocateNearbyTask whose callback loads the list; with a known position it loads at once with
     * refresh set to true.
     */
    public void ensureList() {
        if (itemsAdapter == null || itemsAdapter.getCount() == 0) {
            if (location.lat == 0d && location.lng == 0d) {
                new LocateNearbyTask(this,getVenusApplication().getApplicationContext(), true);
            } else {
                setListShownInternal(true, false);
            }
        }
    }

    @Override
    public void setListShownInternal(boolean refresh, boolean animate) {
        if (location.lat == 0d && location.lng == 0d) {
            ensureList();
        }
        if (refresh && getActivity() != null) {
            getListView().setSelection(0);
        }
        // 加载最新消息
        ApiAsyncTask<ArguesGetquestionsnearby> callback = new NearbyQuestionsCallback(this, this, refresh);
        ArguesGetquestionsnearby.Input input = new ArguesGetquestionsnearby.Input();
        input.setLat(String.valueOf(location.lat));
        input.setLng(String.valueOf(location.lng));
        input.setMaxid(itemsAdapter.getMaxId());
        input.setSinceid(itemsAdapter.getSinceId());
        // Refresh restarts at page 0; otherwise the next page is asked for, e.g. adapter page 2
        // requests startpage 3.
        input.setStartpage(refresh ? 0 : itemsAdapter.getPage() + 1);
        callback.send("argues/getquestionsnearby", input);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent, ArguesGetquestionsnearbyDataQuestions item) {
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
            // The distance block is shown once at inflation; reused rows come from the same
            // inflation and keep it.
            convertView.findViewById(R.id.distance_layout).setVisibility(View.VISIBLE);
            holder.distanceView = (TextView) convertView.findViewById(R.id.distance_text);
            holder.friendIcon = (ImageView) convertView.findViewById(R.id.is_friend);

            convertView.setTag(holder);
        } else {
            holder = (GankItemHolder) convertView.getTag();
        }
        if (item.isfriendquestion == 1) {
            holder.friendIcon.setVisibility(View.VISIBLE);
        } else {
            holder.friendIcon.setVisibility(View.GONE);
        }

        ImageView[] imgs = new ImageView[3];
        imgs[0] = (ImageView) convertView.findViewById(R.id.is_good1);
        imgs[1] = (ImageView) convertView.findViewById(R.id.is_good2);
        imgs[2] = (ImageView) convertView.findViewById(R.id.is_good3);

        // Shows the first thumb icons: thumb 2 shows is_good1 and is_good2 and hides is_good3, and
        // thumb 0 hides all three.
        for (int i = 0; i < imgs.length; i++) {
            if (i < item.thumb) {
                imgs[i].setVisibility(View.VISIBLE);
            } else {
                imgs[i].setVisibility(View.GONE);
            }
        }
        // Leaves room for the icons and the date. With a 1080px screen, 20dp=60px, 30dp=90px,
        // thumb 2, a friend icon and a 150px date: 1080 - 3*60 - 90 - 150 = 660px. Math.min caps
        // thumb at three icons.
        holder.labelView.setMaxWidth((getActivity().getResources().getDisplayMetrics().widthPixels)
                - (Math.min(item.thumb, imgs.length) + item.isfriendquestion) * CommonUtils.dpToPx(20, getActivity()) - CommonUtils.dpToPx(30, getActivity())
                - CommonUtils.measureTextWidth(item.createdat, getActivity().getResources().getDimensionPixelSize(R.dimen.list_date_textsize)));
        // A negative viewcount hides the listen counter; zero or more shows it.
        if (item.viewcount < 0) {
            convertView.findViewById(R.id.listen_time).setVisibility(View.GONE);
        } else {
            TextView listenTxt = (TextView) convertView.findViewById(R.id.listen_time);
            listenTxt.setVisibility(View.VISIBLE);
            listenTxt.setText(item.viewcount +"次收听");
        }
        holder.labelView.setText(item.question);
        // Rows with categoryid 5200 turn red; every other row resets to the list colour, so a
        // recycled row does not keep red.
        if (item.categoryid == 5200) {
            holder.labelView.setTextColor(Color.RED);
        } else {
            holder.labelView.setTextColor(getResources().getColor(R.color.list_item_color));
        }
        holder.leftNameView.setText(item.sentby.nickname);
        holder.leftPortrait.setRankBadge(item.sentby.faceid, item.sentby.viptypeid);
        holder.leftPortrait.loadImage(item.sentby.avatar, getHostState());

        // A non-clickable bubble does not consume the tap, so the row click still fires.
        holder.leftVoice.getBubbleView().setClickable(false);
        holder.leftVoice.getBubbleView().setStyle(UserTagType.Green, BubbleSide.LEFT, item.voicetime, item.sentby.kind,
                item.sentby.vcolor);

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
        holder.distanceView.setText(item.distance);
        return convertView;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (position < l.getHeaderViewsCount()) {
            return;
        }
        ArguesGetquestionsnearbyDataQuestions item = (ArguesGetquestionsnearbyDataQuestions) l.getAdapter()
                .getItem(position);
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
