package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmUrecommendlist {
	public int code = 0;
	public String message = "";
	public FmUrecommendlistData data;

	public int getCode() {
		return this.code;
	}

	public FmUrecommendlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmUrecommendlistData {
		public int lastpage = 0;
		public int page = 0;
		public ArrayList<FmUrecommendlistDataRecomments> recomments = new ArrayList<FmUrecommendlistDataRecomments>();

		public void setLastpage(int lastpage) {
			this.lastpage = lastpage;
		}

		public void setPage(int page) {
			this.page = page;
		}
	}

	public static class FmUrecommendlistDataRecomments extends Common.FmInfo {
	}

	public static class Input extends Common.FormInput {
		private Integer startpage;

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
