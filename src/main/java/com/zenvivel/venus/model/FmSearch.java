package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmSearch {
	public int code = 0;
	public String message = "";
	public FmSearchData data;

	public int getCode() {
		return this.code;
	}

	public FmSearchData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmSearchData {
		public ArrayList<Common.FmItem> fms = new ArrayList<Common.FmItem>();
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public int sinceid = 0;

		public ArrayList<Common.FmItem> getFms() {
			return this.fms;
		}

		public int getLastpage() {
			return this.lastpage;
		}

		public int getMaxid() {
			return this.maxid;
		}

		public int getPage() {
			return this.page;
		}

		public int getSinceid() {
			return this.sinceid;
		}
	}

	public static class Input extends Common.FormInput {
		private String keywords;
		private String maxid;
		private String sinceid;
		private Integer startpage;

		public void setKeywords(String keywords) {
			this.keywords = keywords;
		}

		public void setMaxid(String maxid) {
			this.maxid = maxid;
		}

		public void setSinceid(String sinceid) {
			this.sinceid = sinceid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
