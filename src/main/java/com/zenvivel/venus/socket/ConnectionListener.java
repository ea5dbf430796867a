/*
 * SocketClient calls this whenever it connects or disconnects.
 */
package com.zenvivel.venus.socket;

public interface ConnectionListener {
	
	public void onStateChanged();
}
