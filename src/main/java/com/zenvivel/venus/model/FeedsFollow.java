package com.zenvivel.venus.model;

public class FeedsFollow {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer targetid;
		private Integer type;

		public void setTargetid(int targetid) {
			this.targetid = targetid;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
