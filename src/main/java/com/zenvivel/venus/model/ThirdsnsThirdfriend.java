package com.zenvivel.venus.model;

import java.util.ArrayList;

public class ThirdsnsThirdfriend {
	public int code = 0;
	public String message = "";
	public ThirdsnsThirdfriendData data;

	public int getCode() {
		return this.code;
	}

	public ThirdsnsThirdfriendData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private String platform;
		private Integer startpage;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setPlatform(String platform) {
			this.platform = platform;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class ThirdsnsThirdfriendData {
		public int countRNF = 0;
		public int lastpage = 0;
		public int page = 0;
		public ArrayList<ThirdsnsThirdfriendDataResult> result = new ArrayList<ThirdsnsThirdfriendDataResult>();

		public ArrayList<ThirdsnsThirdfriendDataResult> getResult() {
			return this.result;
		}
	}

	public static class ThirdsnsThirdfriendDataResult {
		public int accountid = 0;
		public String avatar = "";
		public int impactpower = 0;
		public int listenpower = 0;
		public String nickname = "";
		public String outname = "";
		public int type = 0;
		public int detail_type = 0;
	}
}
