package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class SubjectsGetsubjectlist {
	public int code = 0;
	public String message = "";
	public SubjectsGetsubjectlistData data;

	public int getCode() {
		return this.code;
	}

	public SubjectsGetsubjectlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer maxid;
		private Integer questiontype;
		private Integer sinceid;
		private Integer startpage;

		public void setMaxid(int maxid) {
			this.maxid = maxid;
		}

		public void setQuestiontype(int questiontype) {
			this.questiontype = questiontype;
		}

		public void setSinceid(int sinceid) {
			this.sinceid = sinceid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class SubjectsGetsubjectlistData {
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public ArrayList<SubjectsGetsubjectlistDataQuestions> questions = new ArrayList<SubjectsGetsubjectlistDataQuestions>();
		public int sinceid = 0;
	}

	public static class SubjectsGetsubjectlistDataQuestions {
		@SerializedName("id")
		public int id_ = 0;
		public int itemcount = 0;
		public int questiontype = 0;
		public String thumbnail = "";
		public String title = "";

		public int getId_() {
			return this.id_;
		}

		public String getTitle() {
			return this.title;
		}
	}
}
