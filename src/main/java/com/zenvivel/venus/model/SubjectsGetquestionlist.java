package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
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

	public static class SubjectsGetquestionlistDataQuestions {
		public String bkimg = "";
		public String created = "";
		public int fid1 = 0;
		public SubjectsGetquestionlistDataQuestionsFminfo fminfo;
		@SerializedName("id")
		public int id_ = 0;
		public int iscovered1 = 0;
		public int listentotal = 0;
		public int ltot = 0;
		public String photo = "";
		public int plugins = 0;
		public String question = "";
		public int questiontype = 0;
		public SubjectsGetquestionlistDataQuestionsSentby sentby;
		public String tag = "";
		public ArrayList<SubjectsGetquestionlistDataQuestionsTtag> ttag = new ArrayList<SubjectsGetquestionlistDataQuestionsTtag>();
		public String voice = "";
		public int voicetime = 0;

		public SubjectsGetquestionlistDataQuestionsSentby getSentby() {
			return this.sentby;
		}
	}

	public static class SubjectsGetquestionlistDataQuestionsFminfo {
		@SerializedName("id")
		public int id_ = 0;
		public String title = "";
	}

	public static class SubjectsGetquestionlistDataQuestionsSentby {
		public int viptypeid = 0;
		public int faceid = 0;
		public String avatar = "";
		public String nickname = "";

		public String getAvatar() {
			return this.avatar;
		}

		public String getNickname() {
			return this.nickname;
		}
	}

	public static class SubjectsGetquestionlistDataQuestionsTtag implements java.io.Serializable {
	}
}
