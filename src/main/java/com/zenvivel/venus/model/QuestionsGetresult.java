package com.zenvivel.venus.model;

public class QuestionsGetresult {
	public int code = 0;
	public String message = "";
	public QuestionsGetresultData data;

	public int getCode() {
		return this.code;
	}

	public QuestionsGetresultData getData() {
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

	public static class QuestionsGetresultData {
		public QuestionsGetresultDataAnswer answer = new QuestionsGetresultDataAnswer();
		public QuestionsGetresult.QuestionsGetresultDataQuestion question = new QuestionsGetresult.QuestionsGetresultDataQuestion();

		public QuestionsGetresult.QuestionsGetresultDataQuestion getQuestion() {
			return this.question;
		}
	}

	public static class QuestionsGetresultDataAnswer {
		public int reward = 0;
	}

	public static class QuestionsGetresultDataQuestion {
		public int answerscount0 = 0;
		public int answerscount1 = 0;
		public int pointsgiven = 0;
		public int totalpoints0 = 0;
		public int totalpoints1 = 0;
	}
}
