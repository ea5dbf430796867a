package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmFavoriteusers {
	public int code = 0;
	public String message = "";
	public FmFavoriteusersData data;
	public ArrayList<FmFavoriteusers.FmFavoriteusersDataItems> items = new ArrayList<FmFavoriteusers.FmFavoriteusersDataItems>();
	public int total = 0;

	public int getCode() {
		return this.code;
	}

	public FmFavoriteusersData getData() {
		return this.data;
	}

	public ArrayList<FmFavoriteusers.FmFavoriteusersDataItems> getItems() {
		return this.items;
	}

	public String getMessage() {
		return this.message;
	}

	public int getTotal() {
		return this.total;
	}

	public static class FmFavoriteusersData {
		public ArrayList<FmFavoriteusersDataItems> items = new ArrayList<FmFavoriteusersDataItems>();
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public int sinceid = 0;
		public int totalcount = 0;
	}

	public static class FmFavoriteusersDataItems {
		public int accountid = 0;
		public int ismyfriend = 0;
		public int ispm = 0;
		public String nickname = "";
		public FmFavoriteusersDataItemsUser user = new FmFavoriteusersDataItemsUser();
		public String time = "";

		public void setIsmyfriend(int ismyfriend) {
			this.ismyfriend = ismyfriend;
		}

		public String getTime() {
			return this.time;
		}
	}

	public static class FmFavoriteusersDataItemsUser {
		public int viptypeid = 0;
		public int kind = 0;
		public String avatar = "";
		public int faceid = 0;
		public int accountid = 0;
		public String nickname = "";
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;
		private Long maxid;
		private Long sinceid;
		private Integer startpage;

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
