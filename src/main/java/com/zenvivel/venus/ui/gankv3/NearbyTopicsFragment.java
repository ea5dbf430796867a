/*
 * Shows nearby topics under a header row of nearby users; both are fetched with the position held
 * in the shared channelInfo. initContent builds the views and calls setListShownInternal(true,
 * true), which starts a LocationRefreshTask. That task's callback stores the position and
 * re-enters setListShownInternal with animate false, which requests the first page of users and of
 * topics. TopicsLoadCallback and NearbyUsersLoadCallback fill itemsAdapter and gridAdapter and
 * store the paging state that the next button and load-more read back. Tapping a row records the
 * topic so onActivityResult and onStateSaved can later patch its like counts in place.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.EventTracker;
import com.android.lib.image.ImageLoader;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.Common$TpAvatar;
import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.TopicsTpgetlist;
import com.zenvivel.venus.model.TopicsTpgetlist;
import com.zenvivel.venus.model.UsercenterGetusersnearby;
import com.zenvivel.venus.model.UsercenterGetusersnearby;
import com.zenvivel.venus.model.UsercenterGetusersnearby;
import com.zenvivel.venus.ui.commune.StateListener;
import com.zenvivel.venus.ui.commune.StateListenerHub;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.ui.gankv2.GankListAdapter;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.LinkTouchListener;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.UserTagType;

import java.util.ArrayList;

public class NearbyTopicsFragment extends GankBaseListFragment<Common$Tps> implements View.OnClickListener, StateListener {

    private TextView titleView;

    private Button nextButton;

    HDListView nearbyGrid;

    /**
     * Holds copies of the users currently shown in the header grid; NearbyUsersLoadCallback
     * refills it only when a response has at least four users.
     */
    ArrayList<UsercenterGetusersnearby.UsercenterGetusersnearbyDataUsers> nearbyUsers = null;

    View headerView;

    /**
     * setListShownInternal uses this to choose between a lookup and the requests; it starts at 0,
     * and only mode 0 sends requests here.
     */
    private int loadMode = 0;

    /**
     * Id of the topic last opened; onStateSaved ignores any bundle whose "type" differs from it.
     */
    public int currentTopicId;

    private Drawable zanDrawable;

    private Drawable zanHighlightDrawable;

    /**
     * Data index (header rows excluded) of the last tapped row; onActivityResult uses it, and
     * clickedTopicIndex holds the same value for onStateSaved.
     */
    private int clickedPosition;

    private int clickedTopicIndex;

    BaseListAdapter<UsercenterGetusersnearby.UsercenterGetusersnearbyDataUsers> gridAdapter = new NearbyUsersGridAdapter(this, getActivity());

    ArrayList<Integer> selectedIds = new ArrayList<Integer>();

    private StateListenerHub communeManager;

    /**
     * District from the last LocationRefreshTask fix; while it is null, loadMode 3 also triggers a
     * lookup.
     */
    String cityName;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        CommonUtils.logWithTag("gx_LocationTopicsListFragment", "onAfterActivityCreated");
        // Registered here and removed in onDestroy; the hub delivers the bundles handled by
        // onStateSaved.
        communeManager = StateListenerHub.getInstance();
        communeManager.addListener(this);
        setHasOptionsMenu(true);

        nearbyUsers = new ArrayList<UsercenterGetusersnearby.UsercenterGetusersnearbyDataUsers>();
        itemsAdapter = new GankListAdapter(this, getActivity());
        // The header holds the title, the next button and the nearby-users list; it is added to
        // the list before any adapter is set, because TopicsLoadCallback sets the adapter on the
        // first response.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.nearby_header_item, null);
        nearbyGrid = (HDListView) headerView.findViewById(R.id.gridView);
        titleView = (TextView) headerView.findViewById(R.id.nearby_title);
        nextButton = (Button) headerView.findViewById(R.id.nearby_next_btn);

        getListView().setSelected(true);
        getListView().setOnRefreshListener(bottomListener);
        getListView().setOnScrollStateChangedListener(this);
        getListView().setOnEmptyViewListener(stateListener);
        getListView().setOnLoadMoreListener(loadMoreScrollListener);
        getListView().setDivider(null);
        getListView().setDividerHeight(10);
        getListView().setSelector(new ColorDrawable(0));
        getListView().setBackgroundColor(getResources().getColor(R.color.getlistview_bg_color));

        zanDrawable = getResources().getDrawable(R.drawable.common_zan);
        // setCompoundDrawables draws nothing for a drawable without bounds, so these take their
        // intrinsic size.
        zanDrawable.setBounds(0, 0, zanDrawable.getIntrinsicWidth(),
                zanDrawable.getIntrinsicHeight());

        zanHighlightDrawable = getResources().getDrawable(R.drawable.common_zan_highligt);
        zanHighlightDrawable.setBounds(0, 0, zanHighlightDrawable.getIntrinsicWidth(),
                zanHighlightDrawable.getIntrinsicHeight());

        nextButton.setOnClickListener(this);
        titleView.setText("附近杠友");
        getListView().addHeaderView(headerView);
        nearbyGrid.setAdapter(gridAdapter);
        nearbyGrid.setDivider(null);

        // nearbyUsers is still empty at this point, so the grid has no rows until
        // NearbyUsersLoadCallback fills it.
        gridAdapter.clear();
        gridAdapter.addAll(nearbyUsers);
        setListShownInternal(true, true);
    }

    /**
     * With hasData and animate both true and loadMode 0 (or loadMode 3 with no cityName yet), this
     * only starts a LocationRefreshTask, whose callback returns here with (true, false).
     * Otherwise, in mode 0, it loads nearby users and a topics page. Nothing runs while the
     * fragment is detached.
     */
    @Override
    public void setListShownInternal(boolean hasData, boolean animate) {
        if (getActivity() != null) {
            if (hasData && animate && (loadMode == 0 || (cityName == null && loadMode == 3))) {
                new LocationRefreshTask(this, VenusApplication.getInstance(), true);
            } else {
                if (loadMode == 0) {
                    loadNearbyUsers(true, false);

                    ApiAsyncTask<TopicsTpgetlist> cb = new TopicsLoadCallback(this, this);
                    TopicsTpgetlist.Input rinput = new TopicsTpgetlist.Input();
                    rinput.setLat(String.valueOf(channelInfo.lat));
                    rinput.setLng(String.valueOf(channelInfo.lng));
                    rinput.setStatus(1);
                    // A refresh (hasData true) restarts at page -1. Load-more continues from the
                    // adapter: for example, a highlight index of 2 sends startpage 3 together with
                    // the stored maxid and sinceid.
                    if (hasData) {
                        rinput.setStartpage(-1);
                    } else {
                        rinput.setStartpage(itemsAdapter.getHighlightIndex() + 1);
                        rinput.setMaxid(itemsAdapter.getMaxId());
                        rinput.setSinceid(itemsAdapter.getSinceId());
                    }
                    cb.send("topics/tpgetlist", rinput);
                }
            }

            // Only the initial animated call stops any voice playing under the "bubble" tag.
            if (animate) {
                PlayerManager.getInstance().stopByTag("bubble");
            }
        }
    }

    /**
     * Applies a like change passed back through the static
     * BaseCommentListFragment.NO_EXPANDED_POS. A value of 0 clears myup1 and lowers up1 by one, a
     * value of 1 sets myup1 and raises up1, and other values change nothing. For example, up1 5
     * with flag 1 becomes 6.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (BaseCommentListFragment.NO_EXPANDED_POS == 0 || BaseCommentListFragment.NO_EXPANDED_POS == 1) {
            if (BaseCommentListFragment.NO_EXPANDED_POS == 0) {
                itemsAdapter.getItem(clickedPosition).myup1 = 0;
                itemsAdapter.getItem(clickedPosition).up1 = itemsAdapter.getItem(clickedPosition).up1 - 1;
            } else if (BaseCommentListFragment.NO_EXPANDED_POS == 1) {
                itemsAdapter.getItem(clickedPosition).myup1 = 1;

                itemsAdapter.getItem(clickedPosition).up1 = itemsAdapter.getItem(clickedPosition).up1 + 1;
            }
        }

        getListView().setAdapter(itemsAdapter);
        // Scrolls back to the tapped row's data index plus 3.
        getListView().setSelection(clickedPosition + 3);
        // Reset to -1 so a later result cannot apply the same change again.
        BaseCommentListFragment.NO_EXPANDED_POS = -1;
    }

    /**
     * A recycled convertView carries its TopicItemHolder in its tag, so each field is rewritten
     * for the new topic.
     */
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent, Common$Tps data) {
        final TopicItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.common_list_item, null);
            holder = new TopicItemHolder(this, convertView);
        } else {
            holder = (TopicItemHolder) convertView.getTag();
        }

        // mark 0 hides the badge; mark 2 uses common_recommended, and any other nonzero mark uses
        // common_recommended2.
        holder.recommendView.setVisibility(data.mark == 0 ? View.GONE : View.VISIBLE);
        holder.recommendView
                .setImageResource(data.mark == 2 ? R.drawable.common_recommended
                        : R.drawable.common_recommended2);

        // With a photo, the 1-px divider sits 12 dp below the picture. Without one, the picture is
        // hidden, the title gets 12 dp of right padding, and the divider sits below the forum
        // label.
        if (data.photo != null && data.photo.length() > 0) {
            holder.picView.setVisibility(View.VISIBLE);
            holder.titleView.setPadding(0, 0, 0, 0);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    1);
            lp.topMargin = CommonUtils.dpToPx(12.0F, getActivity());
            lp.addRule(RelativeLayout.BELOW, R.id.item_pic);
            holder.lineView.setLayoutParams(lp);

            new ImageLoader(getHostState()).load(data.photo).scaleType(ImageView.ScaleType.CENTER_CROP)
                    .maxWidth(getResources().getDisplayMetrics().widthPixels)
                    .placeholder(0)
                    .into(holder.picView);
        } else {
            holder.picView.setVisibility(View.GONE);
            holder.titleView.setPadding(0, 0, CommonUtils.dpToPx(12.0F, getActivity()), 0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    1);
            lp.topMargin = CommonUtils.dpToPx(12.0F, getActivity());
            lp.addRule(RelativeLayout.BELOW, R.id.item_fm);
            holder.lineView.setLayoutParams(lp);
        }

        // With tags, the title is a span built from the first tag and the question, made tappable
        // by LinkTouchListener; otherwise it is plain text.
        if (data.tag.size() > 0) {
            holder.titleView
                    .setText(CommonUtils.buildTopicSpan(getActivity(), -1, data.id_, data.question, data.tag.get(0)));
            holder.titleView.setOnTouchListener(new LinkTouchListener());
        } else {
            holder.titleView.setText(data.question);
        }

        holder.commentsView.setText(String.valueOf(data.cmtcount));
        // The date field shows the topic's distance.
        holder.dateView.setText(String.valueOf(data.distance));
        holder.nameView.setText("by " + data.sentby.nickname);
        holder.nameView.setOnClickListener(new AuthorClickListener(this, data));
        if (data.plugins == 0) {
            CommonUtils.setRightDrawable(getActivity(), 0, holder.nameView);
        } else {
            CommonUtils.setRightDrawable(getActivity(), R.drawable.com_pk, holder.nameView);
        }

        holder.fmView.setText(Html.fromHtml("来自 " + CommonUtils.wrapColorFont("#fd9095", data.fminfo.title)));

        holder.fmView.setOnClickListener(new ForumClickListener2(this, data));

        holder.playView.setBubbleStyle(UserTagType.Gray, data.voicetime, -1, 3);
        holder.playView.setVoice(data.voice, true, position);
        holder.playView.setFid(data.fid1);

        // The host activity gets play events only when iscovered1 is 0; the cast requires the host
        // to be a NearbyAndNewPersonActivity.
        if (data.iscovered1 == 0) {
            holder.playView
                    .setOnBubbleViewPlayListener((NearbyAndNewPersonActivity) getActivity());
        } else {
            holder.playView.setOnBubbleViewPlayListener(null);
        }

        holder.picView.setOnClickListener(new PhotoClickListener(this, data));

        return convertView;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header rows are ignored; other rows map to data indices by subtracting the header count,
        // so position 3 under one header is item 2.
        if (position >= l.getHeaderViewsCount()) {
            clickedPosition = position - l.getHeaderViewsCount();
            Common$Tps data = itemsAdapter.getItem(position - l.getHeaderViewsCount());
            currentTopicId = data.id_;
            clickedTopicIndex = clickedPosition;
            Intent intent = new Intent(getActivity(), GankActivity.class);
            intent.putExtra("extra_from", 11);
            // questiontype 1 or 2 adds the id and type; any other type opens GankActivity with
            // only extra_from 11.
            if (data.questiontype == 1) {
                intent.putExtra("question_id", data.getId_());
                intent.putExtra("question_type", 1);
            } else if (data.questiontype == 2) {
                intent.putExtra("question_id", data.getId_());
                intent.putExtra("question_type", 2);
            }
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nearby_next_btn:
                // The next button asks for the following page of nearby users.
                loadNearbyUsers(false, false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onPageStart("HDThemeViewController");
    }

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.onPageEnd("HDThemeViewController");
    }

    /**
     * Requests eight nearby users for the header. If channelInfo has no position (lat and lng both
     * 0), it starts a NearbyLocationTask instead.
     */
    public void loadNearbyUsers(final boolean firstPage, final boolean fromRefresh) {
        if (channelInfo.lat == 0 && channelInfo.lng == 0) {
            new NearbyLocationTask(this, getVenusApplication()
                    .getApplicationContext(), true);
        } else {
            ApiAsyncTask<UsercenterGetusersnearby> cb = new NearbyUsersLoadCallback(this, this);
            UsercenterGetusersnearby.Input rinput = new UsercenterGetusersnearby.Input();
            // A first page, or a nonzero selected index (from the last lastpage), restarts at -1;
            // otherwise the request is highlight index + 1, so 2 gives 3.
            if (!firstPage) {
                if (gridAdapter.getSelectedIndex() == 0) {
                    rinput.setStartpage(gridAdapter.getHighlightIndex() + 1);
                } else {
                    rinput.setStartpage(-1);
                }
            } else {
                rinput.setStartpage(-1);
            }
            rinput.setLat(channelInfo.lat);
            rinput.setLng(channelInfo.lng);
            rinput.setLocation(channelInfo.location);
            rinput.setGender(-1);
            rinput.setNum(8);
            cb.send("usercenter/getusersnearby", rinput);
        }
    }

    /**
     * Follows (type 1, when f is true) or unfollows (type 2) userid, with source 13 set before
     * sending; FollowCallback2 restyles followBtn with the result.
     */
    void followUser(final boolean f, final int userid, final Button followBtn) {
        ApiAsyncTask<FeedsFollow> cb = new FollowCallback2(this, getActivity(), userid, f, followBtn);
        FeedsFollow.Input rinput = new FeedsFollow.Input();
        rinput.setTargetid(userid);
        if (f) {
            rinput.setType(1);
        } else {
            rinput.setType(2);
        }
        ApiAsyncTask.setFromSource(13);
        cb.send("feeds/follow", rinput);
    }

    /**
     * Patches the like list of the item at clickedTopicIndex. When "message" is false, it removes
     * the first upby entry with the current account id and sets total to count − 1. When it is
     * true, it prepends the user's own avatar and sets count + 1, so 4 becomes 5.
     */
    @Override
    public void onStateSaved(Bundle bundle) {
        if (bundle.getInt("type") != currentTopicId)
            return;
        boolean message = bundle.getBoolean("message");
        int count = itemsAdapter.getItem(clickedTopicIndex).up.total;
        if (!message) {
            for (int i = 0; i < itemsAdapter.getItem(clickedTopicIndex).up.upby.size(); i++) {
                if (itemsAdapter.getItem(clickedTopicIndex).up.upby.get(i).accountid == channelInfo.accountId) {
                    itemsAdapter.getItem(clickedTopicIndex).up.upby.remove(i);
                    break;
                }
            }
            itemsAdapter.getItem(clickedTopicIndex).up.setMyup(0);
            itemsAdapter.getItem(clickedTopicIndex).up.setTotal(count - 1);
        } else {
            Common$TpAvatar avatar = new Common$TpAvatar();

            avatar.setNickname(channelInfo.nickname);
            avatar.setAccountid(channelInfo.accountId);
            avatar.setAvatar(channelInfo.avatar);

            itemsAdapter.getItem(clickedTopicIndex).up.upby.add(0, avatar);
            itemsAdapter.getItem(clickedTopicIndex).up.setMyup(1);
            itemsAdapter.getItem(clickedTopicIndex).up.setTotal(count + 1);
        }
        itemsAdapter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initContent.
        StateListenerHub.getInstance().removeListener(this);
    }
}
