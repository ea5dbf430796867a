package com.zenvivel.venus.model;

import java.util.ArrayList;

public class UsercenterGetimpactpower {
	public int code = 0;
	public String message = "";
	public UsercenterGetimpactpowerData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterGetimpactpowerData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Integer startpage;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class UsercenterGetimpactpowerData {
		public int lastpage = 0;
		public int page = 0;
		public UsercenterGetimpactpowerDataSummary summary = new UsercenterGetimpactpowerDataSummary();
		public ArrayList<UsercenterGetimpactpowerDataDetails> details = new ArrayList<UsercenterGetimpactpowerDataDetails>();

		public ArrayList<UsercenterGetimpactpowerDataDetails> getDetails() {
			return this.details;
		}

		public UsercenterGetimpactpowerDataSummary getSummary() {
			return this.summary;
		}
	}

	public static class UsercenterGetimpactpowerDataDetails {
		public String avatar = "";
		public int accountid = 0;
		public int listenlength = 0;
		public String nickname = "";

		public int getAccountid() {
			return this.accountid;
		}

		public int getListenlength() {
			return this.listenlength;
		}

		public String getNickname() {
			return this.nickname;
		}
	}

	public static class UsercenterGetimpactpowerDataSummary {
		public String voicelength = "";
		public String rank = "";
		public int nextpower = 0;
		public String yesterdaypowerchange = "";
		public int power = 0;
		public double upgradeprogress = 0;
		public String voicelengthunit = "";
		public int personcount = 0;
		public String achieverate = "";
		public int level = 0;

		public int getLevel() {
			return this.level;
		}

		public int getPower() {
			return this.power;
		}

		public String getRank() {
			return this.rank;
		}

		public double getUpgradeprogress() {
			return this.upgradeprogress;
		}
	}
}
