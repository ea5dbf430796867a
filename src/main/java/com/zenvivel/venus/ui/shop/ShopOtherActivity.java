/*
 * Hosts either the VIP privileges page or a "buy more" list, chosen by an int in a bundle passed
 * with the launch intent. The same bundle becomes the fragment's arguments, and each fragment is
 * added under its own tag only when none with that tag exists.
 */
package com.zenvivel.venus.ui.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;

/** 
* 买更多与vip特权联合页面
*/
public class ShopOtherActivity extends BaseActivity {


    @SuppressLint("NewApi")
    @Override
    protected void initContent() {
        super.initContent();
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // The launch intent must carry the bundle under TAG_KEY. A missing INDEX_KEY means
        // TYPE_MORE, and a value matching neither type adds no fragment.
        Bundle args = getIntent().getBundleExtra(TAG_KEY);
        int tag = args.getInt(INDEX_KEY, TYPE_MORE);
        View bottomBuyView = findViewById(R.id.other_bottom_buy);
        Fragment fragment;

        if (tag == TYPE_VIP) {
            actionBar.setTitle("VIP特权");
            // The tag check keeps a recreated activity, whose fragment manager restores the
            // fragment itself, from adding a second copy.
            if (getSupportFragmentManager().findFragmentByTag("vip") == null) {
                fragment = Fragment.instantiate(this, ShopVipFragment.class.getName(), args);
                getSupportFragmentManager().beginTransaction().add(R.id.mall_other_content, fragment, "vip").commit();
            }

        }
        if (tag == TYPE_MORE) {

            // The bottom buy bar is hidden only for the more list.
            bottomBuyView.setVisibility(View.GONE);

            // The title comes from TITLE_KEY in the same bundle, empty if absent.
            actionBar.setTitle(args.getCharSequence(TITLE_KEY, ""));
            if (getSupportFragmentManager().findFragmentByTag("more") == null) {
                fragment = Fragment.instantiate(this, ShopMoreFragment.class.getName(), args);
                getSupportFragmentManager().beginTransaction().add(R.id.mall_other_content, fragment, "more").commit();
            }
        }
    }

    /**
     * Type values compared with INDEX_KEY: 1 selects the more list and 2 the VIP page.
     */
    public static int TYPE_MORE = 1;
    public static int TYPE_VIP = 2;
    public static String TAG_KEY = "view_tag";
    public static String INDEX_KEY = "view_index";
    public static String TITLE_KEY = "action_title";

}
