package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class SubjectsUploadphoto {
	public int code = 0;
	public String message = "";
	public SubjectsUploadphotoData data;

	public int getCode() {
		return this.code;
	}

	public SubjectsUploadphotoData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Common$FileObj photo;
		private Integer subjectid;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setPhoto(String photo) {
			this.photo = new Common$FileObj("photo", photo);
		}

		public void setSubjectid(int subjectid) {
			this.subjectid = subjectid;
		}

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}

	public static class SubjectsUploadphotoData {
		@SerializedName("id")
		public int id_ = 0;
		public String photo = "";
		public String voice = "";
		public int voicetime = 0;
	}
}
