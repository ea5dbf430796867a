package com.zenvivel.venus.model;

public class StatisticsReportappclick {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer clienttype;
		private String title;
		private String udid;
		private String url;

		public void setClienttype(int clienttype) {
			this.clienttype = clienttype;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUdid(String udid) {
			this.udid = udid;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
