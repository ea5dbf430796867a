package com.zenvivel.venus.model;

public class FmUpdate {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String description;
		private Integer fmid;
		private String title;

		public void setDescription(String description) {
			this.description = description;
		}

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
