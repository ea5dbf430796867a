package com.zenvivel.venus.model;

public class TmessagesSend {
	public int code = 0;
	public String message = "";
	public TmessagesSendData data;

	public int getCode() {
		return this.code;
	}

	public TmessagesSendData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String bno;
		private Integer contenttype;
		private Integer faceid;
		private Integer fromtype;
		private String message;
		private Common$FileObj photo;
		private Integer relatedid;
		private Integer subtype;
		private String thread;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setBno(String bno) {
			this.bno = bno;
		}

		public void setContenttype(int contenttype) {
			this.contenttype = contenttype;
		}

		public void setFaceid(int faceid) {
			this.faceid = faceid;
		}

		public void setFromtype(int fromtype) {
			this.fromtype = fromtype;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setPhoto(String photo) {
			this.photo = new Common$FileObj("photo", photo);
		}

		public void setRelatedid(int relatedid) {
			this.relatedid = relatedid;
		}

		public void setSubtype(int subtype) {
			this.subtype = subtype;
		}

		public void setThread(String thread) {
			this.thread = thread;
		}

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}

	public static class TmessagesSendData {
		public Common.Message message = new Common.Message();
	}
}
