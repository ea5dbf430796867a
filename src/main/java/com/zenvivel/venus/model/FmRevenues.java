package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmRevenues {
	public int code = 0;
	public String message = "";
	public FmRevenuesData data;
	public ArrayList<FmRevenues.FmRevenuesDataItems> items = new ArrayList<FmRevenues.FmRevenuesDataItems>();
	public int totalgold = 0;
	public String totalscore = "";

	public int getCode() {
		return this.code;
	}

	public FmRevenuesData getData() {
		return this.data;
	}

	public ArrayList<FmRevenues.FmRevenuesDataItems> getItems() {
		return this.items;
	}

	public String getMessage() {
		return this.message;
	}

	public int getTotalgold() {
		return this.totalgold;
	}

	public String getTotalscore() {
		return this.totalscore;
	}

	public static class FmRevenuesData {
		public int golds = 0;
		public ArrayList<FmRevenuesDataItems> items = new ArrayList<FmRevenuesDataItems>();
		public int lastpage = 0;
		public int maxid = 0;
		public String nickname = "";
		public int page = 0;
		public int points = 0;
		public int sinceid = 0;
	}

	public static class FmRevenuesDataItems {
		public String daterange = "";
		public int gold = 0;
		public int golds = 0;
		public int month = 0;
		public String nickname = "";
		public int points = 0;
		public String score = "";
		public String userimage = "";
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Integer fmid;
		private Long maxid;
		private Long sinceid;
		private Integer startpage;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setMaxid(long maxid) {
			this.maxid = maxid;
		}

		public void setSinceid(long sinceid) {
			this.sinceid = sinceid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
