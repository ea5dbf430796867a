package com.zenvivel.venus.model;

public class UsersGetloadinginfo {
	public int code = 0;
	public String message = "";
	public UsersGetloadinginfoData data;

	public int getCode() {
		return this.code;
	}

	public UsersGetloadinginfoData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
	}

	public static class UsersGetloadinginfoData {
		public String screen_image_url = "";
		public long endtime = 0;
	}
}
