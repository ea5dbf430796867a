package com.zenvivel.venus.model;

public class UtagsSettoputags {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String recordids;

		public void setRecordids(String recordids) {
			this.recordids = recordids;
		}
	}
}
