package com.zenvivel.venus.model;

public class QuestionsAgainst {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String invitee;
		private Common$FileObj photo;
		private Integer points;
		private Integer questionid;
		private Integer shared;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setInvitee(String invitee) {
			this.invitee = invitee;
		}

		public void setPhoto(String photo) {
			this.photo = new Common$FileObj("photo", photo);
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}

		public void setShared(int shared) {
			this.shared = shared;
		}

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}
}
