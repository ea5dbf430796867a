package com.zenvivel.venus.model;

import java.util.ArrayList;

public class ArguesGettoplist {
	public int code = 0;
	public String message = "";
	public ArguesGettoplistData data;

	public int getCode() {
		return this.code;
	}

	public ArguesGettoplistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class ArguesGettoplistData {
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public ArrayList<ArguesGettoplistDataQuestions> questions = new ArrayList<ArguesGettoplistDataQuestions>();
		public int sinceid = 0;

		public int getLastpage() {
			return this.lastpage;
		}

		public int getMaxid() {
			return this.maxid;
		}

		public int getPage() {
			return this.page;
		}

		public ArrayList<ArguesGettoplistDataQuestions> getQuestions() {
			return this.questions;
		}

		public int getSinceid() {
			return this.sinceid;
		}
	}

	public static class ArguesGettoplistDataQuestions extends Common$ArgueInfo {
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
