package com.zenvivel.venus.model;

import java.util.ArrayList;

public class RankingsImpactpower {
	public int code = 0;
	public String message = "";
	public RankingsImpactpowerData data;

	public int getCode() {
		return this.code;
	}

	public RankingsImpactpowerData getData() {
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

	public static class RankingsImpactpowerData {
		public ArrayList<RankingsImpactpowerDataRanking> ranking = new ArrayList<RankingsImpactpowerDataRanking>();

		public ArrayList<RankingsImpactpowerDataRanking> getRanking() {
			return this.ranking;
		}
	}

	public static class RankingsImpactpowerDataRanking {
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
