package com.zenvivel.venus.model;

import java.util.ArrayList;

public class ArguesGetnewestlist {
	public int code = 0;
	public String message = "";
	public ArguesGetnewestlistData data;

	public int getCode() {
		return this.code;
	}

	public ArguesGetnewestlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class ArguesGetnewestlistData {
		public int lastpage = 0;
		public int page = 0;
		public ArrayList<Common$ArgueInfo> questions = new ArrayList<Common$ArgueInfo>();

		public int getLastpage() {
			return this.lastpage;
		}

		public int getPage() {
			return this.page;
		}

		public ArrayList<Common$ArgueInfo> getQuestions() {
			return this.questions;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer startpage;

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
