package com.zenvivel.venus.model;

import java.util.ArrayList;

public class ArguesGetnewbielist {
	public int code = 0;
	public String message = "";
	public ArguesGetnewbielistData data;

	public int getCode() {
		return this.code;
	}

	public ArguesGetnewbielistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class ArguesGetnewbielistData {
		public int lastpage = 0;
		public String maxid = "";
		public int page = 0;
		public ArrayList<Common$ArgueInfo> questions = new ArrayList<Common$ArgueInfo>();
		public String sinceid = "";

		public int getLastpage() {
			return this.lastpage;
		}

		public String getMaxid() {
			return this.maxid;
		}

		public int getPage() {
			return this.page;
		}

		public ArrayList<Common$ArgueInfo> getQuestions() {
			return this.questions;
		}

		public String getSinceid() {
			return this.sinceid;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer startpage;

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
