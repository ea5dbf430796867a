package com.zenvivel.venus.model;

public class TipsReport {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer commentid;
		private Integer questionid;
		private Integer questiontype;
		private Integer reporttype;
		private Integer subtype;
		private Integer tiptype;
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

		public void setReporttype(int reporttype) {
			this.reporttype = reporttype;
		}

		public void setSubtype(int subtype) {
			this.subtype = subtype;
		}

		public void setTiptype(int tiptype) {
			this.tiptype = tiptype;
		}

		public void setVoicetype(int voicetype) {
			this.voicetype = voicetype;
		}
	}
}
