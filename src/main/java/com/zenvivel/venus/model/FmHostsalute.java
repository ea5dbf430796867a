package com.zenvivel.venus.model;

public class FmHostsalute {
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
		private Integer colortype;
		private Integer fmid;
		private String msg;
		private Integer topicid;
		private Integer type;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setColortype(int colortype) {
			this.colortype = colortype;
		}

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public void setTopicid(int topicid) {
			this.topicid = topicid;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
