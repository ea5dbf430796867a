/*
 * Hosts ChannelChooseFragment under a custom action-bar view and reports back whether follows
 * changed. finish always sets RESULT_OK with followChanged under
 * ChooseChannelFragment.followExtraKey, so the caller gets the flag however the screen is closed.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.ui.channelv2.ChooseChannelFragment;

/**
 * choose more channel
 *
 */
public class FollowMoreChannelActivity extends BaseActivity {

    public boolean followChanged = false;

    @Override
    protected void initContent() {
        super.initContent();
        getSupportActionBar().setIcon(new BitmapDrawable());
        // The standard home, title and icon are turned off so only the inflated
        // login_push_channel_action_bar view shows.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        View customView = getLayoutInflater().inflate(R.layout.login_push_channel_action_bar, null);
        getSupportActionBar().setCustomView(customView);
        addFragment(this, ChannelChooseFragment.class.getName(), null, "FollowMoreChannelFragment", android.R.id.content);
    }

    @Override
    protected void onDestroy() {
        // The fragment is removed by the tag it was added under, before super.onDestroy.
        Fragment frag = getSupportFragmentManager().findFragmentByTag("FollowMoreChannelFragment");
        if (frag != null) {
            // commitAllowingStateLoss is used because state may already be saved during
            // destruction, where commit would throw.
            getSupportFragmentManager().beginTransaction().remove(frag).commitAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        Intent result = new Intent();
        // followChanged is public and stays false unless something sets it before finish.
        result.putExtra(ChooseChannelFragment.followExtraKey, followChanged);
        setResult(RESULT_OK, result);
        super.finish();
    }
}
