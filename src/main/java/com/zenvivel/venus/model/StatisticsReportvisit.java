package com.zenvivel.venus.model;

public class StatisticsReportvisit {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String data;
		private Integer type;

		public void setData(String data) {
			this.data = data;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
