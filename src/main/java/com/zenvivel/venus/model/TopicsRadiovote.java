package com.zenvivel.venus.model;

public class TopicsRadiovote {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer questionid;
		private Integer radiovoteid;

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}

		public void setRadiovoteid(int radiovoteid) {
			this.radiovoteid = radiovoteid;
		}
	}
}
