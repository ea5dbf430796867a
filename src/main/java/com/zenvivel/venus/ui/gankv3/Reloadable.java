/*
 * Contract for a screen that can refetch its content through reload().
 */
package com.zenvivel.venus.ui.gankv3;

public interface Reloadable {
	
	void reload();
}
