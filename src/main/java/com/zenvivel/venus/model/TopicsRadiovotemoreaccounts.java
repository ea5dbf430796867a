package com.zenvivel.venus.model;

import java.util.ArrayList;

public class TopicsRadiovotemoreaccounts {
	public int code = 0;
	public String message = "";
	public TopicsRadiovotemoreaccountsData data;

	public int getCode() {
		return this.code;
	}

	public TopicsRadiovotemoreaccountsData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer maxid;
		private Integer minid;
		private Integer radiovoteid;
		private Integer startpage;

		public void setMaxid(int maxid) {
			this.maxid = maxid;
		}

		public void setMinid(int minid) {
			this.minid = minid;
		}

		public void setRadiovoteid(int radiovoteid) {
			this.radiovoteid = radiovoteid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class TopicsRadiovotemoreaccountsData {
		public ArrayList<TopicsRadiovotemoreaccountsDataAccounts> accounts = new ArrayList<TopicsRadiovotemoreaccountsDataAccounts>();
		public String color = "";
		public int count = 0;
		public int lastpage = 0;
		public String name = "";
		public int startpage = 0;
		public int maxid = 0;
		public int minid = 0;

		public void setLastpage(int lastpage) {
			this.lastpage = lastpage;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}

		public int getMaxid() {
			return this.maxid;
		}

		public int getMinid() {
			return this.minid;
		}
	}

	public static class TopicsRadiovotemoreaccountsDataAccounts {
		public int accountid = 0;
		public String avatar = "";
		public int gender = 0;
		public String nickname = "";
	}
}
