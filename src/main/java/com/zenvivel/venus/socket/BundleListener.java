/*
 * Callback that receives one Bundle per call from SocketCallbackHub.
 */
package com.zenvivel.venus.socket;

import android.os.Bundle;

public interface BundleListener {

	void onBundle(Bundle bundle);
}
