package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmUmyfms {
	public int code = 0;
	public String message = "";
	public FmUmyfmsData data;

	public int getCode() {
		return this.code;
	}

	public FmUmyfmsData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmUmyfmsData {
		public ArrayList<Common.MyFmInfo> fms = new ArrayList<Common.MyFmInfo>();
		public ArrayList<Common.MyFmInfo> joins = new ArrayList<Common.MyFmInfo>();
		public int reddot = 0;
		public int lastpage = 0;
		public int page = 0;

		public ArrayList<Common.MyFmInfo> getFms() {
			return this.fms;
		}

		public int getLastpage() {
			return this.lastpage;
		}

		public int getPage() {
			return this.page;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer page;

		public void setPage(int page) {
			this.page = page;
		}
	}
}
