package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FeedsGetpushlist {
	public int code = 0;
	public String message = "";
	public FeedsGetpushlistData data;

	public int getCode() {
		return this.code;
	}

	public FeedsGetpushlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FeedsGetpushlistData {
		public ArrayList<FeedsGetpushlistDataLists> lists = new ArrayList<FeedsGetpushlistDataLists>();

		public ArrayList<FeedsGetpushlistDataLists> getLists() {
			return this.lists;
		}
	}

	public static class FeedsGetpushlistDataLists {
		public int accountid = 0;
		public String avatar = "";
		public int fanscount = 0;
		public String nickname = "";

		public int getAccountid() {
			return this.accountid;
		}

		public String getAvatar() {
			return this.avatar;
		}

		public int getFanscount() {
			return this.fanscount;
		}

		public String getNickname() {
			return this.nickname;
		}
	}

	public static class Input extends Common.FormInput {
	}
}
