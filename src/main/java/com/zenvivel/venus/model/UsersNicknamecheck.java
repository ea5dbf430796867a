package com.zenvivel.venus.model;

public class UsersNicknamecheck {
	public int code = 0;
	public String message = "";
	public UsersNicknamecheckData data;

	public int getCode() {
		return this.code;
	}

	public UsersNicknamecheckData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
	}

	public static class UsersNicknamecheckData {
		public String message = "";
		public int available = 0;

		public int getAvailable() {
			return this.available;
		}

		public String getMessage() {
			return this.message;
		}
	}
}
