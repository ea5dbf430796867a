package com.zenvivel.venus.model;

import java.util.ArrayList;

public class RankingsFm {
	public int code = 0;
	public String message = "";
	public RankingsFmData data;

	public int getCode() {
		return this.code;
	}

	public RankingsFmData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
	}

	public static class RankingsFmData {
		public ArrayList<RankingsFmDataRanking> ranking = new ArrayList<RankingsFmDataRanking>();

		public ArrayList<RankingsFmDataRanking> getRanking() {
			return this.ranking;
		}
	}

	public static class RankingsFmDataRanking {
		public int fmid = 0;
		public String fmnumber = "";
		public String fmphoto = "";
		public String listenrate = "";
		public int accountid = 0;
		public String fmtitle = "";
		public String nickname = "";
		public int rank = 0;

		public int getAccountid() {
			return this.accountid;
		}

		public String getFmtitle() {
			return this.fmtitle;
		}

		public String getNickname() {
			return this.nickname;
		}

		public int getRank() {
			return this.rank;
		}
	}
}
