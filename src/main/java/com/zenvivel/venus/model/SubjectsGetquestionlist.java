package com.zenvivel.venus.model;

import java.util.ArrayList;

public class SubjectsGetquestionlist {
	public int code = 0;
	public String message = "";
	public SubjectsGetquestionlistData data;

	public int getCode() {
		return this.code;
	}

	public SubjectsGetquestionlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer maxid;
		private Integer sinceid;
		private Integer startpage;
		private Integer subjectid;

		public void setMaxid(int maxid) {
			this.maxid = maxid;
		}

		public void setSinceid(int sinceid) {
			this.sinceid = sinceid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}

		public void setSubjectid(int subjectid) {
			this.subjectid = subjectid;
		}
	}

	public static class SubjectsGetquestionlistData {
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public ArrayList<SubjectsGetquestionlistDataQuestions> questions = new ArrayList<SubjectsGetquestionlistDataQuestions>();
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

		public ArrayList<SubjectsGetquestionlistDataQuestions> getQuestions() {
			return this.questions;
		}

		public int getSinceid() {
			return this.sinceid;
		}
	}

	public static class SubjectsGetquestionlistDataQuestions extends Common$Tps {
		public int listentotal = 0;
		public ArrayList<SubjectsGetquestionlistDataQuestionsTtag> ttag = new ArrayList<SubjectsGetquestionlistDataQuestionsTtag>();
	}

	public static class SubjectsGetquestionlistDataQuestionsTtag implements java.io.Serializable {
	}
}
