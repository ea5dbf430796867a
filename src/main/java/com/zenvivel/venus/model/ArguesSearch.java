package com.zenvivel.venus.model;

import java.util.ArrayList;

public class ArguesSearch {
	public int code = 0;
	public String message = "";
	public ArguesSearchData data;

	public int getCode() {
		return this.code;
	}

	public ArguesSearchData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class ArguesSearchData {
		public int lastpage = 0;
		public int maxid1 = 0;
		public String maxid2 = "";
		public int page = 0;
		public ArrayList<ArguesSearchDataQuestions> questions = new ArrayList<ArguesSearchDataQuestions>();
		public int sinceid1 = 0;
		public int sinceid2 = 0;

		public int getLastpage() {
			return this.lastpage;
		}

		public int getMaxid1() {
			return this.maxid1;
		}

		public String getMaxid2() {
			return this.maxid2;
		}

		public int getPage() {
			return this.page;
		}

		public ArrayList<ArguesSearchDataQuestions> getQuestions() {
			return this.questions;
		}

		public int getSinceid1() {
			return this.sinceid1;
		}

		public int getSinceid2() {
			return this.sinceid2;
		}
	}

	public static class ArguesSearchDataQuestions {
		public int questionid = 0;
		public int questiontype = 0;
		public int status = 0;
		public String question = "";

		public String getQuestion() {
			return this.question;
		}
	}

	public static class Input extends Common.FormInput {
		private String maxid1;
		private String maxid2;
		private String maxid3;
		private String question;
		private String sinceid1;
		private String sinceid2;
		private String sinceid3;
		private Integer startpage;
		private Integer status;

		public void setMaxid1(String maxid1) {
			this.maxid1 = maxid1;
		}

		public void setMaxid2(String maxid2) {
			this.maxid2 = maxid2;
		}

		public void setMaxid3(String maxid3) {
			this.maxid3 = maxid3;
		}

		public void setQuestion(String question) {
			this.question = question;
		}

		public void setSinceid1(String sinceid1) {
			this.sinceid1 = sinceid1;
		}

		public void setSinceid2(String sinceid2) {
			this.sinceid2 = sinceid2;
		}

		public void setSinceid3(String sinceid3) {
			this.sinceid3 = sinceid3;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}
}
