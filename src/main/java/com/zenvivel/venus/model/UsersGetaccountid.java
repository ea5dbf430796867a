package com.zenvivel.venus.model;

public class UsersGetaccountid {
	public int code = 0;
	public String message = "";
	public UsersGetaccountidData data;

	public int getCode() {
		return this.code;
	}

	public UsersGetaccountidData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String nickname;

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
	}

	public static class UsersGetaccountidData {
		public int accountid = 0;
	}
}
