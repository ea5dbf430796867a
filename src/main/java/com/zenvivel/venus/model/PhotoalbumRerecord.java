package com.zenvivel.venus.model;

public class PhotoalbumRerecord {
	public int code = 0;
	public String message = "";
	public PhotoalbumRerecordData data;

	public int getCode() {
		return this.code;
	}

	public PhotoalbumRerecordData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer fromtype;
		private Integer photoid;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setFromtype(int fromtype) {
			this.fromtype = fromtype;
		}

		public void setPhotoid(int photoid) {
			this.photoid = photoid;
		}

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}

	public static class PhotoalbumRerecordData {
		public String voice = "";
		public int voicetime = 0;
	}
}
