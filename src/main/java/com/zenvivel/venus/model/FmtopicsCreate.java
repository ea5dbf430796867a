package com.zenvivel.venus.model;

public class FmtopicsCreate {
	public int code = 0;
	public String message = "";
	public Common$FmTopic data;

	public int getCode() {
		return this.code;
	}

	public Common$FmTopic getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;
		private String invitee;
		private Common$FileObj photo;
		private String tag;
		private String topic;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setInvitee(String invitee) {
			this.invitee = invitee;
		}

		public void setPhoto(String photo) {
			this.photo = new Common$FileObj("photo", photo);
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public void setTopic(String topic) {
			this.topic = topic;
		}

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}
}
