package com.zenvivel.venus.model;

public class FmUserblock {
	public int code = 0;
	public String message = "";
	public FmUserblockData data;

	public int getCode() {
		return this.code;
	}

	public FmUserblockData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmUserblockData {
		public int adminaccountid = 0;
		public String created = "";
		public String avatar = "";
		public int accountid = 0;
		public String nickname = "";
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Integer addcancel;
		private Integer fmid;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setAddcancel(int addcancel) {
			this.addcancel = addcancel;
		}

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}
	}
}
