package com.zenvivel.venus.model;

public class UsersTunbind {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String platform;

		public void setPlatform(String platform) {
			this.platform = platform;
		}
	}
}
