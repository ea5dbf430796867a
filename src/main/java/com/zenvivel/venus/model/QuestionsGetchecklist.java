package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class QuestionsGetchecklist {
	public int code = 0;
	public String message = "";
	public QuestionsGetchecklistData data;

	public int getCode() {
		return this.code;
	}

	public QuestionsGetchecklistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer joinstatus;

		public void setJoinstatus(int joinstatus) {
			this.joinstatus = joinstatus;
		}
	}

	public static class QuestionsGetchecklistData {
		public int bejudge = 0;
		public ArrayList<QuestionsGetchecklistDataQuestions> questions = new ArrayList<QuestionsGetchecklistDataQuestions>();

		public int getBejudge() {
			return this.bejudge;
		}

		public ArrayList<QuestionsGetchecklistDataQuestions> getQuestions() {
			return this.questions;
		}
	}

	public static class QuestionsGetchecklistDataQuestions {
		public ArrayList<QuestionsGetchecklistDataQuestionsChecklist> checklist = new ArrayList<QuestionsGetchecklistDataQuestionsChecklist>();
		public String created = "";
		@SerializedName("id")
		public int id_ = 0;
		public String question = "";
		public QuestionsGetchecklistDataQuestionsSentby sentby = new QuestionsGetchecklistDataQuestionsSentby();

		public ArrayList<QuestionsGetchecklistDataQuestionsChecklist> getChecklist() {
			return this.checklist;
		}

		public String getCreated() {
			return this.created;
		}

		public int getId_() {
			return this.id_;
		}

		public String getQuestion() {
			return this.question;
		}

		public QuestionsGetchecklistDataQuestionsSentby getSentby() {
			return this.sentby;
		}
	}

	public static class QuestionsGetchecklistDataQuestionsChecklist {
		public int result = 0;

		public int getResult() {
			return this.result;
		}
	}

	public static class QuestionsGetchecklistDataQuestionsSentby {
		public String avatar = "";
		public String nickname = "";

		public String getAvatar() {
			return this.avatar;
		}

		public String getNickname() {
			return this.nickname;
		}
	}
}
