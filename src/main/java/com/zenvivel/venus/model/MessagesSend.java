package com.zenvivel.venus.model;

public class MessagesSend {
	public int code = 0;
	public String message = "";
	public MessagesSendData data;

	public int getCode() {
		return this.code;
	}

	public MessagesSendData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer fromtype;
		private String message;
		private Common$FileObj photo;
		private Integer photoid;
		private String to;
		private Integer type;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setFromtype(int fromtype) {
			this.fromtype = fromtype;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setPhoto(String photo) {
			this.photo = new Common$FileObj("photo", photo);
		}

		public void setPhotoid(int photoid) {
			this.photoid = photoid;
		}

		public void setTo(String to) {
			this.to = to;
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

	public static class MessagesSendData {
		public Common.Message tmessage = new Common.Message();
	}
}
