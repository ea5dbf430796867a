package com.zenvivel.venus.model;

public class ShopsAlipayverify {
	public int code = 0;
	public String message = "";
	public ShopsAlipayverifyData data;

	public int getCode() {
		return this.code;
	}

	public ShopsAlipayverifyData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String verifydata;

		public void setVerifydata(String verifydata) {
			this.verifydata = verifydata;
		}
	}

	public static class ShopsAlipayverifyData {
		public int gold = 0;
	}
}
