package com.zenvivel.venus.model;

public class TmessagesAppcomment {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer comment;

		public void setComment(int comment) {
			this.comment = comment;
		}
	}
}
