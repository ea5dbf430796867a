package com.zenvivel.venus.model;

public class TmessagesGetpeerinfo {
	public int code = 0;
	public String message = "";
	public TmessagesGetpeerinfoData data;

	public int getCode() {
		return this.code;
	}

	public TmessagesGetpeerinfoData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer oppositeid;
		private String thread;

		public void setOppositeid(int oppositeid) {
			this.oppositeid = oppositeid;
		}

		public void setThread(String thread) {
			this.thread = thread;
		}
	}

	public static class TmessagesGetpeerinfoData {
		public TmessagesGetpeerinfoDataAvatar avatar = new TmessagesGetpeerinfoDataAvatar();
		public String d = "";
		public int hi = 0;
	}

	public static class TmessagesGetpeerinfoDataAvatar {
		public String avatar = "";
		public int accountid = 0;
		public String nickname = "";
	}
}
