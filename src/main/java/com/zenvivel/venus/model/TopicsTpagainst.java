package com.zenvivel.venus.model;

public class TopicsTpagainst {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String city;
		private String lat;
		private String lng;
		private Common$FileObj photo;
		private String platformlist;
		private Integer questionid;
		private Integer radiovoteid;
		private Integer shared;
		private String syncto;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setCity(String city) {
			this.city = city;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}

		public void setPhoto(String photo) {
			this.photo = new Common$FileObj("photo", photo);
		}

		public void setPlatformlist(String platformlist) {
			this.platformlist = platformlist;
		}

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}

		public void setRadiovoteid(int radiovoteid) {
			this.radiovoteid = radiovoteid;
		}

		public void setShared(int shared) {
			this.shared = shared;
		}

		public void setSyncto(String syncto) {
			this.syncto = syncto;
		}

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}
}
