package com.zenvivel.venus.model;

import java.util.ArrayList;

public class UsercenterGetlistenpower {
	public int code = 0;
	public String message = "";
	public UsercenterGetlistenpowerData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterGetlistenpowerData getData() {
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

	public static class UsercenterGetlistenpowerData {
		public int lastpage = 0;
		public int page = 0;
		public UsercenterGetlistenpowerDataSummary summary = new UsercenterGetlistenpowerDataSummary();
		public ArrayList<UsercenterGetlistenpowerDataDetails> details = new ArrayList<UsercenterGetlistenpowerDataDetails>();

		public ArrayList<UsercenterGetlistenpowerDataDetails> getDetails() {
			return this.details;
		}

		public UsercenterGetlistenpowerDataSummary getSummary() {
			return this.summary;
		}
	}

	public static class UsercenterGetlistenpowerDataDetails {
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

	public static class UsercenterGetlistenpowerDataSummary {
		public String voicelengthunit = "";
		public String voicelength = "";
		public int nextpower = 0;
		public String rank = "";
		public int personcount = 0;
		public String yesterdaypowerchange = "";
		public int power = 0;
		public double upgradeprogress = 0;
		public String achieverate = "";
		public int level = 0;

		public int getLevel() {
			return this.level;
		}

		public int getPersoncount() {
			return this.personcount;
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

		public String getVoicelengthunit() {
			return this.voicelengthunit;
		}
	}
}
