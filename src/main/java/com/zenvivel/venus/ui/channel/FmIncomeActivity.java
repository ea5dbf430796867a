/*
 * Shows a paged list of per-user revenue for one channel, under a header that holds the totals.
 * Setup reads the channel and account ids from the launching intent. It attaches the header and
 * the listeners to the list fragment tagged "setting_black_list" and loads the first page.
 * Pull-to-refresh reloads from the top, and reaching the list end fetches the next page. Both go
 * through loadRevenues, which reads the adapter's paging cursors and, on success, writes the
 * totals and rows back. The two ids are saved with instance state.
 */
package com.zenvivel.venus.ui.channel;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.PagedAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmRevenues;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.ItemListener;
import com.zenvivel.venus.widget.OnHeaderListener;
import com.zenvivel.venus.widget.OnScrollListener;

public class FmIncomeActivity extends BaseActivity {

    /**
     * Channel and account ids sent with every revenue request; each defaults to 0 when the intent
     * lacks the extra.
     */
    private int fmId;
    private int accountId;
    /**
     * Header views, filled on each successful load with a label and the point and gold totals.
     */
    TextView incomeNameText;
    TextView incomeGoldText;
    TextView incomePointsText;
    /**
     * setupListViews finds this fragment by tag and uses it without a null check, so a fragment
     * tagged setting_black_list must exist by the time onContentCreated runs.
     */
    HDListFragment listFragment;

    @Override
    protected void onContentCreated() {
        super.onContentCreated();
        setupListViews();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.settingblacklist);
    }

    private void setupListViews() {
        fmId = getIntent().getIntExtra("fmid", 0);
        accountId = getIntent().getIntExtra("accountid", 0);

        // ActionBar
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowTitleEnabled(true);
        bar.setIcon(new BitmapDrawable());
        bar.setTitle("收入查询");

        // Inflated without a parent and added as a non-selectable header, so it scrolls with the
        // rows and taps on it produce no item click.
        View headView = LayoutInflater.from(this).inflate(R.layout.income_head_item, null, false);
        incomeNameText = (TextView) headView.findViewById(R.id.income_name_text);
        incomeGoldText = (TextView) headView.findViewById(R.id.income_gold_text);
        incomePointsText = (TextView) headView.findViewById(R.id.income_points_text);
        listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("setting_black_list");
        listFragment.getRefreshListView().addHeaderView(headView, null, false);
        listFragment.getRefreshListView().setOnScrollStateChangedListener(this);
        listFragment.getRefreshListView().setOnRefreshListener(refreshListener);
        // End-of-list events reach pageListener, which asks for the next page.
        listFragment.getRefreshListView().setItemListener(pageListener, 0);
        listFragment.setPagedAdapter(revenueAdapter);
        listFragment.setListShown(false);
        listFragment.getRefreshListView().setDivider(null);
        // No divider and a transparent selector, so rows draw neither separator lines nor a press
        // highlight.
        listFragment.getRefreshListView().setSelector(new ColorDrawable(0));

        // The first load is a refresh, so it starts from page one without paging cursors.
        loadRevenues(true);
    }

    OnHeaderListener scrollListener = new OnHeaderListener() {

        @Override
        public void onHeaderTop() {
        }

        @Override
        public void onHeaderBottom() {
        }
    };

    ItemListener pageListener = new ItemListener() {

        @Override
        public void onItemClick(HDListFragment fragment, View view, int position) {
        }

        @Override
        public void onItemEnd(HDListFragment fragment) {
            // The last row was reached: load the next page, which the adapter appends.
            loadRevenues(false);
        }

        @Override
        public boolean onItemLongClick(HDListFragment fragment, View view, int position) {
            return false;
        }
    };

    OnScrollListener refreshListener = new OnScrollListener() {

        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads page one and replaces the rows.
            loadRevenues(true);
        }
    };

    // 收入列表
    PagedAdapter<FmRevenues.FmRevenuesDataItems> revenueAdapter = new PagedAdapter<FmRevenues.FmRevenuesDataItems>(
        this) {

        @Override
        public View getConvertView(int position, View convertView, ListView listView) {
            // Holder reuse: a new row is inflated once and its child views are cached in its tag;
            // a recycled row reads them back instead of searching again.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.income_item, null, false);
                holder = new ViewHolder();
                holder.headImage = (HDImageView) convertView.findViewById(R.id.income_item_head_img);
                holder.nameText = (TextView) convertView.findViewById(R.id.income_item_name_text);
                holder.goldText = (TextView) convertView.findViewById(R.id.income_item_gold_text);
                holder.pointsText = (TextView) convertView.findViewById(R.id.income_item_points_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            FmRevenues.FmRevenuesDataItems item = mList.get(position);
            holder.nameText.setText(item.nickname);
            holder.headImage.displayImage(item.userimage);
            // Label and value sit on two lines; for example, gold 15 shows the label, a line
            // break, then " 15".
            holder.goldText.setText("金币\n " + item.gold + "");
            holder.pointsText.setText("积分\n" + item.score);
            return convertView;
        }
    };

    /**
     * Requests one page of revenue. bRefresh true asks for the first page and replaces the rows;
     * false continues from the adapter's cursors and appends.
     */
    private void loadRevenues(final boolean bRefresh) {
        ApiRequest<FmRevenues> request = new ApiRequest<FmRevenues>(this, bRefresh) {
            public void onStart(FmRevenues result) {
                showLoading("");
            }

            // On failure the rows stay as they were; only the loading view and the refresh spinner
            // are cleared.
            public void onFail() {
                hideLoading();
                listFragment.getRefreshListView().onRefreshComplete();
            }

            public void onSuccess(FmRevenues result) {
                hideLoading();

                // Totals are rewritten from every response, so the header shows what the latest
                // page reported.
                incomeNameText.setText("您的当前收入为:");
                incomePointsText.setText("积分:" + result.getTotalscore() + "");
                incomeGoldText.setText("金币:" + result.getTotalgold() + "");

                // A refresh puts the first page instead of the old rows; a later page is appended.
                revenueAdapter.update(bRefresh, result.getItems());
                listFragment.getRefreshListView().onRefreshComplete();
            }
        };

        FmRevenues.Input input = new FmRevenues.Input();
        // The adapter reports -1 when it holds no since id yet; the request then sends 0.
        if (revenueAdapter.getSinceId() != -1) {
            input.setSinceid(revenueAdapter.getSinceId());
        } else {
            input.setSinceid(0L);
        }

        // A refresh, or an adapter with no max id yet, asks for the first page with max id 0 and
        // start page -1. Otherwise it continues from the cursors: with adapter page 2 and max id
        // 500, it sends start page 3 and max id 500.
        if (bRefresh || revenueAdapter.getMaxId() == -1) {
            input.setMaxid(0L);
            input.setStartpage(-1);
        } else {
            input.setMaxid(revenueAdapter.getMaxId());
            input.setStartpage(revenueAdapter.getPage() + 1);
        }

        input.setAccountid(accountId);
        input.setFmid(fmId);
        request.execute("fm/revenues", input);
    }

    static class ViewHolder {
        HDImageView headImage;
        TextView nameText;
        TextView goldText;
        TextView pointsText;
    }

    /**
     * Both ids are kept so a recreated activity can request the same channel and account.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("accountid", accountId);
        outState.putInt("fmid", fmId);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Missing keys restore as 0.
        if (savedInstanceState != null) {
            accountId = savedInstanceState.getInt("accountid", 0);
            fmId = savedInstanceState.getInt("fmid", 0);
        }
    }

}
