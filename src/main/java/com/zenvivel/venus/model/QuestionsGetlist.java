package com.zenvivel.venus.model;

import java.util.ArrayList;

public class QuestionsGetlist {
	public int code = 0;
	public String message = "";
	public QuestionsGetlistData data;

	public int getCode() {
		return this.code;
	}

	public QuestionsGetlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer categoryid;
		private Integer filter;
		private String maxid;
		private Integer orderby;
		private String sinceid;
		private Integer startpage;
		private Integer status;

		public void setCategoryid(int categoryid) {
			this.categoryid = categoryid;
		}

		public void setFilter(int filter) {
			this.filter = filter;
		}

		public void setMaxid(String maxid) {
			this.maxid = maxid;
		}

		public void setMaxid(int maxid) {
			this.maxid = String.valueOf(maxid);
		}

		public void setOrderby(int orderby) {
			this.orderby = orderby;
		}

		public void setSinceid(String sinceid) {
			this.sinceid = sinceid;
		}

		public void setSinceid(int sinceid) {
			this.sinceid = String.valueOf(sinceid);
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}

	public static class QuestionsGetlistData {
		public int isjudge = 0;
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
}
