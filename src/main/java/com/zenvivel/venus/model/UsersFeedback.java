package com.zenvivel.venus.model;

public class UsersFeedback {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String comment;
		private Integer mid;
		private Common$FileObj photo;
		private Integer type;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setComment(String comment) {
			this.comment = comment;
		}

		public void setMid(int mid) {
			this.mid = mid;
		}

		public void setPhoto(String photo) {
			this.photo = new Common$FileObj("photo", photo);
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}
}
