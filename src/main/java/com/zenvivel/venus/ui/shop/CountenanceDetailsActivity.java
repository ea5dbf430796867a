/*
 * Shows an item detail screen. onCreate sets the layout, and initContent sets up the action bar
 * with an up button, a blank icon and a title. initContent then adds an ItemDetailFragment under
 * the tag countenance into the container with id countenace_content. onDestroy removes that
 * fragment again by the same tag.
 */
package com.zenvivel.venus.ui.shop;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;

public class CountenanceDetailsActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.counteance);
		
	}

	

	@Override
	protected void initContent() {
		super.initContent();
		ActionBar actionBar = getActionBarHelper();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new BitmapDrawable());
		actionBar.setTitle("表情详情");
		
		Fragment itemFragment = Fragment.instantiate(this, ItemDetailFragment.class.getName(), null);
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager
				.beginTransaction()
				.add(R.id.countenace_content, itemFragment, "countenance")
				.commit();
	}
	@Override
	protected void onDestroy() {
		FragmentManager fm = getSupportFragmentManager();
		Fragment f = fm.findFragmentByTag("countenance");
		if(f!=null) {
			// commitAllowingStateLoss is used because the activity is being destroyed and its
			// state may already be saved, and in that case a plain commit would throw.
			fm.beginTransaction().remove(f).commitAllowingStateLoss();
		}
		super.onDestroy();
	}
}
