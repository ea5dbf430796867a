package com.zenvivel.venus.model;

public class MessagesShareinapp {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer resourcetype;
		private Integer rid;

		public void setResourcetype(int resourcetype) {
			this.resourcetype = resourcetype;
		}

		public void setRid(int rid) {
			this.rid = rid;
		}
	}
}
