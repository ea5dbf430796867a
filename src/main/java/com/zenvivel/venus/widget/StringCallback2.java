/*
 * Callback that receives one selected label string through onSelected.
 */
package com.zenvivel.venus.widget;

public abstract interface StringCallback2 {
	public void onSelected(String label);
}
