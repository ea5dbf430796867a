/*
 * Process-wide registry that hands each Bundle to every registered BundleListener.
 */
package com.zenvivel.venus.socket;

import android.os.Bundle;

import java.util.ArrayList;

public class SocketCallbackHub {
	private static SocketCallbackHub instance;
	private ArrayList<BundleListener> listeners = new ArrayList<BundleListener>();

	public static SocketCallbackHub getInstance() {
		if (instance == null) {
			// Created on the first call; later calls return this same hub.
			instance = new SocketCallbackHub();
		}
		return instance;
	}

	public void addListener(BundleListener listener) {
		listeners.add(listener);
	}

	public void removeListener(BundleListener listener) {
		listeners.remove(listener);
	}

	public void dispatchBundle(Bundle bundle) {
		// Listeners run in the order they were added. A listener must not add or remove listeners
		// inside onBundle, because the list is iterated directly.
		for (BundleListener listener : listeners) {
			listener.onBundle(bundle);
		}
	}

}
