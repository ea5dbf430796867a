package com.zenvivel.venus.model;

public class FmHostsetrole {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Integer fmid;
		private Integer role;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setRole(int role) {
			this.role = role;
		}
	}
}
