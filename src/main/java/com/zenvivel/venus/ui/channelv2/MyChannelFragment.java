/*
 * Fragment listing the user's own and joined channels. initContent wires the list's touch, slide
 * and empty-view handling, installs MyChannelAdapter and requests the first page.
 * MyChannelsCallback then fills data, joinedCount and redDot, which the adapter reads when
 * building rows. The refresh and load-more listeners call loadMyChannels, and item clicks open the
 * channel. The create button sends an items/getitem request, which ChannelCreateCheckCallback
 * handles.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.FmUmyfms;
import com.zenvivel.venus.model.FmUmyfms.FmUmyfmsData;
import com.zenvivel.venus.model.ItemsGetitem;
import com.zenvivel.venus.ui.chat.SlideListener;
import com.zenvivel.venus.ui.chat.SlideTouchListener;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

import java.util.ArrayList;
import java.util.List;

public class MyChannelFragment extends
        BaseFragment implements SlideListener, View.OnClickListener,  AdapterView.OnItemClickListener {
    /**
     * Last reply from fm/umyfms, set by MyChannelsCallback; it is null until the first successful
     * reply, and both onItemClick and onEventMainThread read it.
     */
    FmUmyfmsData data;
    BaseListAdapter<Common.MyFmInfo> adapter;
    protected Dialog dialog;
    SlideTouchListener touchListener;
    /**
     * Copied from data.reddot on each reply; the adapter shows the header mark when it is 1, and
     * onItemClick resets it to 0.
     */
    protected int redDot;
    /**
     * Number of leading adapter rows that come from data.fms; rows at this index and beyond are
     * joined channels that can be swiped.
     */
    protected int joinedCount;

    protected EmptyViewProvider emptyViewFactory = new EmptyViewFactory(this);

    protected ScrollFinishListener refreshListener = new RefreshListener(this);
    PullStateListener loadMoreListener = new LoadMoreListener(this);


    private TextView createButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.channel_my, container, false);
        return rootView;

    }

    @Override
    protected void initContent(Bundle bundle) {
        super.initContent(bundle);

        listView.setOnItemClickListener(this);
        touchListener = new SlideTouchListener(getActivity(), listView);
        touchListener.setSlideListener(this);
        listView.setDivider(null);
        listView.setSelector(getResources().getDrawable(R.drawable.home_translucent_black));
        listView.setOnTouchListener(touchListener);
        listView.setOnEmptyViewListener(emptyViewFactory);

        createButton = (TextView) rootView.findViewById(R.id.channel_create);
        createButton.setOnClickListener(this);

        adapter = new MyChannelAdapter(this, getActivity());

        listView.setAdapter(adapter);
        loadMyChannels(true);
    }

    void loadMyChannels(boolean refresh) {
        ApiAsyncTask<FmUmyfms> callback = new MyChannelsCallback(this, this);
        FmUmyfms.Input sendData = new FmUmyfms.Input();
        // A refresh sends page -1. Otherwise the next page is the highlight index, which holds the
        // last received page number, plus one; for example, after page 2 arrived, the request asks
        // for page 3.
        sendData.setPage(refresh ? -1 : adapter.getHighlightIndex() + 1);
        callback.send("fm/umyfms", sendData);
    }

    /**
     * setCompoundDrawables draws with the drawable's bounds, so they are set first from its
     * minimum size; the icon goes on the left of the text.
     */
    public void setTextIcon(int id, TextView view) {
        Drawable icon = getResources().getDrawable(id);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        view.setCompoundDrawables(icon, null, null, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView alv = (ListView) parent;
        int avheaderCount = alv.getHeaderViewsCount();
        // Clicks on header views are ignored, and the position is then shifted by the header count
        // so it indexes the adapter's items.
        if (position < avheaderCount)
            return;
        if (alv.getHeaderViewsCount() > 0) {
            position -= alv.getHeaderViewsCount();
        }
        // The red dot is cleared only if the last reply had reddot above 0 and the tapped row
        // matches. Any row matches when there are no own channels; otherwise only the row at
        // joinedCount - 1 does, so joinedCount 3 means position 2.
        if ((joinedCount == 0 || ((joinedCount - 1) == position))
                && data.reddot > 0) {
            redDot = 0;
            adapter.notifyDataSetChanged();
        }
        Common.MyFmInfo fm = adapter.getItems().get(position);
        // Opening a channel zeroes its count locally so the badge disappears on the next redraw.
        if (fm.newtptot > 0) {
            fm.newtptot = 0;
            adapter.notifyDataSetChanged();
        }
        // The extras carry the channel id, a fixed from value 0x12 and the row position under the
        // key 'postion'.
        Intent intent = new Intent(activity, ChannelSingleActivity.class);
        intent.putExtra("extra_fmid", fm.id_);
        intent.putExtra("extra_from", 0x12);
        intent.putExtra("postion", position);
        startActivity(intent);
    }

    /**
     * Event indices are offset by 4 against data.getFms(), and indices below 4 are ignored.
     * Example: index 5 removes fms entry 1. The paging state is then applied again, and page 1 or
     * below refills the adapter with its rows less that entry, and recounts joinedCount.
     */
    public void onEventMainThread(ChannelIndexHolder event) {
        if (event != null && adapter != null && event.index >= 4) {
            // The removed instance is kept so the same object can be dropped from the copied
            // adapter rows below.
            Common.MyFmInfo removed = data.getFms().remove(event.index - 4);

            adapter.setSelectedIndex(data.getLastpage());
            adapter.setHighlightIndex(data.getPage());
            if (data.getPage() <= 1) {
                // Copying the rows first keeps them available after the adapter is cleared.
                // joinedCount then takes the shortened fms size; for example, 3 own channels
                // become 2.
                List<Common.MyFmInfo> rows = new ArrayList<Common.MyFmInfo>(adapter.getItems());
                adapter.clear();
                rows.remove(removed);
                joinedCount = data.fms.size();
                adapter.addAll(rows);
            }

            // Load-more stays attached only while lastpage is 0, and stopLoading ends the list's
            // loading indicator for this update.
            listView.setOnLoadMoreListener(
                    data.getLastpage() != 0 ? null : loadMoreListener);
            listView.stopLoading();
        }
    }

    @Override
    public void onItemSwiped(int position) {


    }

    @Override
    public void onSlideStateChanged(View v, boolean selected) {
        // Swaps the slide arrow icon as a row opens or closes; rows without a chat_board_slide
        // view are left unchanged.
        ImageView slideIcon = (ImageView) v
                .findViewById(R.id.chat_board_slide);
        if (slideIcon != null) {
            slideIcon.setImageResource(selected ? R.drawable.slide2
                    : R.drawable.slide3);
        }
    }

    /**
     * Sends fm/follow with follow set to 0 for the given channel id; the row position is handed to
     * FollowCallback3 with the request.
     */
    void followFm(int fmid, int pos) {
        ApiAsyncTask<FmFollow> callback = new FollowCallback3(this, this, pos);
        FmFollow.Input sendData = new FmFollow.Input();
        sendData.setFmid(fmid);
        sendData.setFollow(0);
        callback.send("fm/follow", sendData);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the slide touch listener reference after the view is destroyed.
        touchListener = null;
    }

    @Override
    public void onClick(View v) {
        // The create button is the only view this class registers for clicks, so every click here
        // sends the item request.
        requestItem();
    }

    public void requestItem() {
        ApiAsyncTask<ItemsGetitem> callback = new ChannelCreateCheckCallback(this, this);
        ItemsGetitem.Input sendData = new ItemsGetitem.Input();
        // Item id 80 is sent to items/getitem, and the reply goes to ChannelCreateCheckCallback.
        sendData.setItemid(80);
        callback.send("items/getitem", sendData);
    }
}
