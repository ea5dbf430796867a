package com.zenvivel.venus.model;

public class CommuneKick {
	public int code = 0;
	public String message = "";
	public CommuneKickData data;

	public int getCode() {
		return this.code;
	}

	public CommuneKickData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class CommuneKickData {
		public String voice = "";
		public int voicetime = 0;
	}

	public static class Input extends Common.FormInput {
		private Integer commentid;
		private Integer contentid;

		public void setCommentid(int commentid) {
			this.commentid = commentid;
		}

		public void setContentid(int contentid) {
			this.contentid = contentid;
		}
	}
}
