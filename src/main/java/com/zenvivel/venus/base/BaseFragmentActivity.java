package com.zenvivel.venus.base;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

/**
 * 公用fragment标题
 */
public class BaseFragmentActivity extends BaseActivity {
	public static String tag = "publicactivity";

	@Override
	protected void init() {
		super.init();
		Intent intent = getIntent();
		if (intent != null
				&& intent.getStringExtra("fragmentname") != null) {
			String title = intent.getStringExtra("title");

			android.support.v7.a.a_2 actionBar = h();

			actionBar.c(true);

			actionBar.d(true);
			actionBar.a(new BitmapDrawable());

			if (title != null) {
				actionBar.a(title);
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
