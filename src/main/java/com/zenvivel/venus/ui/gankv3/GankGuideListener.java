/*
 * Lets the guide fragment ask its host activity to dismiss it.
 */
package com.zenvivel.venus.ui.gankv3;

public interface GankGuideListener {
	public void onGuideDismiss();
}
