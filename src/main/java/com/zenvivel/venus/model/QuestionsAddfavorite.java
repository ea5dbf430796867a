package com.zenvivel.venus.model;

public class QuestionsAddfavorite {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer addcancel;
		private Integer questionid;

		public void setAddcancel(int addcancel) {
			this.addcancel = addcancel;
		}

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}
	}
}
