package com.zenvivel.venus.model;

public class TreeholeCreate {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Common$FileObj voice;
		private Integer voicetime;

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}
}
