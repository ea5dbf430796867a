package com.zenvivel.venus.model;

public class QuestionsAsk {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer categoryid;
		private String invitee;
		private String message;
		private Common$FileObj photo;
		private String platformlist;
		private Integer points;
		private String question;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setCategoryid(int categoryid) {
			this.categoryid = categoryid;
		}

		public void setInvitee(String invitee) {
			this.invitee = invitee;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setPhoto(String photo) {
			this.photo = new Common$FileObj("photo", photo);
		}

		public void setPlatformlist(String platformlist) {
			this.platformlist = platformlist;
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public void setQuestion(String question) {
			this.question = question;
		}

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}
}
