/*
 * Hosts the shop screen: a four-tab ViewPager, a bottom bar showing the user's points and gold,
 * and a gold-buying dialog. Pressing the buy button loads the product list through
 * ShopListCallback, which fills shopData and calls showBuyDialog. BuyOptionClickListener then
 * handles the dialog, and the payment result comes back through alipayHandler to
 * AlipayResultHandler. Gold starts from channelInfo.gold and is rewritten by the verify callbacks.
 * onActivityResult redraws both totals from channelInfo and forwards result codes 100 to 102 to
 * the first three tabs. Several fields are package-private because these helper classes read and
 * write them directly.
 */
package com.zenvivel.venus.ui.shop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.ShopsEasouverify;
import com.zenvivel.venus.model.ShopsEasouverify;
import com.zenvivel.venus.model.ShopsGetlist;
import com.zenvivel.venus.model.ShopsGetlist;
import com.zenvivel.venus.model.ShopsGetlist;
import com.zenvivel.venus.model.UsercenterHome;
import com.zenvivel.venus.model.UsercenterHome;
import com.zenvivel.venus.ui.gankv2.IndexViewPager;
import com.zenvivel.venus.ui.gankv2.TabInfo;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.AnimTabsView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ShopFragment extends BaseFragment implements android.support.v4.view.ViewPager.OnPageChangeListener,
		android.view.View.OnClickListener {
	private String verifyData;
	/**
	 * -1 means no buy option is chosen; BuyOptionClickListener sets 0 to 4 and refuses to buy
	 * while the value is negative.
	 */
	int selectedIndex = -1;
	ShopsGetlist.ShopsGetlistData shopData;
	Dialog buyDialog;
	TextView priceLabel;
	/**
	 * Both helpers hold this fragment and work on its fields directly.
	 */
	View.OnClickListener itemClickListener = new BuyOptionClickListener(this);
	Handler alipayHandler = new AlipayResultHandler(this);
	/**
	 * Set by AlipayBuyCallback after a payment starts, and cleared to null by dismissProgress().
	 */
	ProgressDialog progressDialog = null;
	BaseActivity hostActivity;
	private TextView option1, option2, option3, option4, option5;
	private TextView optionOneLabel, optionTwoLabel, optionThreeLabel;
	private ViewPager viewPager;
	private View bottomBar;
	private int currentItem = 0;
	private boolean vip = false;
	private boolean showTypeTab = true;
	private boolean showFragment = true;
	private String url;
	private boolean pendingFlag = false;
	/**
	 * Copied from channelInfo.gold in initContent and overwritten by the verify callbacks.
	 */
	int gold;

	TextView pointsText;
	TextView goldText;
	TextView buyButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shopping_list, null, false);
		bottomBar = rootView.findViewById(R.id.shop_bottom);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle b = getArguments();
		if (b != null) {
			vip = b.getBoolean("vip", false);
			currentItem = b.getInt("current_item", 0);
			showFragment = b.getBoolean("show_fragment", true);
			// The url is read as a CharSequence and cast; it is passed on to the fourth tab's
			// arguments.
			url = (String) b.getCharSequence("url");
		}
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		setHasOptionsMenu(true);
		hostActivity = (BaseActivity) getActivity();
		android.support.v7.app.ActionBar actionBar = ((HostActivity) getActivity()).getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new BitmapDrawable());
		actionBar.setTitle("商城");
		// Local gold starts from the shared channelInfo, which BuyItemCallback3 and the verify
		// callbacks keep current.
		gold = channelInfo.gold;
		// istype defaults to true, including when there are no arguments at all.
		showTypeTab = getArguments() == null || getArguments().getBoolean("istype", true);

		ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

		TabInfo tabInfo = new TabInfo();
		tabInfo = new TabInfo();

		// Tabs are added in the order of the titles below; onActivityResult forwards result codes
		// 100 to 102 to positions 0 to 2.
		tabInfo.setFragmentClass(ShopListFragment.class);
		Bundle forumsBundle = new Bundle();
		forumsBundle.putInt("current_item", currentItem);
		forumsBundle.putInt("comment_type", 11);
		tabInfo.setArgs(forumsBundle);
		tabs.add(tabInfo);

		tabInfo = new TabInfo();
		tabInfo.setFragmentClass(ShopItemsFragment.class);
		forumsBundle = new Bundle();
		forumsBundle.putInt("comment_type", 11);
		forumsBundle.putInt("current_item", currentItem);
		tabInfo.setArgs(forumsBundle);
		tabs.add(tabInfo);

		tabInfo = new TabInfo();
		tabInfo.setFragmentClass(ShopItemsFragment2.class);
		forumsBundle = new Bundle();
		forumsBundle.putInt("current_item", currentItem);
		forumsBundle.putInt("comment_type", 11);
		tabInfo.setArgs(forumsBundle);
		tabs.add(tabInfo);

		tabInfo = new TabInfo();
		// The fourth tab is either the exchange list or a web page for url, chosen by the
		// show_fragment argument.
		tabInfo.setFragmentClass(showFragment ? ExchangeListFragment.class
				: ShopWebFragment.class);
		forumsBundle = new Bundle();
		forumsBundle.putInt("current_item", currentItem);
		forumsBundle.putInt("comment_type", 11);
		forumsBundle.putString("url", url);
		tabInfo.setArgs(forumsBundle);
		tabs.add(tabInfo);

		viewPager = (IndexViewPager) findChildView(R.id.view_pager);
		// With the limit equal to the tab count, paging between these four tabs never drops a
		// page, so ShopPagerAdapter.destroyItem, which removes the fragment, is not reached by
		// paging.
		viewPager.setOffscreenPageLimit(tabs.size());

		ShopPagerAdapter pagerAdapter = new ShopPagerAdapter(getChildFragmentManager(), activity,
				tabs);

		viewPager.setAdapter(pagerAdapter);

		AnimTabsView animTabsView = (AnimTabsView) findChildView(R.id.anim_tab_view);
		animTabsView.addTab("泡泡");
		animTabsView.addTab("表情");
		animTabsView.addTab("道具");
		animTabsView.addTab("兑换");
		animTabsView.setViewPager(viewPager);
		animTabsView.setOnPageChangeListener(this);
		// currentItem comes from the current_item argument and defaults to 0.
		viewPager.setCurrentItem(currentItem);

		// The request is sent before the two TextViews below are assigned, and UserHomeCallback
		// writes into them, so they must be set by the time its reply is handled.
		loadUserHome();

		pointsText = (TextView) findChildView(R.id.fb_txt);
		goldText = (TextView) findChildView(R.id.yb_txt);
		buyButton = (TextView) findChildView(R.id.shop_buyyb_btn);
		buyButton.setOnClickListener(this);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		MenuItem item = menu.add(0, R.id.home_bar_right, 0, "包裹");
		// 2 is the show-always value for MenuItemCompat.setShowAsAction.
		android.support.v4.view.MenuItemCompat.setShowAsAction(item, 2);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.home_bar_right:
			Intent chatIntent = new Intent(getActivity(),
					GetPackageAndExchangeActivity.class);
			chatIntent.putExtra("show_fragment", showFragment);
			startActivity(chatIntent);
			break;
		}
		// true is returned for every item, so the event counts as handled even for items other
		// than the package entry.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_buyyb_btn:
			loadShopList();
			// The button stays disabled until ShopListCallback re-enables it on success or error,
			// which keeps a second list request from starting while one is pending.
			buyButton.setEnabled(false);
			break;
		default:
			break;
		}
	}

	private void loadShopList() {
		ApiAsyncTask<ShopsGetlist> loadList = new ShopListCallback(this, this);
		ShopsGetlist.Input input = new ShopsGetlist.Input();
		input.setStartpage(-1);
		loadList.send("shops/getlist", input);
	}

	/**
	 * When v is one of the five options, exactly that one ends up selected and the other four are
	 * cleared.
	 */
	void updateSelection(View v) {
		option1.setSelected(option1 == v);
		option2.setSelected(option2 == v);
		option3.setSelected(option3 == v);
		option4.setSelected(option4 == v);
		option5.setSelected(option5 == v);
	}

	@SuppressLint("InflateParams")
	final void showBuyDialog() {
		// Resetting the index makes each new dialog start with nothing picked, so a choice from an
		// earlier dialog cannot be bought.
		selectedIndex = -1;
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.shop_buy_dialog_new, null);

		buyDialog = new Dialog(getActivity(), R.style.showdialog);
		// The dialog spans the full screen width and sits at the bottom of the window.
		buyDialog.setContentView(view, new LinearLayout.LayoutParams(getResources()
				.getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT));
		buyDialog.getWindow().setGravity(Gravity.BOTTOM);
		buyDialog.show();
		optionOneLabel = (TextView) view.findViewById(R.id.shop_buy_one_label);
		optionTwoLabel = (TextView) view.findViewById(R.id.shop_buy_two_label);
		optionThreeLabel = (TextView) view
				.findViewById(R.id.shop_buy_three_label);
		priceLabel = (TextView) view.findViewById(R.id.shop_buy_four_label);

		optionOneLabel.setText("元宝");
		optionThreeLabel.setText("价格：");
		priceLabel.setTextColor(getResources().getColor(R.color.red));
		// Before any choice, the label shows the first item's price as a starting price;
		// BuyOptionClickListener replaces it when an option is tapped.
		priceLabel.setText(shopData.items.get(0).price + "元起");
		view.findViewById(R.id.shop_buy_btn_layout_bottom).setVisibility(
				View.VISIBLE);
		view.findViewById(R.id.shop_buy_num_layout).setVisibility(View.GONE);

		option1 = (TextView) view.findViewById(R.id.shop_buy_one);
		option2 = (TextView) view.findViewById(R.id.shop_buy_two);
		option3 = (TextView) view.findViewById(R.id.shop_buy_three);
		option4 = (TextView) view.findViewById(R.id.shop_buy_four);
		option5 = (TextView) view.findViewById(R.id.shop_buy_five);

		TextView[] optionViews = new TextView[] { option1, option2, option3,
				option4, option5 };
		// shopData.items must hold at most five entries, the number of option views; only the
		// first items.size() options are shown and wired to the listener.
		for (int i = 0; i < shopData.items.size(); i++) {
			optionViews[i].setVisibility(View.VISIBLE);
			optionViews[i].setOnClickListener(itemClickListener);
			optionViews[i].setText(shopData.items.get(i).quantity + "个");
		}

		view.findViewById(R.id.shop_dialog_close).setOnClickListener(
				itemClickListener);

		ImageView itemImgView = (ImageView) view
				.findViewById(R.id.shop_buy_img);
		new ImageLoader(getHostState()).placeholder(0).load(shopData.photo)
				.into(itemImgView);

		// 购买
		TextView buyNowBtn = (TextView) view.findViewById(R.id.shop_buy_ok);
		buyNowBtn.setOnClickListener(itemClickListener);
	}

	/**
	 * Nulling the field after dismiss makes repeated calls do nothing; errors from dismiss() are
	 * caught and printed.
	 */
	void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both totals are redrawn from channelInfo on every result, whatever the codes are.
		pointsText.setText(String.valueOf(new DecimalFormat(",###")
				.format(channelInfo.points)));
		goldText.setText(String.valueOf(new DecimalFormat(",###")
				.format(channelInfo.gold)));
		// Result codes 100, 101 and 102 go to the tab fragments at positions 0, 1 and 2. They are
		// checked before the request code, so they take precedence over request 8.
		if (resultCode == 100) {
			ShopPagerAdapter adapter = (ShopPagerAdapter) viewPager.getAdapter();
			((Fragment) adapter.instantiateItem(viewPager, 0)).onActivityResult(requestCode, resultCode,
					data);
		} else if (resultCode == 101) {
			ShopPagerAdapter adapter = (ShopPagerAdapter) viewPager.getAdapter();
			((Fragment) adapter.instantiateItem(viewPager, 1)).onActivityResult(requestCode, resultCode,
					data);
		} else if (resultCode == 102) {
			ShopPagerAdapter adapter = (ShopPagerAdapter) viewPager.getAdapter();
			((Fragment) adapter.instantiateItem(viewPager, 2)).onActivityResult(requestCode, resultCode,
					data);
		} else if (requestCode == 8 && resultCode == 999) {
			// Only request 8 with result 999 reaches this branch; data must be non-null here,
			// because its msg extra is read without a check.
			verifyData = data.getStringExtra("msg");
			ApiAsyncTask<ShopsEasouverify> task = new FennelinVerifyCallback(this,
					getActivity());
			ShopsEasouverify.Input input = new ShopsEasouverify.Input();
			input.setVerifydata(verifyData);
			task.sendWithActivity("shops/easouverify", input, hostActivity,
					getResources().getString(R.string.wait_buy_ing));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		ShopPagerAdapter adapter = (ShopPagerAdapter) viewPager.getAdapter();
		Fragment fragment = (Fragment) adapter.instantiateItem(viewPager, position);
		// The bottom bar with the balances is hidden only on the web tab, which exists only when
		// show_fragment is false.
		if (fragment instanceof ShopWebFragment) {
			bottomBar.setVisibility(View.GONE);
		} else {
			bottomBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * UserHomeCallback handles the reply and writes points and gold into the labels only, without
	 * touching the gold field or channelInfo.
	 */
	private void loadUserHome() {
		ApiAsyncTask<UsercenterHome> task = new UserHomeCallback(this, getActivity());
		UsercenterHome.Input input = new UsercenterHome.Input();
		input.setType(1);
		task.send("usercenter/home", input);
	}

}
