package com.zenvivel.venus.model;

import java.util.ArrayList;

public class UsercenterGetrecentvisitors {
	public int code = 0;
	public String message = "";
	public UsercenterGetrecentvisitorsData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterGetrecentvisitorsData getData() {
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

	public static class UsercenterGetrecentvisitorsData {
		public int lastpage = 0;
		public int page = 0;
		public int recentvisitorcount = 0;
		public int totalvisitorcount = 0;
		public ArrayList<UsercenterGetrecentvisitorsDataVisitors> visitors = new ArrayList<UsercenterGetrecentvisitorsDataVisitors>();

		public ArrayList<UsercenterGetrecentvisitorsDataVisitors> getVisitors() {
			return this.visitors;
		}
	}

	public static class UsercenterGetrecentvisitorsDataVisitors {
		public int accountid = 0;
		public String avatar = "";
		public int followed = 0;
		public int isfld = 0;
		public int ismyfriend = 0;
		public int kind = 0;
		public String nickname = "";
		public int viptypedetail = 0;
		public int viptypeid = 0;
		public String time = "";

		public void setFollowed(int followed) {
			this.followed = followed;
		}

		public String getTime() {
			return this.time;
		}
	}
}
