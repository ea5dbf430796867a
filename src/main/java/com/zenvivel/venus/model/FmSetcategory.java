package com.zenvivel.venus.model;

public class FmSetcategory {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer categoryid;
		private Integer fmid;

		public void setCategoryid(int categoryid) {
			this.categoryid = categoryid;
		}

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}
	}
}
