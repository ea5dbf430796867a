/*
 * Hosts ChannelDetailFragment under the tag "ChannelDetail" in the content view and tells the
 * caller whether anything changed. finish adds IS_CHANGE when the static changed flag is set, and
 * onDestroy clears the flag and removes the fragment.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenvivel.venus.base.BaseActivity;

public class ChannelDetailActivity extends BaseActivity {

    public static String itemIdKey = "detail_item_id";
    public static String roleKey = "detail_item_rold";

    /**
     * Static, so every instance shares it and it can be set without a reference to the activity;
     * finish reads it before onDestroy resets it.
     */
    public static boolean changed = false;

    @Override
    protected void initContent() {
        super.initContent();

        getSupportActionBar().setTitle("频道信息");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        addFragment(this, ChannelDetailFragment.class.getName(), null, "ChannelDetail", android.R.id.content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        changed = false;
        Fragment f = getSupportFragmentManager().findFragmentByTag("ChannelDetail");
        if(f != null) {
            getSupportFragmentManager().beginTransaction().remove(f).commit();
        }
    }

    public void finish() {
        // The result is RESULT_OK either way; only the extra tells the caller that a change
        // happened.
        if (changed) {
            Intent it = new Intent();
            it.putExtra("IS_CHANGE", changed);
            setResult(Activity.RESULT_OK, it);
        } else {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }
}
