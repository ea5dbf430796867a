package com.zenvivel.venus.model;

import java.util.ArrayList;

public class StatisticsGetapplist {
	public int code = 0;
	public String message = "";
	public StatisticsGetapplistData data;

	public int getCode() {
		return this.code;
	}

	public StatisticsGetapplistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer clienttype;
		private Integer startpage;

		public void setClienttype(int clienttype) {
			this.clienttype = clienttype;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class StatisticsGetapplistData {
		public int lastpage = 0;
		public int page = 0;
		public ArrayList<StatisticsGetapplistDataApplist> applist = new ArrayList<StatisticsGetapplistDataApplist>();

		public ArrayList<StatisticsGetapplistDataApplist> getApplist() {
			return this.applist;
		}
	}

	public static class StatisticsGetapplistDataApplist {
		public String title = "";
		public String url = "";
		public String extradesc = "";
		public String picture = "";

		public String getExtradesc() {
			return this.extradesc;
		}

		public String getPicture() {
			return this.picture;
		}

		public String getTitle() {
			return this.title;
		}
	}
}
