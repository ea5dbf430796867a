package com.zenvivel.venus.model;

public class TmessagesSpull {
	public int code = 0;
	public String message = "";
	public TmessagesSpullData data;

	public int getCode() {
		return this.code;
	}

	public TmessagesSpullData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer ft;

		public void setFt(int ft) {
			this.ft = ft;
		}
	}

	public static class TmessagesSpullData {
		public int num = 0;
	}
}
