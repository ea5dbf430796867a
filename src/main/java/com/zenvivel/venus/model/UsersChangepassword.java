package com.zenvivel.venus.model;

public class UsersChangepassword {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String newpassword;
		private String oldpassword;

		public void setNewpassword(String newpassword) {
			this.newpassword = newpassword;
		}

		public void setOldpassword(String oldpassword) {
			this.oldpassword = oldpassword;
		}
	}
}
