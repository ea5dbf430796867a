package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class QuestionsGettriggerlist {
	public int code = 0;
	public String message = "";
	public QuestionsGettriggerlistData data;

	public int getCode() {
		return this.code;
	}

	public QuestionsGettriggerlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Integer jointype;
		private Long maxid;
		private Long sinceid;
		private Integer startpage;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setJointype(int jointype) {
			this.jointype = jointype;
		}

		public void setMaxid(long maxid) {
			this.maxid = maxid;
		}

		public void setSinceid(long sinceid) {
			this.sinceid = sinceid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class QuestionsGettriggerlistData {
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public int sinceid = 0;
		public ArrayList<QuestionsGettriggerlistDataQuestions> questions = new ArrayList<QuestionsGettriggerlistDataQuestions>();

		public ArrayList<QuestionsGettriggerlistDataQuestions> getQuestions() {
			return this.questions;
		}
	}

	public static class QuestionsGettriggerlistDataQuestions {
		public int cmtcount = 0;
		public String created = "";
		public int fid1 = 0;
		public QuestionsGettriggerlistDataQuestionsFminfo fminfo = new QuestionsGettriggerlistDataQuestionsFminfo();
		public int mark = 0;
		public String pic1 = "";
		public int plugins = 0;
		public int questionstatus = 0;
		public int rid = 0;
		public String rtitle = "";
		public int rtype = 0;
		public String tag = "";
		public String v1 = "";
		public int vlen1 = 0;
		public Common$FeedHomeInfoDetailUp up = new Common$FeedHomeInfoDetailUp();
	}

	public static class QuestionsGettriggerlistDataQuestionsFminfo {
		@SerializedName("id")
		public int id_ = 0;
		public String title = "";
	}
}
