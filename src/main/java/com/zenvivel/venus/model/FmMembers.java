package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmMembers {
	public int code = 0;
	public String message = "";
	public FmMembersData data;

	public int getCode() {
		return this.code;
	}

	public FmMembersData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmMembersData {
		public ArrayList<FmMembersDataItems> items = new ArrayList<FmMembersDataItems>();
		public String remains = "";
		public int myrole = 0;
	}

	public static class FmMembersDataItems {
		public String nickname = "";
		public int manageid = 0;
		public String avatar = "";
		public int role = 0;
		public int accountid = 0;

		public void setRole(int role) {
			this.role = role;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}
	}
}
