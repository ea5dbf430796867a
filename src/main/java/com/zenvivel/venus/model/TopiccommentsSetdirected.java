package com.zenvivel.venus.model;

public class TopiccommentsSetdirected {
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
		private Integer type;

		public void setCommentid(int commentid) {
			this.commentid = commentid;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
