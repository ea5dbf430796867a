package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmUgetmembers {
	public int code = 0;
	public String message = "";
	public FmUgetmembersData data;

	public int getCode() {
		return this.code;
	}

	public FmUgetmembersData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmUgetmembersData {
		public int lastpage = 0;
		public ArrayList<FmUgetmembersDataMembers> members = new ArrayList<FmUgetmembersDataMembers>();
		public int page = 0;

		public void setLastpage(int lastpage) {
			this.lastpage = lastpage;
		}

		public void setPage(int page) {
			this.page = page;
		}
	}

	public static class FmUgetmembersDataMembers {
		public int accountid = 0;
		public String avatar = "";
		public String nickname = "";
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;
		private Integer startpage;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
