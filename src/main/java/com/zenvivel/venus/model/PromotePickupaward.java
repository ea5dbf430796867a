package com.zenvivel.venus.model;

public class PromotePickupaward {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer awid;
		private Integer type;

		public void setAwid(int awid) {
			this.awid = awid;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
