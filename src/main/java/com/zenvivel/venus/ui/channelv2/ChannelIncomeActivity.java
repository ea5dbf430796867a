/*
 * Shows a paged list of revenue entries for one account and one channel under a header holding
 * three text views. setupView reads both ids from the launching intent, attaches the header,
 * adapter and refresh listener to the list fragment, and asks for the first page. loadData turns
 * the adapter's paging state into an fm/revenues request whose response goes to
 * IncomeLoadCallback. The two ids are the only state kept across recreation, stored under the same
 * keys the intent uses.
 */
package com.zenvivel.venus.ui.channelv2;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmRevenues;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class ChannelIncomeActivity
  extends BaseActivity
{
  private int accountId;
  private int channelId;
  BaseListAdapter<FmRevenues.FmRevenuesDataItems> pageLoader = new IncomeAdapter(this, this);
  EmptyViewProvider loadListener = new IncomeEmptyFactory(this);
  HDListFragment listFragment;
  PullStateListener scrollListener = new IncomeScrollListener(this);
  TextView nameText;
  TextView goldText;
  TextView pointsText;
  ScrollFinishListener refreshListener = new IncomeLoadMoreListener(this);
  
  protected void onRestoreState(Bundle savedInstanceState)
  {
    super.onRestoreState(savedInstanceState);
    if (savedInstanceState != null)
    {
      // These keys match the ones onSaveInstanceState writes and the intent extras setupView
      // reads; a missing key gives 0.
      this.accountId = savedInstanceState.getInt("accountid", 0);
      this.channelId = savedInstanceState.getInt("channel_id", 0);
    }
  }
  
  protected void initContent()
  {
    super.initContent();
    setupView();
  }
  
  protected void setContentLayout()
  {
    // The layout must contain the fragment tagged setting_black_list, because setupView uses the
    // lookup result without a null check.
    setContentView(R.layout.settingblacklist);
  }
  
  private void setupView()
  {
    // Both ids default to 0 when the extra is absent, and loadData sends them as the account and
    // channel of every request.
    this.channelId = getIntent().getIntExtra("channel_id", 0);
    this.accountId = getIntent().getIntExtra("accountid", 0);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(true);
    // An empty drawable leaves no visible icon beside the title.
    actionBar.setIcon(new BitmapDrawable());
    actionBar.setTitle("收入查询");
    // The header is inflated without a parent, and its three text views are kept in
    // package-private fields so they can be set outside this method.
    View headerView = LayoutInflater.from(this).inflate(R.layout.income_head_item, null, false);
    this.nameText = ((TextView)headerView.findViewById(R.id.income_name_text));
    this.goldText = ((TextView)headerView.findViewById(R.id.income_gold_text));
    this.pointsText = ((TextView)headerView.findViewById(R.id.income_points_text));
    this.listFragment = ((HDListFragment)getSupportFragmentManager().findFragmentByTag("setting_black_list"));
    // Passing false as the selectable flag keeps taps on the header from being treated as a list
    // item.
    this.listFragment.getListView().addHeaderView(headerView, null, false);
    this.listFragment.getListView().setOnScrollStateChangedListener(this);
    this.listFragment.getListView().setOnRefreshListener(this.refreshListener);
    this.listFragment.setListAdapter(this.pageLoader);
    // The list starts hidden, and loadData(true) at the end issues the first request.
    this.listFragment.setListShown(false);
    this.listFragment.getListView().setDivider(null);
    // A fully transparent colour drawable removes the press highlight, and the null divider
    // removes row separators.
    this.listFragment.getListView().setSelector(new ColorDrawable(0));
    loadData(true);
  }
  
  /**
   * refresh true asks for a fresh first page. False continues after the items already loaded.
   */
  void loadData(boolean refresh)
  {
    ApiAsyncTask<FmRevenues> incomeLoadCallback = new IncomeLoadCallback(this, this, refresh);
    FmRevenues.Input input = new FmRevenues.Input();
    // sinceid is the adapter's first id, or 0 when that is -1, and it is sent on a refresh too.
    // For example, with first id 900, since id 500 and highlight index 2, loadData(false) sends
    // sinceid 900, maxid 500 and startpage 3, while loadData(true) sends sinceid 900, maxid 0 and
    // startpage -1.
    if (this.pageLoader.getFirstId() != -1L) {
      input.setSinceid(this.pageLoader.getFirstId());
    } else {
      input.setSinceid(0L);
    }
    // a refresh, or a list without loaded items, starts again from the first page
    if ((!refresh) && (this.pageLoader.getSinceId() != -1L))
    {
      input.setMaxid(this.pageLoader.getSinceId());
      input.setStartpage(this.pageLoader.getHighlightIndex() + 1);
    }
    else
    {
      input.setMaxid(0L);
      input.setStartpage(-1);
    }
    input.setAccountid(this.accountId);
    input.setFmid(this.channelId);
    // The response goes to IncomeLoadCallback, which was built above with this activity and the
    // refresh flag.
    incomeLoadCallback.send("fm/revenues", input);
  }
  
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Saves the same two ids that onRestoreState reads back.
    outState.putInt("accountid", this.accountId);
    outState.putInt("channel_id", this.channelId);
  }
}
