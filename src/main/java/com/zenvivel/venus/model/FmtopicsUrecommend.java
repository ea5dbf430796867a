package com.zenvivel.venus.model;

public class FmtopicsUrecommend {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}
}
