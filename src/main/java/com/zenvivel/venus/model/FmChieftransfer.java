package com.zenvivel.venus.model;

public class FmChieftransfer {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;
		private Integer newchiefid;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setNewchiefid(int newchiefid) {
			this.newchiefid = newchiefid;
		}
	}
}
