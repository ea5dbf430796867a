package com.zenvivel.venus.model;

public class FeedsFollowbatch {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String targetid;

		public void setTargetid(String targetid) {
			this.targetid = targetid;
		}
	}
}
