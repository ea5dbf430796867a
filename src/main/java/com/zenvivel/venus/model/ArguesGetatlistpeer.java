package com.zenvivel.venus.model;

import java.util.ArrayList;

public class ArguesGetatlistpeer {
	public int code = 0;
	public String message = "";
	public ArguesGetatlistpeerData data;

	public int getCode() {
		return this.code;
	}

	public ArguesGetatlistpeerData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class ArguesGetatlistpeerData {
		public ArrayList<Common$Gcomment> comments = new ArrayList<Common$Gcomment>();
		public int lastpage = 0;
		public int page = 0;
		public int maxid = 0;
		public int sinceid = 0;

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
		private Integer atid;
		private Integer questionid;
		private Integer questiontype;
		private Integer startpage;

		public void setAtid(int atid) {
			this.atid = atid;
		}

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}

		public void setQuestiontype(int questiontype) {
			this.questiontype = questiontype;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
