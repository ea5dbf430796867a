package com.zenvivel.venus.model;

public class FmHostapplyconfirm {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer agree;
		private Integer applicantid;

		public void setAgree(int agree) {
			this.agree = agree;
		}

		public void setApplicantid(int applicantid) {
			this.applicantid = applicantid;
		}
	}
}
