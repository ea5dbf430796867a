package com.zenvivel.venus.model;

public class MessagesForwardmessage {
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
		private String message;
		private String platformlist;
		private Integer questionid;
		private Integer questiontype;
		private Integer sharetype;
		private Integer voicetype;

		public void setCommentid(int commentid) {
			this.commentid = commentid;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setPlatformlist(String platformlist) {
			this.platformlist = platformlist;
		}

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}

		public void setQuestiontype(int questiontype) {
			this.questiontype = questiontype;
		}

		public void setSharetype(int sharetype) {
			this.sharetype = sharetype;
		}

		public void setVoicetype(int voicetype) {
			this.voicetype = voicetype;
		}
	}
}
