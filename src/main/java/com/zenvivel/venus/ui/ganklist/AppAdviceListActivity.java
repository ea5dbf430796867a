/*
 * Hosts AppAdviceFragment full screen under an action bar that has a title and an up button.
 */
package com.zenvivel.venus.ui.ganklist;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;

import com.zenvivel.venus.base.BaseActivity;

public class AppAdviceListActivity extends BaseActivity{
    
    @Override
    protected void setupViews() {
        super.setupViews();
        
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("精品推荐");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(new BitmapDrawable());

        // The tag lookup stops a second copy being added when the fragment manager has already
        // restored the fragment, for example after a configuration change.
        if (getSupportFragmentManager().findFragmentByTag("appadvice") == null) {
            Fragment fragment = Fragment.instantiate(this, AppAdviceFragment.class.getName(), null);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "appadvice").show(fragment).commit();
        }
    }
}
