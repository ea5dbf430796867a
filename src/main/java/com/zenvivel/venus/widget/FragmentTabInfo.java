/*
 * Holds a tab's tag, fragment class, argument bundle and fragment instance.
 */
package com.zenvivel.venus.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class FragmentTabInfo {
	String tag;
	Class<?> clazz;
	Bundle args;
	Fragment fragment;
}
