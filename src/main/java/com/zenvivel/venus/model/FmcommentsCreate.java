package com.zenvivel.venus.model;

public class FmcommentsCreate {
	public int code = 0;
	public String message = "";
	public FmcommentsCreateData data;

	public int getCode() {
		return this.code;
	}

	public FmcommentsCreateData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmcommentsCreateData {
		public Common.FmComment comment = new Common.FmComment();
	}

	public static class Input extends Common.FormInput {
		private Integer atedcommentid;
		private Integer fmid;
		private String invitee;
		private Common$FileObj photo;
		private Integer topicid;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setAtedcommentid(int atedcommentid) {
			this.atedcommentid = atedcommentid;
		}

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setInvitee(String invitee) {
			this.invitee = invitee;
		}

		public void setPhoto(String photo) {
			this.photo = new Common$FileObj("photo", photo);
		}

		public void setTopicid(int topicid) {
			this.topicid = topicid;
		}

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}
}
