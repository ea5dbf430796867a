package com.zenvivel.venus.model;

public class FmHostreward {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Integer fmid;
		private Integer gift;
		private Integer topicid;
		private Integer type;
		private Integer voicetime;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setGift(int gift) {
			this.gift = gift;
		}

		public void setTopicid(int topicid) {
			this.topicid = topicid;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}
}
