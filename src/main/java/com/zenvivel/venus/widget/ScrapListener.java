/*
 * Told about each view the recycler moves into its scrap pool.
 */
package com.zenvivel.venus.widget;

import android.view.View;

public interface ScrapListener {
	public void onScrapped(View view);
}
