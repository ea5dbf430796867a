package com.zenvivel.venus.model;

import java.util.ArrayList;

public class TopicsGetlist {
	public int code = 0;
	public String message = "";
	public TopicsGetlistData data;

	public int getCode() {
		return this.code;
	}

	public TopicsGetlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer categoryid;
		private Integer filter;
		private Long maxid;
		private Integer orderby;
		private Long sinceid;
		private Integer startpage;
		private Integer status;

		public void setCategoryid(int categoryid) {
			this.categoryid = categoryid;
		}

		public void setFilter(int filter) {
			this.filter = filter;
		}

		public void setMaxid(long maxid) {
			this.maxid = maxid;
		}

		public void setOrderby(int orderby) {
			this.orderby = orderby;
		}

		public void setSinceid(long sinceid) {
			this.sinceid = sinceid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}

	public static class TopicsGetlistData {
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public ArrayList<Common$ArgueInfo> questions = new ArrayList<Common$ArgueInfo>();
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

		public ArrayList<Common$ArgueInfo> getQuestions() {
			return this.questions;
		}

		public int getSinceid() {
			return this.sinceid;
		}
	}
}
