package com.zenvivel.venus.model;

public class ArguesDeletevoice {
	public int code = 0;
	public String message = "";
	public ArguesDeletevoiceData data;

	public int getCode() {
		return this.code;
	}

	public ArguesDeletevoiceData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class ArguesDeletevoiceData {
		public String v = "";
		public int vlen = 0;
	}

	public static class Input extends Common.FormInput {
		private Integer commentid;
		private Integer questionid;
		private Integer questiontype;
		private Integer voicetype;

		public void setCommentid(int commentid) {
			this.commentid = commentid;
		}

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}

		public void setQuestiontype(int questiontype) {
			this.questiontype = questiontype;
		}

		public void setVoicetype(int voicetype) {
			this.voicetype = voicetype;
		}
	}
}
