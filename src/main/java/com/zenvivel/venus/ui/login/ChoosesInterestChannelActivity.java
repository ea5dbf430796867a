/*
 * Shows the channel list as the whole content of a login-flow screen under a custom action bar.
 */
package com.zenvivel.venus.ui.login;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.ui.gankv3.ChannelListFragment;

public class ChoosesInterestChannelActivity extends BaseLoginActivity {

    @SuppressLint("InflateParams")
    @Override
    protected void onCreateContent() {
        super.onCreateContent();

        // An empty BitmapDrawable hides the icon, and the built-in title is cleared so the
        // inflated custom view takes its place.
        getSupportActionBar().setIcon(new BitmapDrawable());
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        View customNav = getLayoutInflater().inflate(R.layout.login_push_channel_action_bar, null);
        getSupportActionBar().setCustomView(customNav);

        FragmentTransaction homeTabTransCompat = getSupportFragmentManager().beginTransaction();

        Fragment currentTabTag = getSupportFragmentManager().findFragmentByTag("chooses_interest_channel_fragment");

        // After recreation the fragment manager already holds the tagged fragment, so it is added
        // only when it is missing, which avoids a second copy.
        if (currentTabTag == null) {
            Fragment currentFragment = Fragment.instantiate(this,
                    ChannelListFragment.class.getName(), null);

            homeTabTransCompat
                    .add(android.R.id.content, currentFragment, "chooses_interest_channel_fragment")
                    .commit();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 0 is consumed; every other key, back included, goes to the superclass.
        switch (keyCode) {
            case 0:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
