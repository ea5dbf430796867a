/*
 * Lists the users who liked one channel under a header that shows their count, and opens a user's
 * anchor page when a name is tapped. Setup builds the header in code, wires the refresh and
 * end-of-list callbacks on the list fragment tagged "setting_black_list", and loads the first
 * page. Loading goes through loadFavoriteUsers, whose flag chooses between a fresh first page and
 * the next page from the adapter's cursors. The channel id comes from the launching intent and is
 * saved with instance state. The list fragment is removed when the activity is destroyed.
 */
package com.zenvivel.venus.ui.channel;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.PagedAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmFavoriteusers;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.ViewUtils;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.ItemListener;
import com.zenvivel.venus.widget.OnHeaderListener;
import com.zenvivel.venus.widget.OnScrollListener;

public class FmLikeActivity extends BaseActivity {

    /**
     * Header text, set on each successful load to the number of users who liked the channel.
     */
    TextView titleText;
    HDListFragment listFragment;
    private int fmId;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.settingblacklist);
    }

    @Override
    protected void onContentCreated() {
        super.onContentCreated();
        setupListViews();
    }

    private void setupListViews() {
        // ActionBar
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowTitleEnabled(true);
        bar.setIcon(new BitmapDrawable());
        bar.setTitle("喜欢频道");
        // The channel id defaults to 0 when the extra is missing.
        fmId = getIntent().getIntExtra("fmid", 0);

        // Header row: full width, 38dp tall and white. Its text is centred vertically and inset
        // 10dp on the left and 5dp at top and bottom.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
            ViewUtils.dipToPx(38.0F, this));
        LinearLayout topTipLayout = new LinearLayout(this);
        topTipLayout.setOrientation(LinearLayout.HORIZONTAL);
        topTipLayout.setGravity(Gravity.CENTER_VERTICAL);
        topTipLayout.setBackgroundColor(Color.WHITE);
        topTipLayout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(ViewUtils.dipToPx(10.0F, this), ViewUtils.dipToPx(5.0F, this), 0,
            ViewUtils.dipToPx(5.0F, this));

        titleText = new TextView(this);
        // getDimension already returns pixels, so setting the size in pixel units applies the
        // resource value without scaling it a second time.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.invite_friends));
        titleText.setTextColor(0xff666666);
        titleText.setLayoutParams(textParams);
        topTipLayout.addView(titleText);

        listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("setting_black_list");
        listFragment.getRefreshListView().setOnScrollStateChangedListener(this);
        listFragment.getRefreshListView().setOnRefreshListener(refreshListener);
        // Added as a non-selectable header, so taps on it produce no item click.
        listFragment.getRefreshListView().addHeaderView(topTipLayout, null, false);
        // Of this listener's callbacks, only the end-of-list one does work: it loads the next
        // page.
        listFragment.getRefreshListView().setItemListener(scrollListener, 0);
        listFragment.setPagedAdapter(favoriteAdapter);
        // The list starts hidden while the first load runs.
        listFragment.setListShown(false);
        listFragment.getRefreshListView().setDivider(null);
        listFragment.getRefreshListView().setSelector(new ColorDrawable(0));
        loadFavoriteUsers(true);
    }

    OnScrollListener refreshListener = new OnScrollListener() {

        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads from page one.
            loadFavoriteUsers(true);
        }
    };
    ItemListener scrollListener = new ItemListener() {

        @Override
        public void onItemClick(HDListFragment fragment, View view, int position) {
        }

        @Override
        public void onItemEnd(HDListFragment fragment) {
            // The last row was reached: fetch the following page.
            loadFavoriteUsers(false);
        }

        @Override
        public boolean onItemLongClick(HDListFragment fragment, View view, int position) {
            return false;
        }
    };

    OnHeaderListener pageListener = new OnHeaderListener() {

        @Override
        public void onHeaderTop() {
        }

        @Override
        public void onHeaderBottom() {
        }
    };

    PagedAdapter<FmFavoriteusers.FmFavoriteusersDataItems> favoriteAdapter = new PagedAdapter<FmFavoriteusers.FmFavoriteusersDataItems>(
        FmLikeActivity.this) {

        // Each row is the inflated layout's root cast to TextView, so blacklist_item must have a
        // TextView as its root.
        @Override
        public View getConvertView(int position, View convertView, ListView listView) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(FmLikeActivity.this).inflate(R.layout.blacklist_item, null);
                holder = new ViewHolder();
                holder.item = (TextView) convertView;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            FmFavoriteusers.FmFavoriteusersDataItems item = mList.get(position);
            // The account id is stored on the row, and the click listener below reads it back as
            // an Integer and sends it as the "activityid" extra.
            holder.item.setTag(item.accountid);
            holder.item.setText(item.nickname);
            // A fresh listener is attached on every bind, so a recycled row opens the user it
            // currently shows.
            holder.item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int activityid = (Integer) v.getTag();
                    Intent intent = new Intent(FmLikeActivity.this, AnchorInfomationActivity.class);
                    intent.putExtra("activityid", activityid);
                    startActivity(intent);

                }
            });
            return convertView;
        }
    };

    static class ViewHolder {
        TextView item;
    }

    /**
     * type true refreshes: on start it clears the adapter and ends the pull-to-refresh spinner at
     * once, before any response arrives. false loads the next page behind a loading view. Failures
     * only hide the loading view.
     */
    public void loadFavoriteUsers(final boolean type) {
        ApiRequest<FmFavoriteusers> request = new ApiRequest<FmFavoriteusers>(FmLikeActivity.this, type) {
            public void onStart(FmFavoriteusers result) {
                if (type) {
                    favoriteAdapter.resetData(true);
                    listFragment.getRefreshListView().onRefreshComplete();
                } else {
                    showLoading("...");
                }
            }

            public void onFail() {
                hideLoading();
            }

            public void onSuccess(FmFavoriteusers result) {
                hideLoading();
                titleText.setText("喜欢了本频道的用户 " + result.getTotal() + "人");
                // Rows are added to what the adapter already holds. After a refresh that list was
                // cleared in onStart, so the first page ends up replacing the old rows.
                favoriteAdapter.addItems(this, result.getItems());
                listFragment.getRefreshListView().onRefreshComplete();
            }
        };
        FmFavoriteusers.Input input = new FmFavoriteusers.Input();
        // Next page: start page is the adapter's page plus one, sent with its max and since ids;
        // for example, adapter page 1 gives start page 2. A refresh sends start page -1 and zero
        // ids.
        if (!type) {
            input.setStartpage(favoriteAdapter.getPage() + 1);
            input.setMaxid(favoriteAdapter.getMaxId());
            input.setSinceid(favoriteAdapter.getSinceId());
        } else {
            input.setStartpage(-1);
            input.setMaxid(0L);
            input.setSinceid(0L);
        }
        input.setFmid(fmId);
        request.execute("fm/favoriteusers", input);
    }

    /**
     * Removes the list fragment before the activity goes. commitAllowingStateLoss avoids the
     * exception a plain commit throws once instance state has been saved.
     */
    @Override
    protected void onDestroy() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("setting_black_list");
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        super.onDestroy();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The channel id is saved so a recreated screen lists the same channel.
        outState.putInt("fmid", fmId);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);

        if (savedInstanceState != null) {
            // A missing key restores as 0.
            fmId = savedInstanceState.getInt("fmid", 0);
        }
    }
}
