package com.zenvivel.venus.model;

public class FmGetbeg {
	public int code = 0;
	public String message = "";
	public FmGetbegData data;

	public int getCode() {
		return this.code;
	}

	public FmGetbegData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmGetbegData {
		public String favorite = "";
		public String favoriteicon = "";
		public String gift = "";
		public String gifticon = "";
		public String salute = "";
		public String saluteicon = "";
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}
	}
}
