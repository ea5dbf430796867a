package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmViewcategory {
	public int code = 0;
	public String message = "";
	public FmViewcategoryData data;

	public int getCode() {
		return this.code;
	}

	public FmViewcategoryData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmViewcategoryData {
		public ArrayList<Common.FmItem> fms = new ArrayList<Common.FmItem>();
		public int lastpage = 0;
		public int page = 0;

		public ArrayList<Common.FmItem> getFms() {
			return this.fms;
		}

		public int getLastpage() {
			return this.lastpage;
		}

		public int getPage() {
			return this.page;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Integer categoryid;
		private Integer startpage;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setCategoryid(int categoryid) {
			this.categoryid = categoryid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
