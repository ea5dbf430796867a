package com.zenvivel.venus.socket;

import android.os.Bundle;

/**
 * Listener for the channel's state, its replies and events after a submit.
 */
public interface SocketCallback {
	/**
	 * 通道状态监听
	 * @param state 通道当前状态
	 */
	public void onStatus(int state);
	
	/**
	 * 监听来自通道的应答结果
	 * 
	 * @param result
	 *            应答数据
	 */
	public void onResult(Bundle result);

	/**
	 * socket提交后需要返回的消息
	 * 
	 * @param event
	 *            应答数据
	 */
	public void onEvent(Bundle event);
}
