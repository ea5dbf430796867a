/*
 * Shows one fragment named by the launching intent's "fragmentname" extra in the window's content
 * area, passing all intent extras as its arguments, under an up-enabled action bar titled from the
 * "title" extra; with no name, or if adding fails, the screen finishes.
 */
package com.zenvivel.venus.base;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

/**
 * 公用fragment标题
 */
public class BaseFragmentActivity extends BaseActivity {
	/**
	 * Tag given to the fragment added in init.
	 */
	public static String tag = "publicactivity";

	@Override
	protected void init() {
		super.init();
		Intent intent = getIntent();
		if (intent != null
				&& intent.getStringExtra("fragmentname") != null) {
			String title = intent.getStringExtra("title");

			android.support.v7.app.ActionBar actionBar = getSupportActionBar();

			actionBar.setDisplayHomeAsUpEnabled(true);

			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setIcon(new BitmapDrawable());

			if (title != null) {
				actionBar.setTitle(title);
			}

			try {
				addFragment(this,
						intent.getStringExtra("fragmentname"),
						intent.getExtras(), tag, android.R.id.content);
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			}
		} else {
			finish();
		}
	}
}
