package com.zenvivel.venus.model;

public class StatisticsReportvoicelisten {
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
		private String voices;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setVoices(String voices) {
			this.voices = voices;
		}
	}
}
