package com.zenvivel.venus.model;

public class UsercenterGetpreference {
	public int code = 0;
	public String message = "";
	public UsercenterGetpreferenceData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterGetpreferenceData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
	}

	public static class UsercenterGetpreferenceData {
		public String iop_all = "";
		public String io_foot = "";
		public String iop_p2p = "";
		public String iop_medal = "";
		public String iop_at = "";
		public String io_pcomment = "";
		public String iop_argue = "";
		public String io_pm = "";
		public String iop_pm = "";
		public String io_lbs = "";
	}
}
