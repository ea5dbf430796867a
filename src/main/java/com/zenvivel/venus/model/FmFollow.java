package com.zenvivel.venus.model;

public class FmFollow {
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
		private String fmids;
		private Integer follow;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setFmids(String fmids) {
			this.fmids = fmids;
		}

		public void setFollow(int follow) {
			this.follow = follow;
		}
	}
}
