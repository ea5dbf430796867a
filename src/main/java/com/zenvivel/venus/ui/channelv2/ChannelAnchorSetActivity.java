/*
 * Shows a channel's management members and changes their roles. The channel id comes from the
 * "channel_id" extra and is kept across state saves. onInit loads the members through fm/members,
 * and AnchorSetCallback handles the response. setAnchorRole sends fm/hostsetrole, and its callback
 * is given the list index and the new role. The recruit row opens ChannelMyRecruitActivity for the
 * same channel.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.zenvivel.venus.UserProfile;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmHostsetrole;
import com.zenvivel.venus.model.FmMembers;
import com.zenvivel.venus.model.FmMembers.FmMembersData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDGridView;

public class ChannelAnchorSetActivity extends BaseActivity implements
        View.OnClickListener {

    HDGridView gridView;
    AnchorAdapter anchorAdapter;

    FmMembersData membersData;

    /**
     * Defaults to 0 when the launching intent has no "channel_id" extra. Every request and the
     * recruit screen use this value.
     */
    int channelId = 0;
    int pendingIndex;

    TextView remainsText;

    RelativeLayout topLayout;
    RelativeLayout bottomLayout;
    LinearLayout contentLayout;
    LinearLayout footerLayout;
    ImageView firstAvatar;
    ImageView secondAvatar;

    /** The signed-in user; AnchorAdapter and AgentSetClickListener compare member ids with it. */
    UserProfile loginInfo;

    @Override
    protected void onInit() {
        super.onInit();
        findViews();
    }

    /**
     * loginInfo is read before loadMembers runs, so it is set before the members request is sent.
     */
    private void findViews() {
        channelId = getIntent().getIntExtra("channel_id", 0);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable());
        actionBar.setTitle("管理组设置");

        gridView = (HDGridView) findViewById(R.id.gridView);

        recruitLayout = (LinearLayout) findViewById(R.id.fmanchor_layout);

        recruitLayout.setOnClickListener(this);

        remainsText = (TextView) findViewById(R.id.fm_remains);

        membersData = new FmMembersData();
        loginInfo = getUserInfo();

        loadMembers();
    }

    private void loadMembers() {
        ApiAsyncTask<FmMembers> loader = new AnchorSetCallback(this, this);
        FmMembers.Input input = new FmMembers.Input();
        input.setFmid(channelId);
        // sendWithActivity shows the loading message while fm/members runs.
        loader.sendWithActivity("fm/members", input, this,
                "数据加载中...");
    }

    /**
     * The index is passed only to RoleSetCallback and is not part of the request. The request
     * carries the channel, account and role.
     */
    void setAnchorRole(int index, int accountid, int role) {
        ApiAsyncTask<FmHostsetrole> loader = new RoleSetCallback(this, this,
                index, role);
        FmHostsetrole.Input input = new FmHostsetrole.Input();
        input.setFmid(channelId);
        input.setAccountid(accountid);
        input.setRole(role);
        loader.sendWithActivity("fm/hostsetrole", input, this, null);
    }

    protected Dialog dialog;
    private LinearLayout recruitLayout;

    @Override
    public void onClick(View v) {
        super.onClick(v);

        Intent intent;

        switch (v.getId()) {
            case R.id.fmanchor_layout:
                intent = new Intent(ChannelAnchorSetActivity.this, ChannelMyRecruitActivity.class);
                intent.putExtra("channel_id", channelId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("channel_id", channelId);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if (savedInstanceState != null) {
            channelId = savedInstanceState.getInt("channel_id", 0);
        }
    }

}
