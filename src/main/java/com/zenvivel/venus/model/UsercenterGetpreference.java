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
		public int iop_all = 0;
		public int io_foot = 0;
		public int iop_p2p = 0;
		public int iop_medal = 0;
		public int iop_at = 0;
		public int io_pcomment = 0;
		public int iop_argue = 0;
		public int io_pm = 0;
		public int iop_pm = 0;
		public int io_lbs = 0;
	}
}
