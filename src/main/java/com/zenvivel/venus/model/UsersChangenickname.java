package com.zenvivel.venus.model;

public class UsersChangenickname {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String nickname;
		private Integer type;

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
