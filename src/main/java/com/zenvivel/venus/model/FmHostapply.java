package com.zenvivel.venus.model;

public class FmHostapply {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;
		private Common$FileObj photo;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setPhoto(String photo) {
			this.photo = new Common$FileObj("photo", photo);
		}

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}
}
