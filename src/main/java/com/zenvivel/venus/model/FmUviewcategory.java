package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmUviewcategory {
	public int code = 0;
	public String message = "";
	public FmUviewcategoryData data;

	public int getCode() {
		return this.code;
	}

	public FmUviewcategoryData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmUviewcategoryData {
		public ArrayList<Common.FmInfo> fms = new ArrayList<Common.FmInfo>();
		public int lastpage = 0;
		public int page = 0;

		public void setLastpage(int lastpage) {
			this.lastpage = lastpage;
		}

		public void setPage(int page) {
			this.page = page;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer categoryid;
		private Integer startpage;

		public void setCategoryid(int categoryid) {
			this.categoryid = categoryid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
