/*
 * Shows a list of new-user topics under a header that holds a four-cell grid of nearby new users
 * who can be followed. initContent builds the header and both adapters. The first
 * setListShownInternal call then starts a location lookup through UserInfoLoadTask, whose callback
 * calls setListShownInternal again with animate false to request users and topics.
 * TopicsListCallback and UserListCallback fill itemsAdapter and userAdapter with the results and
 * with paging ids. Like changes made on an opened topic come back through onActivityResult and
 * through onStateSaved from StateListenerHub; the fragment registers with the hub in initContent
 * and unregisters in onDestroy.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.graphics.Color;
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

import com.android.lib.image.ImageLoader;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.Common$TpAvatar;
import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.TopicsGetnewuserlist;
import com.zenvivel.venus.model.TopicsGetnewuserlist;
import com.zenvivel.venus.model.UsercenterGetnewuser;
import com.zenvivel.venus.model.UsercenterGetnewuser;
import com.zenvivel.venus.model.UsercenterGetnewuser;
import com.zenvivel.venus.ui.commune.StateListener;
import com.zenvivel.venus.ui.commune.StateListenerHub;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.ui.gankv2.GankListAdapter;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.LinkTouchListener;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.UserTagType;

import java.util.ArrayList;

public class TopicListFragment2 extends
        GankBaseListFragment<Common$Tps> implements View.OnClickListener
      , StateListener {
    /**
     * Id of the topic opened last. onStateSaved applies a like change only when the bundle's type
     * equals this id.
     */
    public int clickedTopicId;

    /**
     * Private and never reassigned, so it stays 0 and the location branch of setListShownInternal
     * depends only on shown and animate.
     */
    private int loadState = 0;
    /**
     * Latest page of users. UserListCallback refills it only when a page has at least four users.
     */
    ArrayList<UsercenterGetnewuser.UsercenterGetnewuserDataUsers> users = null;
     /**
      * Built at field initialisation, before the fragment is attached, so the context passed is
      * null; UserGridAdapter inflates through owner.getActivity() instead.
      */
     BaseListAdapter<UsercenterGetnewuser.UsercenterGetnewuserDataUsers> userAdapter = new UserGridAdapter(TopicListFragment2.this,getActivity());

    /**
     * List inside the header that shows userAdapter's single four-cell row.
     */
    HDListView listView3;

    /**
     * Adapter index of the topic opened last; onStateSaved edits the item at this index.
     */
    private int lastIndex;

    private Drawable zanDrawable;

    private Drawable highlightDrawable;

    private StateListenerHub communeManager;

    private TextView titleView;

    private Button nextButton;


    /**
     * Location cursor stored by UserInfoLoadTask from its result.
     */
    String cursor;

    /**
     * Header that holds the user grid. TopicsListCallback removes it when a topic page comes back
     * empty.
     */
    View headerView;

    ArrayList<Integer> followedIds = new ArrayList<Integer>();

    /**
     * Adapter index, with header rows excluded, of the topic opened last. onActivityResult edits
     * that item and scrolls back near it.
     */
    private int selectedIndex;

    // Lets the grid cells send a follow request
    static void followUser(TopicListFragment2 fragment, boolean follow, int id, Button button) {
        fragment.followUser(follow, id, button);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        CommonUtils.log("gx_LocationTopicsListFragment", "onAfterActivityCreated");
        // Registering here and unregistering in onDestroy bounds the time during which the hub can
        // call onStateSaved.
        communeManager = StateListenerHub.getInstance();
        communeManager.addListener(this);
        setHasOptionsMenu(true);
        users = new ArrayList<UsercenterGetnewuser.UsercenterGetnewuserDataUsers>();
        // itemsAdapter and userAdapter must exist before setListShownInternal runs at the end,
        // because its callbacks write into both.
        itemsAdapter=new GankListAdapter(TopicListFragment2.this,getActivity());

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.nearby_header_item,null);
        listView3 = (HDListView) headerView.findViewById(R.id.gridView);
        titleView = (TextView) headerView.findViewById(R.id.nearby_title);
        nextButton = (Button) headerView
                .findViewById(R.id.nearby_next_btn);

        getListView().setSelected(true);
        getListView().setOnRefreshListener(bottomListener);
        getListView().setOnScrollStateChangedListener(this);
        getListView().setOnEmptyViewListener(this.stateListener);
        getListView().setOnLoadMoreListener(loadMoreScrollListener);
        getListView().setDivider(null);
        getListView().setDividerHeight(10);
        getListView().setSelector(new ColorDrawable(0));
        getListView().setBackgroundColor(
                getResources().getColor(R.color.getlistview_bg_color));


        zanDrawable = getResources().getDrawable(R.drawable.common_zan);
        zanDrawable.setBounds(0, 0, zanDrawable.getIntrinsicWidth(),
                zanDrawable.getIntrinsicHeight());
        highlightDrawable= getResources().getDrawable(R.drawable.common_zan_highligt);
        highlightDrawable.setBounds(0,0,highlightDrawable.getIntrinsicWidth(),highlightDrawable.getIntrinsicHeight());
        nextButton.setOnClickListener(this);
        titleView.setText("\u6700\u65b0\u6760\u53cb");
        // The header is added before the list gets any adapter; on older Android versions
        // addHeaderView throws if it is called after setAdapter.
        getListView().addHeaderView(headerView);
        listView3.setAdapter(userAdapter);
        listView3.setDivider(null);

        // users is still empty here, so the grid adapter reports 0 rows until UserListCallback
        // fills it.
        userAdapter.clear();
        userAdapter.addAll(users);
        // With both flags true this takes the location branch, which starts the first load.
        setListShownInternal(true,true);
    }

    @Override
    public void setListShownInternal(boolean shown, boolean animate) {
        if (getActivity() == null) {
            return;
        }
        // Two-pass start: initContent calls this with (true, true), so only a location lookup
        // starts. UserInfoLoadTask then calls it with (true, false), which falls to the else
        // branch and requests the first page of users and topics.
        if (shown && animate && (loadState == 0|| (cursor==null&&loadState==3))) {
            // The task is not stored; its onLocationReceived stops it after the first result.
            new UserInfoLoadTask(this, VenusApplication.getInstance(), true);
        } else {
            // Every topic request also reloads users from their first page.
            loadUsers(true,false);
            ApiAsyncTask<TopicsGetnewuserlist> task = new TopicsListCallback(this, this);
            final TopicsGetnewuserlist.Input input = new TopicsGetnewuserlist.Input();
            input.setStatus(1);
            input.setGender(-1);
            // shown requests the first topic page (-1). When not shown, the request pages on: if
            // the adapter's selected index, which holds the last response's lastpage, is 0, it
            // asks for the page after the last one received (page 2 after page 1). Otherwise it
            // restarts at -1.
            if (shown){
                input.setStartpage(-1);
            }else {
                if (itemsAdapter.getSelectedIndex()==0) {
                    input.setStartpage(itemsAdapter.getHighlightIndex() + 1);
                }else {
                    input.setStartpage(-1);
                }
                // Round-trip of paging ids: TopicsListCallback stores the response's maxid as
                // sinceId and its sinceid as firstId, and they go back here as maxid and sinceid.
                input.setMaxid(itemsAdapter.getSinceId());
                input.setSinceid(itemsAdapter.getFirstId());
            }
            task.send("topics/getnewuserlist", input);
        }
        // Bubble playback tagged "bubble" stops on animated calls, which include the initial load.
        if (animate){
            PlayerManager.getInstance().stopByTag("bubble");
        }
    }


    // Applies the like state changed on the opened topic
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request and result code. A NO_EXPANDED_POS of 0 means the like was
        // removed (myup1 0, up1 minus one), and 1 means it was added (for example up1 4 becomes
        // 5). Any other value leaves the item as it is.
        if (BaseCommentListFragment.NO_EXPANDED_POS == 0) {
            itemsAdapter.getItem(selectedIndex).myup1 = 0;
            itemsAdapter.getItem(selectedIndex).up1 = itemsAdapter.getItem(selectedIndex).up1 - 1;
        } else if (BaseCommentListFragment.NO_EXPANDED_POS == 1) {
            itemsAdapter.getItem(selectedIndex).myup1 = 1;
            itemsAdapter.getItem(selectedIndex).up1 = itemsAdapter.getItem(selectedIndex).up1 + 1;
        }
        // Setting the adapter again rebinds every row, so the edited counts appear.
        getListView().setAdapter(itemsAdapter);
        getListView().setSelection(selectedIndex+3);
        // Resetting the shared flag to -1 keeps a later result from applying the same change
        // twice.
        BaseCommentListFragment.NO_EXPANDED_POS = -1;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent,
                               final Common$Tps tps) {
        TopicViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.common_list_item, null);
            holder = new TopicViewHolder(this, convertView);
        } else {
            // Recycled rows reuse the holder from their tag, so the TopicViewHolder constructor
            // must tag the view.
            holder = (TopicViewHolder) convertView.getTag();
        }
        // mark 0 hides the badge. mark 2 uses common_recommended, and any other nonzero value uses
        // common_recommended2.
        holder.recommendView.setVisibility(tps.mark == 0 ? View.GONE
                : View.VISIBLE);
        holder.recommendView.setImageResource(tps.mark == 2 ? R.drawable.common_recommended :R.drawable.common_recommended2);

        // Every bind sets the padding and the line's layout params in both branches, so a recycled
        // row never keeps the layout of its previous topic. With a photo, the line sits 12dp below
        // the picture; without one, it sits 12dp below the fm label and the title gets 12dp of
        // right padding.
        if (tps.photo!=null&&tps.photo.length()>0) {
            holder.picView.setVisibility(View.VISIBLE);
            holder.titleView.setPadding(0,0,0,0);
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,1);
            params.topMargin= CommonUtils.dpToPx(12.0F,getActivity());
            params.addRule(RelativeLayout.BELOW,R.id.item_pic);
            holder.lineView.setLayoutParams(params);
            // A new loader is made for each bind, and the image is requested at a width derived
            // from the screen width.
            ImageLoader imageLoader=new ImageLoader(getHostState());
            imageLoader.load(tps.photo)
                      .scaleType(ImageView.ScaleType.CENTER_CROP)
                      .width(CommonUtils.getImageWidth(getResources().getDisplayMetrics().widthPixels,getActivity()))
                      .placeholder(0)
                      .into(holder.picView);

        }else {
            holder.picView.setVisibility(View.GONE);
            holder.titleView.setPadding(0,0,CommonUtils.dpToPx(12.0F,getActivity()),0);
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,1);
            params.topMargin= CommonUtils.dpToPx(12.0F,getActivity());
            params.addRule(RelativeLayout.BELOW,R.id.item_fm);
            holder.lineView.setLayoutParams(params);
        }
        // tps.tag must not be null. Only the first tag is passed into the title span, and
        // LinkTouchListener lets touches on its link parts respond.
        if (tps.tag.size() > 0) {
            holder.titleView.setText(CommonUtils.buildTopicSpan(getActivity(),
                    Color.WHITE, tps.id_, tps.question, tps.tag.get(0)));
            holder.titleView.setOnTouchListener(new LinkTouchListener());
        } else {
            holder.titleView.setText(tps.question);
        }
        holder.commentsView.setText(String.valueOf(tps.cmtcount));
        holder.dateView.setText(CommonUtils.formatRelativeDateString(tps.created));
        holder.nameView.setText("by " + tps.sentby.nickname);
        holder.nameView.setOnClickListener(new SenderClickListener(this,tps));
        // A plugins value of 0 clears the right drawable; any other value shows com_pk.
        if (tps.plugins==0){
            CommonUtils.setRightDrawable(getActivity(),0,holder.nameView);
        }else {
            CommonUtils.setRightDrawable(getActivity(), R.drawable.com_pk, holder.nameView);
        }
        // The fm title is wrapped in a colored font tag and the whole string is parsed by
        // Html.fromHtml so the color is shown.
        holder.fmView.setText(Html.fromHtml("\u6765\u81ea "
                + CommonUtils.wrapColorFont("#fd9095", tps.fminfo.title)));
        holder.fmView.setOnClickListener(new FmClickListener(this, tps));
        holder.playView.setStyle(UserTagType.Green, tps.voicetime, 
        		-1, 3);
        // position is passed along with the voice, so the bubble can tell which row is playing.
        holder.playView.play(tps.voice, true, position);
        holder.playView.setFid(tps.fid1);
        // Only topics with iscovered1 0 report playback to the host activity. That activity must
        // be a NearbyAndNewPersonActivity, or the cast throws.
        if (tps.iscovered1==0){
            holder.playView.setOnBubbleViewPlayListener((NearbyAndNewPersonActivity)getActivity());
        }else {
            holder.playView.setOnBubbleViewPlayListener(null);
        }
        holder.picView.setOnClickListener(new PhotoClickListener2(this,tps));
        return convertView;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Clicks on header rows are ignored. Subtracting the header count turns a list position
        // into an adapter index: position 3 with one header is item 2.
        if (position >= l.getHeaderViewsCount()) {
            selectedIndex=position -l.getHeaderViewsCount();
            Common$Tps topics = itemsAdapter.getItem(position
                    - l.getHeaderViewsCount());
            clickedTopicId = topics.id_;
            // lastIndex and clickedTopicId together let onStateSaved find the opened topic later.
            lastIndex = selectedIndex;
            Intent intent = new Intent(getActivity(), GankActivity.class);
            intent.putExtra("extra_from", 11);
            // questiontype 1 or 2 passes the id and the type; any other type opens GankActivity
            // with only extra_from.
            if (topics.questiontype == 1) {
                intent.putExtra("question_id", topics.getId_());
                intent.putExtra("question_type", 1);
            } else if (topics.questiontype == 2) {
                intent.putExtra("question_id", topics.getId_());
                intent.putExtra("question_type", 2);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The next button loads the following page of users into the header grid.
            case R.id.nearby_next_btn:
                loadUsers(false,false);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * fresh asks for the first page (-1). Otherwise it asks for the page after userAdapter's
     * highlight index, which holds the last page received (page 3 after page 2), with maxid taken
     * from its sinceId. Four users are requested to fill the four grid cells.
     */
    public void loadUsers(boolean fresh, boolean auto) {
        ApiAsyncTask<UsercenterGetnewuser> task = new UserListCallback(this, this);
        UsercenterGetnewuser.Input input = new UsercenterGetnewuser.Input();
        if (!fresh){
            input.setStartpage(userAdapter.getHighlightIndex()+1);
            input.setMaxid(userAdapter.getSinceId());
        }else {
            input.setStartpage(-1);
        }
        input.setNum(4);
        input.setGender(-1);
        task.send("usercenter/getnewuser", input);
    }

    private void followUser(boolean action, int id, Button button) {
        ApiAsyncTask<FeedsFollow> task = new FollowCallback3(this,getActivity(), id, action,
                button);
        FeedsFollow.Input input = new FeedsFollow.Input();
        input.setTargetid(id);
        // Type 1 follows the account and type 2 unfollows it.
        if (action) {
            input.setType(1);
        } else {
            input.setType(2);
        }
        // The request source is set through a static call on ApiAsyncTask just before send.
        ApiAsyncTask.setRequestSource(13);
        task.send("feeds/follow", input);
    }



    @Override
    public void onStateSaved(Bundle bundle) {
        // The bundle's type carries a topic id and message tells whether the topic is now liked.
        // The method assumes lastIndex still points at that topic in itemsAdapter.
        if (bundle.getInt("type") == clickedTopicId) {
            boolean action = bundle.getBoolean("message");
            int total = itemsAdapter.getItem(lastIndex).up.total;
            // Unliking removes the first upby entry of the current account and lowers total by one
            // (5 becomes 4). Liking puts the current account at the front of upby and raises total
            // (5 becomes 6).
            if (!action) {
                for (int i = 0; i < itemsAdapter.getItem(lastIndex).up.upby.size(); i++) {
                    int id = itemsAdapter.getItem(lastIndex).up.upby.get(i).accountid;
                    if (id == channelInfo.accountId) {
                        itemsAdapter.getItem(lastIndex).up.upby.remove(i);
                        break;
                    }
                }
                itemsAdapter.getItem(lastIndex).up.setMyup(0);
                itemsAdapter.getItem(lastIndex).up.setTotal(total-1);
            } else {
                Common$TpAvatar item = new Common$TpAvatar();
                item.setNickname(channelInfo.nickname);
                item.setAccountid(channelInfo.accountId);
                item.setAvatar(channelInfo.avatar);
                itemsAdapter.getItem(lastIndex).up.upby.add(0, item);
                itemsAdapter.getItem(lastIndex).up.setMyup(1);
                itemsAdapter.getItem(lastIndex).up.setTotal(total+1);
            }
            itemsAdapter.refresh();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the hub from calling onStateSaved on a destroyed fragment.
        StateListenerHub.getInstance().removeListener(this);
    }

}
