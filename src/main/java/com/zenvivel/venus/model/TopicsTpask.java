package com.zenvivel.venus.model;

public class TopicsTpask {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Common$FileObj bkimg;
		private String city;
		private Integer fmid;
		private Integer isp2p;
		private String lat;
		private String lng;
		private Integer p2pid;
		private Common$FileObj photo;
		private String platformlist;
		private Integer plugins;
		private String question;
		private String radiovotes;
		private String syncto;
		private String tag;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setBkimg(String bkimg) {
			this.bkimg = new Common$FileObj("bkimg", bkimg);
		}

		public void setCity(String city) {
			this.city = city;
		}

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setIsp2p(int isp2p) {
			this.isp2p = isp2p;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}

		public void setP2pid(int p2pid) {
			this.p2pid = p2pid;
		}

		public void setPhoto(String photo) {
			this.photo = new Common$FileObj("photo", photo);
		}

		public void setPlatformlist(String platformlist) {
			this.platformlist = platformlist;
		}

		public void setPlugins(int plugins) {
			this.plugins = plugins;
		}

		public void setQuestion(String question) {
			this.question = question;
		}

		public void setRadiovotes(String radiovotes) {
			this.radiovotes = radiovotes;
		}

		public void setSyncto(String syncto) {
			this.syncto = syncto;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}
}
