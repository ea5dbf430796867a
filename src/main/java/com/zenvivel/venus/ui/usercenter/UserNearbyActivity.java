/*
 * Hosts a list of nearby users in a fragment and lets the user filter it by gender. setupViews
 * adds the fragment under the tag "nearby" into the window's content view. The options menu holds
 * one always-visible item whose title shows the current filter. showFilterDialog opens a bottom
 * dialog whose buttons are routed to onClick. onClick updates genderFilter, retitles the menu
 * item, asks the fragment to rebuild its list only when the filter actually changes, and then
 * closes the dialog.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;

public class UserNearbyActivity extends BaseActivity {

    private MenuItem menuItem;
    private Dialog filterDialog;
    /**
     * Gender filter codes: 1 for men, 0 for women, -1 for no filter.
     */
    private final int filterMan = 1;
    private final int filterWoman = 0;
    private final int filterAll = -1;

    /**
     * Starts at no filter and is changed only in onClick. It is package-private.
     */
    int genderFilter = filterAll;

    /**
     * Left empty, so no layout is inflated and the fragment is placed straight into
     * android.R.id.content.
     */
    @Override
    protected void setContentLayout() {
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        final ActionBar actionbar = getSupportActionBar();

        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setIcon(new BitmapDrawable());
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setTitle("附近杠友");

        // After recreation the fragment manager restores the tagged fragment by itself, so this
        // lookup keeps a second copy from being stacked on top.
        if (getSupportFragmentManager().findFragmentByTag("nearby") == null) {
            Fragment fragment = Fragment.instantiate(this, UserNearbyFragment.class.getName(), null);

            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "nearby").commit();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuItem = menu.add("select").setTitle("全部")
                .setOnMenuItemClickListener(new NearbyMenuItemClickListener(this));
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    final void showFilterDialog() {
        // The dialog is built on the first call and reused afterwards. It is not cancelable, so
        // only its buttons close it. It spans the full display width and sits at the bottom of the
        // screen.
        if (filterDialog == null) {
            filterDialog = new Dialog(this, R.style.showdialog);
            filterDialog.setCancelable(false);
            filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View content = LayoutInflater.from(this).inflate(R.layout.nearby_dialog_content, null, false);
            content.findViewById(R.id.close_btn).setOnClickListener(this);
            content.findViewById(R.id.select_all).setOnClickListener(this);
            content.findViewById(R.id.select_man).setOnClickListener(this);
            content.findViewById(R.id.select_woman).setOnClickListener(this);
            filterDialog.setContentView(content, new ViewGroup.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            filterDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        filterDialog.show();
    }

    @Override
    public void onClick(View v) {
        UserNearbyFragment fragment = (UserNearbyFragment) getSupportFragmentManager().findFragmentByTag("nearby");
        switch (v.getId()) {
            case R.id.select_all:
                menuItem.setTitle("全部");
                // The menu title is set on every tap, but the list is rebuilt only on a real
                // change, so picking the active filter again triggers no reload.
                if (genderFilter != filterAll) {
                    genderFilter = filterAll;
                    fragment.ensureList();
                }
                break;
            case R.id.select_man:
                menuItem.setTitle("筛选(男)");
                if (genderFilter != filterMan) {
                    genderFilter = filterMan;
                    fragment.ensureList();
                }
                break;
            case R.id.select_woman:
                menuItem.setTitle("筛选(女)");
                if (genderFilter != filterWoman) {
                    genderFilter = filterWoman;
                    fragment.ensureList();
                }
                break;
        }
        // Every click reaches this line, including close_btn, which matches no case and so only
        // closes the dialog.
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
        }
    }
}
