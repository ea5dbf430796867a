/*
 * Callback that InstalledAppLoader invokes after a load completes, on the thread that ran the
 * load.
 */
package com.zenvivel.venus.utli;

public interface InstalledAppListener {

	public void onAppsLoaded(InstalledAppLoader loader);
}
