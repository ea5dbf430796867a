/*
 * Hosts ShopFragment in a frame created in code. createContentView gives the frame the id
 * main_view. onCreateContent forwards the launch extras, plus vip set to true, into the fragment's
 * arguments and adds the fragment under the tag shopping. Results and teardown both go through
 * that tag.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.widget.FrameLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;

public class ShoppingActivity extends BaseActivity {

	private int currentItem;
	private boolean showFragment;
	private String url;

	@Override
	protected void onCreateContent() {
		super.onCreateContent();
		// Missing extras default to current item 0, show_fragment true and a null url.
		currentItem = this.getIntent().getIntExtra("current_item", 0);
		showFragment = this.getIntent().getBooleanExtra("show_fragment", true);
		url = this.getIntent().getStringExtra("url");

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new BitmapDrawable());
		actionBar.setTitle("商城");
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		String name = ShopFragment.class.getName();
		Fragment f = null;

		Bundle mBundle = new Bundle();
		mBundle.putBoolean("vip", true);
		mBundle.putInt("current_item", currentItem);
		mBundle.putBoolean("show_fragment", showFragment);
		mBundle.putString("url", url);
		f = Fragment.instantiate(ShoppingActivity.this, name, mBundle);

		// On recreation the fragment manager already holds the tagged fragment, so a second one is
		// not added and the new instance is left unused.
		if (getSupportFragmentManager().findFragmentByTag("shopping") == null) {
			ft.add(R.id.main_view, f, "shopping");
		}
		ft.commit();
	}

	@Override
	protected void createContentView() {
		FrameLayout mainFrame = new FrameLayout(this);
		mainFrame.setId(R.id.main_view);
		setContentView(mainFrame);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Results are handed straight to the tagged fragment, which must exist at this point.
		fragmentManager.findFragmentByTag("shopping").onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment f = fragmentManager.findFragmentByTag("shopping");
		if(f != null){
			// commitAllowingStateLoss is used because state may already be saved by the time the
			// activity is destroyed.
			fragmentManager.beginTransaction().remove(f).commitAllowingStateLoss();
		}
		super.onDestroy();
	}

}
