package com.zenvivel.venus.model;

public class FmEditbackground {
	public int code = 0;
	public String message = "";
	public String background = "";

	public String getBackground() {
		return this.background;
	}

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Common$FileObj background;
		private Integer fmid;

		public void setBackground(String background) {
			this.background = new Common$FileObj("background", background);
		}

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}
	}
}
