/*
 * Lets the user pick one channel from a paged list and returns it to the calling activity.
 * initContent sets up the list, inflates a footer whose follow-channel link opens
 * FollowMoreChannelActivity for a result, installs ChannelListAdapter and starts the first
 * fm/ugetasklist load through ChannelListCallback2. The chosen id lives in the static
 * selectedChannelId, which the adapter and ChannelSelectListener share. The finish menu item turns
 * that id into a result intent. A positive follow-more result reloads the list through
 * setListShownInternal.
 */
package com.zenvivel.venus.ui.channelv2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common.FmInfo;
import com.zenvivel.venus.model.FmUgetasklist;
import com.zenvivel.venus.model.FmUrecommendlist;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.ui.gankv3.FollowMoreChannelActivity;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.EmptyViewProvider;

public class ChooseChannelFragment extends GankBaseListFragment<Common.FmInfo> implements
        View.OnClickListener {

    /**
     * Static, so the selection is shared by every instance in the process and outlives any one
     * fragment. -1 means nothing is chosen; onOptionsItemSelected treats any negative value as no
     * selection.
     */
    public static int selectedChannelId = -1;

    /**
     * FollowMoreClickListener launches with this same code, so onActivityResult recognises results
     * from both launch paths.
     */
    public final int followRequestCode = 100;
    /**
     * Boolean extra read from the follow-more result; true triggers a reload of the list.
     */
    public static String followExtraKey = "is_follow";

    @SuppressLint("InflateParams")
    EmptyViewProvider emptyViewFactory = new ChannelEmptyViewFactory(this);

    /**
     * 频道数据
     */
    FmUgetasklist.FmUgetasklistData channelData;

    /**
     * 底部提示
     */
    View footerView;

    /** 结果返回数据 */
    private int resultChannelId;
    private String resultTitle;
    private String resultIcon;
    private String resultMembers;
    private String resultNo;
    private String resultDesc;

    View.OnClickListener selectListener = new ChannelSelectListener(this);

    @Override
    @SuppressLint("InflateParams")
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        setHasOptionsMenu(true);

        getListView().setDividerHeight(0);
        getListView().setSelector(
                getResources().getDrawable(R.drawable.home_translucent_black));

        getListView().setOnRefreshListener(bottomListener);
        getListView().setOnEmptyViewListener(emptyViewFactory);
        // The footer is inflated once here; ChannelListCallback2 adds or removes this same view
        // depending on how many channels arrive.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.choose_gank_default, null);
        TextView follow_datas = (TextView) footerView
                .findViewById(R.id.choose_gank_follow_channel);
        follow_datas.setOnClickListener(this);
        // setListShown(false) keeps the list hidden until ChannelListCallback2 shows it when the
        // reply arrives.
        itemsAdapter = new ChannelListAdapter(this, getActivity());
        setListShown(false);
        // With shown true the callback treats the reply as a refresh, and the request starts at
        // page 1.
        loadChannels(true, true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == followRequestCode) {
                boolean bln = data.getBooleanExtra(followExtraKey, false);
                if (bln) {
                    // Reloading from page 1 picks up channels the user may have followed on the
                    // other screen.
                    setListShownInternal(true, true);
                }
            }
        }
    }

    @Override
    public void setListShownInternal(boolean shown, boolean animate) {
        super.setListShownInternal(shown, animate);
        loadChannels(shown, animate);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem finish = menu.add(0, R.id.send_gank_choose_channel, 0, "完成");
        MenuItemCompat.setShowAsAction(finish, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This runs for whichever item is selected, without checking its id. With no selection it
        // shows a toast; otherwise it sets RESULT_OK with the channel's details and finishes the
        // activity.
        if (selectedChannelId < 0) {
            CommonUtils.showToast(getActivity(), "您还没有选择频道");
        } else {
            getActivity().setResult(Activity.RESULT_OK, buildResultIntent(selectedChannelId));
            getActivity().finish();
        }

        return true;
    }

    /**
     * 构造返回的结果
     */
    public Intent buildResultIntent(int channelId) {
        // Scans the loaded items for a matching id, and with duplicate ids the last match wins.
        // With no match, the result fields keep their values from an earlier call, or 0 and nulls
        // on first use.
        Intent intent = new Intent();
        if (itemsAdapter.getItems().size() > 0) {
            for (FmInfo info : itemsAdapter.getItems()) {
                if (info.id_ == channelId) {
                    resultChannelId = info.id_;
                    resultTitle = info.title;
                    resultIcon = info.icon;
                    resultMembers = info.members;
                    resultNo = info.fmnumber;
                    resultDesc = info.description;
                }
            }
        }
        intent.putExtra("gankchannelId", resultChannelId);
        intent.putExtra("gankchannelTitle", resultTitle);
        intent.putExtra("gankchannelIcon", resultIcon);
        intent.putExtra("gankchannelMember", resultMembers);
        intent.putExtra("gankchannelNo", resultNo);
        intent.putExtra("gankchannelDesc", resultDesc);
        return intent;
    }

    /**
     * 加载频道
     */
    private void loadChannels(boolean shown, boolean animate) {
        ChannelListCallback2 callback = new ChannelListCallback2(this, getActivity(), shown);

        FmUrecommendlist.Input input = new FmUrecommendlist.Input();
        // A refresh starts at page 1; otherwise the request asks for the page after the adapter's
        // highlight index, which ChannelListCallback2 sets to the reply's page. For example, after
        // page 2 the next request asks for page 3.
        input.setStartpage(shown ? 1 : itemsAdapter.getHighlightIndex() + 1);

        callback.send("fm/ugetasklist", input);
    }

    @Override
    public void onClick(View v) {
        // Reached from the footer's follow-channel text; the screen's result comes back under
        // followRequestCode.
        Intent intent = new Intent(getActivity(), FollowMoreChannelActivity.class);
        startActivityForResult(intent, followRequestCode);
    }
}
