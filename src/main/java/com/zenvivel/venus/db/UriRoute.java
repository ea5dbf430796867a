/*
 * One URI path pattern with the code its table gives it.
 */
package com.zenvivel.venus.db;

public class UriRoute {
	String path;
	int code;
	
	public UriRoute(String path, int code) {
		super();
		this.path = path;
		this.code = code;
	}
}
