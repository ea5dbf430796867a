/*
 * Lists the users who favourited one channel, under a white header row built in code whose text
 * view countView gets no text in this class. setupView reads the channel id from the intent,
 * builds the header, connects the shared list fragment to the adapter, the empty-view provider and
 * the refresh listener, and then requests the first page. loadData maps the adapter's paging state
 * onto an fm/favoriteusers request answered by LikeLoadCallback. onDestroy removes the list
 * fragment before the activity goes away, and only the channel id survives recreation.
 */
package com.zenvivel.venus.ui.channelv2;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmFavoriteusers;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class ChannelLikeActivity
  extends BaseActivity
{
  private int channelId;
  TextView countView;
  BaseListAdapter<FmFavoriteusers.FmFavoriteusersDataItems> pageLoader = new LikeAdapter(this, this);
  /**
   * setupView registers this through setEmptyViewProvider; it is not used as a scroll listener.
   */
  EmptyViewProvider scrollListener = new LikeEmptyFactory(this);
  HDListFragment listFragment;
  PullStateListener scrollStateListener = new LikeScrollListener(this);
  ScrollFinishListener refreshListener = new LikeLoadMoreListener(this);
  
  protected void setContentLayout()
  {
    // The blacklist layout is reused, and both setupView and onDestroy find its list fragment by
    // the tag setting_black_list.
    setContentView(R.layout.settingblacklist);
  }
  
  protected void initContent()
  {
    super.initContent();
    setupView();
  }
  
  protected void onRestoreState(Bundle savedInstanceState)
  {
    super.onRestoreState(savedInstanceState);
    if (savedInstanceState != null) {
      // Reads the key that onSaveInstanceState writes; a missing key gives 0.
      this.channelId = savedInstanceState.getInt("channel_id", 0);
    }
  }
  
  private void setupView()
  {
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(true);
    actionBar.setIcon(new BitmapDrawable());
    actionBar.setTitle("喜欢频道");
    // The id defaults to 0 when the intent lacks the extra, and every request sends it as fmid.
    this.channelId = getIntent().getIntExtra("channel_id", 0);
    // The 38dp height is converted to pixels first.
    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(38.0F, this));
    LinearLayout linearLayout = new LinearLayout(this);
    // -1 is opaque white.
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
    linearLayout.setBackgroundColor(-1);
    linearLayout.setLayoutParams(layoutParams);
    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Margins are 10dp on the left and 5dp at top and bottom, each converted to pixels, with none
    // on the right.
    textParams.setMargins(CommonUtils.dpToPx(10.0F, this), CommonUtils.dpToPx(5.0F, this), 0, CommonUtils.dpToPx(5.0F, this));
    this.countView = new TextView(this);
    // getDimension already returns pixels, so a dp or sp unit here would scale the size twice.
    this.countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.invite_friends));
    this.countView.setTextColor(-10066330);
    this.countView.setLayoutParams(textParams);
    linearLayout.addView(this.countView);
    // The fragment must already exist in the layout at this point, because its list view is used
    // without a null check.
    this.listFragment = ((HDListFragment)getSupportFragmentManager().findFragmentByTag("setting_black_list"));
    this.listFragment.getListView().setOnScrollStateChangedListener(this);
    this.listFragment.getListView().setOnRefreshListener(this.refreshListener);
    // The header is not selectable, so taps on it are not treated as a list item.
    this.listFragment.getListView().addHeaderView(linearLayout, null, false);
    this.listFragment.getListView().setEmptyViewProvider(this.scrollListener, 0);
    this.listFragment.setListAdapter(this.pageLoader);
    // The list starts hidden, and loadData(true) then asks for the first page.
    this.listFragment.setListShown(false);
    this.listFragment.getListView().setDivider(null);
    // The transparent colour drawable removes the press highlight, and the null divider removes
    // row separators.
    this.listFragment.getListView().setSelector(new ColorDrawable(0));
    loadData(true);
  }
  
  public void loadData(boolean refresh)
  {
    ApiAsyncTask<FmFavoriteusers> likeLoadCallback = new LikeLoadCallback(this, this, refresh);
    FmFavoriteusers.Input input = new FmFavoriteusers.Input();
    // No -1 checks are made here: a load-more sends the adapter's first id, since id and highlight
    // index plus one exactly as they are. For example, first id 300, since id 120 and highlight
    // index 4 give sinceid 300, maxid 120 and startpage 5, while a refresh sends 0, 0 and -1.
    if (!refresh)
    {
      input.setStartpage(this.pageLoader.getHighlightIndex() + 1);
      input.setMaxid(this.pageLoader.getSinceId());
      input.setSinceid(this.pageLoader.getFirstId());
    }
    else
    {
      input.setStartpage(-1);
      input.setMaxid(0L);
      input.setSinceid(0L);
    }
    input.setFmid(this.channelId);
    // The response goes to LikeLoadCallback, which was built with the refresh flag.
    likeLoadCallback.send("fm/favoriteusers", input);
  }
  
  protected void onDestroy()
  {
    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment fragment = fragmentManager.findFragmentByTag("setting_black_list");
    if (fragment != null) {
      // commitAllowingStateLoss is used because onDestroy can run after state has been saved, when
      // a plain commit throws IllegalStateException. The fragment is removed before
      // super.onDestroy runs.
      fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
    super.onDestroy();
  }
  
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putInt("channel_id", this.channelId);
  }
}
