package com.zenvivel.venus.model;

public class UsersSetvcolor {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer colorid;

		public void setColorid(int colorid) {
			this.colorid = colorid;
		}
	}
}
