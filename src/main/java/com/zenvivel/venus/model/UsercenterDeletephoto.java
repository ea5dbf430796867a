package com.zenvivel.venus.model;

public class UsercenterDeletephoto {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer photoid;

		public void setPhotoid(int photoid) {
			this.photoid = photoid;
		}
	}
}
