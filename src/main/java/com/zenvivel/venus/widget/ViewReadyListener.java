/*
 * Receives a created view, together with any saved state bundle, once the view is ready.
 */
package com.zenvivel.venus.widget;

import android.os.Bundle;
import android.view.View;

public interface ViewReadyListener {
	void onViewReady(View view, Bundle savedInstanceState);
}
