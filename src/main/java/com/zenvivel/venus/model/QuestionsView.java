package com.zenvivel.venus.model;

import java.util.ArrayList;

public class QuestionsView {
	public int code = 0;
	public String message = "";
	public QuestionsViewData data;

	public int getCode() {
		return this.code;
	}

	public QuestionsViewData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer questionid;

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}
	}

	public static class QuestionsViewData extends Common$ArgueInfo {
		public ArrayList<QuestionsViewDataChecklist> checklist = new ArrayList<QuestionsViewDataChecklist>();

		public ArrayList<QuestionsViewDataChecklist> getChecklist() {
			return this.checklist;
		}
	}

	public static class QuestionsViewDataChecklist {
		public QuestionsViewDataChecklistChecker checker = new QuestionsViewDataChecklistChecker();
		public int result = 0;
		public int status = 0;

		public QuestionsViewDataChecklistChecker getChecker() {
			return this.checker;
		}

		public int getResult() {
			return this.result;
		}

		public int getStatus() {
			return this.status;
		}
	}

	public static class QuestionsViewDataChecklistChecker {
		public String nickname = "";

		public String getNickname() {
			return this.nickname;
		}
	}
}
