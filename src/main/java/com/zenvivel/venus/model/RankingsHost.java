package com.zenvivel.venus.model;

import java.util.ArrayList;

public class RankingsHost {
	public int code = 0;
	public String message = "";
	public RankingsHostData data;

	public int getCode() {
		return this.code;
	}

	public RankingsHostData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer month;
		private Integer year;

		public void setMonth(int month) {
			this.month = month;
		}

		public void setYear(int year) {
			this.year = year;
		}
	}

	public static class RankingsHostData {
		public ArrayList<RankingsHostDataRanking> ranking = new ArrayList<RankingsHostDataRanking>();

		public ArrayList<RankingsHostDataRanking> getRanking() {
			return this.ranking;
		}
	}

	public static class RankingsHostDataRanking {
		public String avatar = "";
		public int fmid = 0;
		public int points = 0;
		public int accountid = 0;
		public String nickname = "";
		public int rank = 0;
		public String topic = "";

		public int getAccountid() {
			return this.accountid;
		}

		public String getNickname() {
			return this.nickname;
		}

		public int getRank() {
			return this.rank;
		}

		public String getTopic() {
			return this.topic;
		}
	}
}
