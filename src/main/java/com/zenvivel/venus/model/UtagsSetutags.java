package com.zenvivel.venus.model;

public class UtagsSetutags {
	public int code = 0;
	public String message = "";
	public Object data;

	public int getCode() {
		return this.code;
	}

	public Object getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Integer from;
		private String utagids;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setFrom(int from) {
			this.from = from;
		}

		public void setUtagids(String utagids) {
			this.utagids = utagids;
		}
	}
}
