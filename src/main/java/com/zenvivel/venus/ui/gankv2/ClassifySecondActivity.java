/*
 * Builds a secondary category screen from the "id" intent extra. A first switch picks one or two
 * list fragments and their argument bundles, a second picks the action-bar title, and a third
 * decides whether the tab strip is shown and what its labels are. The tab infos feed a
 * TabPagerAdapter on the view pager. Page 0 is refreshed once, on the first window focus change,
 * and later pages whenever the tab strip reports a selection. The options menu adds a post action
 * for some categories and an optional review item that setReviewMenuVisible controls.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.ui.argue.ArgueListFragment;
import com.zenvivel.venus.ui.argue.ArguesTopListFragment;
import com.zenvivel.venus.ui.argue.GankListFragment;
import com.zenvivel.venus.ui.argue.GemListFragment;
import com.zenvivel.venus.ui.argue.HistoryFragment;
import com.zenvivel.venus.ui.argue.NewbieListFragment;
import com.zenvivel.venus.ui.argue.QuestionChecklistFragment;
import com.zenvivel.venus.ui.argue.TopicsListFragment;
import com.zenvivel.venus.ui.argue.WaitingListFragment;
import com.zenvivel.venus.widget.AnimTabsView;

import java.util.ArrayList;

public class ClassifySecondActivity extends BaseActivity {
	/**
	 * Cleared on the first focus change, so page 0 is refreshed by onWindowFocusChanged only once
	 * and not on every later gain or loss of focus.
	 */
	protected boolean firstLoad = true;
	
	/**
	 * category is the classify_* resource id that drives every switch below. categoryId comes from
	 * "category_id" and is forwarded only by the cases that put it into their own bundle.
	 */
	private int category, categoryId;
	
	/**
	 * Created lazily in onCreateOptionsMenu, and only when reviewMenuVisible is already true; once
	 * it exists, setReviewMenuVisible toggles it directly.
	 */
	private MenuItem reviewMenuItem;
	private boolean reviewMenuVisible = false;
	/**
	 * refreshPage resolves page fragments through this pager's adapter.
	 */
	public ViewPager viewPager;
	
	@Override
	protected void onCreateContent() {
		super.onCreateContent();
		// A missing "id" gives 0, which matches no case, so the first switch falls to finish().
		category = getIntent().getIntExtra("id", 0);
		categoryId = getIntent().getIntExtra("category_id", 0);
		ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();
		
		Bundle bundle = new Bundle();
		bundle.putInt("category_id", categoryId);
		
		// Each case adds tab infos in page order, so list position equals pager position. Every
		// bundle carries comment_type 11, and some cases add category_id or status. The bundle
		// built above is replaced in every case.
		switch (category) {
		case R.id.classify_essence: 	//精华
			TabInfo info = new TabInfo();
			info.setFragmentClass(GemListFragment.class);
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			info.setArgs(bundle);
			tabInfos.add(info);
			break;
		case R.id.classify_home: 		//乡音
			info = new TabInfo();
			info.setFragmentClass(QuestionListFragment.class);
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			bundle.putInt("category_id", categoryId);
			info.setArgs(bundle);
			tabInfos.add(info);
			break;
		case R.id.classify_hottest: 	//最热
			info = new TabInfo();
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			info.setArgs(bundle);
			info.setFragmentClass(ArgueListFragment.class);
			tabInfos.add(info);
			break;
		case R.id.classify_nearby: 		//身边事
			info = new TabInfo();
			info.setFragmentClass(NearbyQuestionFragment.class);
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			info.setArgs(bundle);
			tabInfos.add(info);
			break;
		case R.id.classify_new_gank: 	//最新
			info = new TabInfo();
			info.setFragmentClass(NewestQuestionFragment.class);
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			info.setArgs(bundle);
			tabInfos.add(info);
			break;
		case R.id.classify_new_personality: 	//新人
			info = new TabInfo();
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			info.setArgs(bundle);
			info.setFragmentClass(NewbieListFragment.class);
			tabInfos.add(info);
			info = new TabInfo(); 
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			info.setArgs(bundle);
			info.setFragmentClass(WaitingListFragment.class);
			tabInfos.add(info);
			break;
		case R.id.classify_pk: 		//PK	
			info = new TabInfo();
			info.setFragmentClass(GankListFragment.class);
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			// PK fixes category_id at 1 and status at 1 instead of using the intent's category_id.
			bundle.putInt("category_id", 1);
			bundle.putInt("status", 1);
			info.setArgs(bundle);
			tabInfos.add(info);
			break;
		case R.id.classify_chat: 			//聊一聊
			info = new TabInfo();
			info.setFragmentClass(TopicsListFragment.class);
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			bundle.putInt("category_id", categoryId);
			bundle.putInt("status", 1);
			info.setArgs(bundle);
			tabInfos.add(info);
			
			info = new TabInfo();
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			bundle.putInt("category_id", categoryId);
			info.setArgs(bundle);
			info.setFragmentClass(ArguesTopListFragment.class);
			tabInfos.add(info);
			break;
		case R.id.classify_talent_show:		//爱唱歌
			info = new TabInfo();
			info.setFragmentClass(TopicsListFragment.class);
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			bundle.putInt("category_id", categoryId);
			bundle.putInt("status", 1);
			info.setArgs(bundle);
			tabInfos.add(info);
			
			info = new TabInfo();
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			bundle.putInt("category_id", categoryId);
			info.setArgs(bundle);
			info.setFragmentClass(ArguesTopListFragment.class);
			tabInfos.add(info);
			break;
		case R.id.classify_help:  		//"帮帮忙"模块
			info = new TabInfo();
			info.setFragmentClass(TopicsListFragment.class);
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			// Help fixes category_id at 3 for both of its tabs.
			bundle.putInt("category_id", 3);
			bundle.putInt("status", 1);
			info.setArgs(bundle);
			tabInfos.add(info);
			
			info = new TabInfo();
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			bundle.putInt("category_id", 3);
			info.setArgs(bundle);
			info.setFragmentClass(ArguesTopListFragment.class);
			tabInfos.add(info);
			break;	
		// Review shows the same fragment class twice, told apart only by status 20 on the first
		// tab and 30 on the second. These match the "一审" and "二审" labels added below.
		case R.id.classify_review: 
			info = new TabInfo();
			info.setFragmentClass(QuestionChecklistFragment.class);
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			bundle.putInt("status", 20);
			info.setArgs(bundle);
			tabInfos.add(info);
			
			info = new TabInfo();
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			bundle.putInt("status", 30);
			info.setArgs(bundle);
			info.setFragmentClass(QuestionChecklistFragment.class);
			tabInfos.add(info);
			break;
		case R.id.classify_history:
			info = new TabInfo();
			bundle = new Bundle();
			bundle.putInt("comment_type", 11);
			info.setArgs(bundle);
			info.setFragmentClass(HistoryFragment.class);
			tabInfos.add(info);
			
			// History also sets standard navigation (mode 0) with a blank icon; the later title
			// block sets the same title again.
			getSupportActionBar().setNavigationMode(0);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setIcon(new BitmapDrawable());
			getSupportActionBar().setTitle("历史记录");
			break;
		default:
			// finish() only schedules the close, so the method still runs on with an empty tab
			// list.
			finish();
		}
		
		// The fallback title, used when category matches none of the cases.
		String title = "抬杠";
		switch (category) {
		case R.id.classify_hottest: title = "最热"; break;
		case R.id.classify_help: title = "帮帮忙"; break;
		case R.id.classify_review: title = "评审"; break;
		case R.id.classify_essence: title = "精华"; break;
		case R.id.classify_home: title = "乡音"; break;
		case R.id.classify_pk: title = "PK台"; break;
		case R.id.classify_nearby:title = "身边事"; break;
		case R.id.classify_new_gank: title = "最新"; break;
		case R.id.classify_history: title = "历史记录"; break;
		case R.id.classify_new_personality: title = "新人"; break;
		case R.id.classify_chat: title = "聊一聊"; break;
		case R.id.classify_talent_show: title = "爱唱歌"; break;
		}
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle(title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(new BitmapDrawable());
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// The limit equals the tab count (for example 2 for review), so every tab fragment stays
		// alive while the user swipes.
		viewPager.setOffscreenPageLimit(tabInfos.size());
		viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this, tabInfos));
		
		AnimTabsView animTabsView = (AnimTabsView) findViewById(R.id.anim_tab_view);
		// Two-tab categories get labels and are bound to the pager, and single-tab categories hide
		// the strip. new_personality has no case here, so its newbie and waiting tabs take the
		// default 抬杠/待杠 labels.
		switch (category) {
		case R.id.classify_review:
			animTabsView.addTab("一审");
			animTabsView.addTab("二审");
			animTabsView.setViewPager(viewPager);
			break;
		case R.id.classify_history:
		case R.id.classify_hottest:
		case R.id.classify_new_gank:
		case R.id.classify_essence:
		case R.id.classify_nearby:
		case R.id.classify_home:
		case R.id.classify_pk:
			animTabsView.setVisibility(View.GONE);
			break;
		case R.id.classify_help:
		case R.id.classify_chat:
		case R.id.classify_talent_show:
			animTabsView.addTab("最新");
			animTabsView.addTab("推荐");
			animTabsView.setViewPager(viewPager);
			break;
		default:
			animTabsView.addTab("抬杠");
			animTabsView.addTab("待杠");
			animTabsView.setViewPager(viewPager);
			break;
		}
		
		// Page-selection refreshes come only through the tab strip; categories whose strip is
		// hidden get only the first-focus refresh.
		animTabsView.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				refreshPage(position);
			}
			@Override
			public void onPageScrollStateChanged(int state) {}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
		});
		
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus changes fire on both gain and loss, and the flag limits the initial refresh to the
		// first of them.
		if (firstLoad) {
			firstLoad = false;
			refreshPage(0);
		}
	}
	
	/**
	 * Fetches the fragment at position through adapter.instantiateItem. Home pages are cast to
	 * QuestionListFragment and call loadData(true, false). Every other category's pages are cast
	 * to BaseCommentListFragment, so any new tab fragment class must extend it, or this cast
	 * throws ClassCastException.
	 */
	protected void refreshPage(int position) {
		switch (category) {
		case R.id.classify_home:
			QuestionListFragment fragment = (QuestionListFragment)viewPager.getAdapter().instantiateItem(viewPager, position);
			fragment.loadData(true, false);
			break;
		default:
			BaseCommentListFragment listFragment = (BaseCommentListFragment)viewPager.getAdapter().instantiateItem(viewPager, position);
			listFragment.refreshData();
			break;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The review item is added once, and only if visibility was requested before the menu was
		// built. Its intent reopens this activity with the review category.
		if (reviewMenuVisible && reviewMenuItem == null) {
			Intent intent = new Intent(this, ClassifySecondActivity.class);
			intent.putExtra("id", R.id.classify_review);
			reviewMenuItem = menu.add(0, R.id.classify_review, 0, "评审").setIntent(intent);
			MenuItemCompat.setShowAsAction(reviewMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
			reviewMenuItem.setVisible(reviewMenuVisible);
		}
		// Categories that allow posting get an always-shown post action whose item id is the
		// category id itself; onOptionsItemSelected switches on that id.
		if (category == R.id.classify_chat
				|| category == R.id.classify_help
				|| category == R.id.classify_pk
				|| category == R.id.classify_talent_show
				|| category == R.id.classify_nearby
				) {
			MenuItemCompat.setShowAsAction(menu.add(0, category, 0, R.string.post_gank), MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		// Maps the category to a posting area index: nearby and chat give 0, help 1, PK 2 and
		// talent show 3. Any other id goes straight to super.
		switch (item.getItemId()) {
		case R.id.classify_nearby:
		case R.id.classify_chat:
			intent = new Intent(this, PostGankActivity.class);
			intent.putExtra("GankAreaPos", 0);
			startActivity(intent);
			break;
		case R.id.classify_help:
			intent = new Intent(this, PostGankActivity.class);
			intent.putExtra("GankAreaPos", 1);
			startActivity(intent);
			break;
		case R.id.classify_pk:
			intent = new Intent(this, PostGankActivity.class);
			intent.putExtra("GankAreaPos", 2);
			startActivity(intent);
			break;
		case R.id.classify_talent_show:
			intent = new Intent(this, PostGankActivity.class);
			intent.putExtra("GankAreaPos", 3);
			startActivity(intent);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public void setReviewMenuVisible(boolean visible) {
		reviewMenuVisible = visible;
		// If the item exists it is toggled in place; otherwise the menu is rebuilt so
		// onCreateOptionsMenu can add it. Below Honeycomb the support invalidation call is used,
		// because the platform method is not available there.
		if (reviewMenuItem != null) {
			reviewMenuItem.setVisible(reviewMenuVisible);
		} else {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				supportInvalidateOptionsMenu();
			} else {
				invalidateOptionsMenu();
			}
		}
	}
}
