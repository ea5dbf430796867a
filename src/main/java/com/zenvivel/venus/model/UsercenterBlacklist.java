package com.zenvivel.venus.model;

import java.util.ArrayList;

public class UsercenterBlacklist {
	public int code = 0;
	public String message = "";
	public UsercenterBlacklistData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterBlacklistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer offset;
		private Integer startpage;

		public void setOffset(int offset) {
			this.offset = offset;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class UsercenterBlacklistData {
		public int lastpage = 0;
		public int page = 0;
		public ArrayList<UsercenterBlacklistDataLists> lists = new ArrayList<UsercenterBlacklistDataLists>();
	}

	public static class UsercenterBlacklistDataLists {
		public int accountid = 0;
		public String avatar = "";
		public int gender = 0;
		public String nickname = "";
	}
}
