/*
 * Callback that receives a single string result.
 */
package com.zenvivel.venus.widget;

public interface StringCallback {
	public void onResult(String result);

}
