package com.zenvivel.venus.model;

public class TmessagesHichat {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer oppositeid;
		private Integer settype;
		private String thread;

		public void setOppositeid(int oppositeid) {
			this.oppositeid = oppositeid;
		}

		public void setSettype(int settype) {
			this.settype = settype;
		}

		public void setThread(String thread) {
			this.thread = thread;
		}
	}
}
