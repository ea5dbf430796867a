package com.zenvivel.venus.model;

import java.util.ArrayList;

public class RankingsListenpower {
	public int code = 0;
	public String message = "";
	public RankingsListenpowerData data;

	public int getCode() {
		return this.code;
	}

	public RankingsListenpowerData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer type;

		public void setType(int type) {
			this.type = type;
		}
	}

	public static class RankingsListenpowerData {
		public ArrayList<RankingsListenpowerDataRanking> ranking = new ArrayList<RankingsListenpowerDataRanking>();

		public ArrayList<RankingsListenpowerDataRanking> getRanking() {
			return this.ranking;
		}
	}

	public static class RankingsListenpowerDataRanking {
		public String avatar = "";
		public int change = 0;
		public String ranksurpass = "";
		public String yesterdaypowerchange = "";
		public int accountid = 0;
		public String nickname = "";
		public int power = 0;
		public int rank = 0;

		public int getAccountid() {
			return this.accountid;
		}

		public String getAvatar() {
			return this.avatar;
		}

		public int getChange() {
			return this.change;
		}

		public String getNickname() {
			return this.nickname;
		}

		public int getPower() {
			return this.power;
		}

		public int getRank() {
			return this.rank;
		}
	}
}
