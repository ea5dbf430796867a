/*
 * Holds the fragment class and argument bundle for one tab, which TabPagerAdapter2.getItem reads
 * to build that page.
 */
package com.zenvivel.venus.ui.gankv2;

import android.os.Bundle;

public class TabInfo {
	Class<?> fragmentClass;

	Bundle args;

	public Class<?> getFragmentClass() {
		return fragmentClass;
	}

	public void setFragmentClass(Class<?> fragmentClass) {
		this.fragmentClass = fragmentClass;
	}

	public Bundle getArgs() {
		return args;
	}

	public void setArgs(Bundle args) {
		this.args = args;
	}

}
