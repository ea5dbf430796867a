package com.zenvivel.venus.push.socket;

public class WebSocketException extends Exception {

	public WebSocketException(String message) {
		super(message);
	}
}
