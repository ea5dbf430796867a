/*
 * Hosts one of three fragments chosen by the intent's index extra, under a title also taken from
 * the intent, and reports changes back to the caller. Index 0 shows ChannelMemberFragment, 1 shows
 * GiftRankFragment and 2 shows ChannelTopicFragment, each under its own tag. onDestroy uses
 * currentIndex to look up the same tag again and remove that fragment.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenvivel.venus.base.BaseActivity;

public class ChannelDetailSecondActivity extends BaseActivity {
    /**
     * Kept so onDestroy can find the fragment that initContent added.
     */
    private int currentIndex = 0;

    public static String indexKey = "detail_second_index";
    public static String titleKey = "detail_second_title";

    /**
     * A static flag shared by all instances; finish reads it and onDestroy clears it.
     */
    public static boolean changed = false;

    @Override
    protected void initContent() {
        super.initContent();

        String title = getIntent().getStringExtra(titleKey);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setTitle(title);
        // A missing extra gives 0, the member list; any index outside 0 to 2 adds no fragment.
        currentIndex = getIntent().getIntExtra(indexKey, 0);
        if (currentIndex == 0) {
            addFragment(this, ChannelMemberFragment.class.getName(), null, "ChannelMemberFragment",
                    android.R.id.content);

        } else if (currentIndex == 1) {
            addFragment(this, GiftRankFragment.class.getName(), null, "ChannelGiftRankFragment",
                    android.R.id.content);
        } else if (currentIndex == 2) {
            addFragment(this, ChannelTopicFragment.class.getName(), null,
                    "ChannelMoreProgramFragment", android.R.id.content);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        changed = false;
        Fragment f = null;
        if (currentIndex == 0) {
            f = getSupportFragmentManager().findFragmentByTag("ChannelMemberFragment");
        } else if (currentIndex == 1) {
            f = getSupportFragmentManager().findFragmentByTag("ChannelGiftRankFragment");
        } else if (currentIndex == 2) {
            f = getSupportFragmentManager().findFragmentByTag("ChannelMoreProgramFragment");
        }

        // f stays null for an index outside 0 to 2, and then nothing is removed;
        // commitAllowingStateLoss avoids an exception if state was already saved.
        if (f != null) {
            getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }

    public void finish() {
        // The result is always RESULT_OK; the IS_CHANGE extra is the only sign of a change.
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
