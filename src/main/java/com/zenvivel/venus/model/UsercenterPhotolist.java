package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class UsercenterPhotolist {
	public int code = 0;
	public String message = "";
	public UsercenterPhotolistData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterPhotolistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Integer maxid;
		private Integer startpage;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setMaxid(int maxid) {
			this.maxid = maxid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class UsercenterPhotolistData {
		public ArrayList<UsercenterPhotolist.UsercenterPhotolistDataData> data = new ArrayList<UsercenterPhotolist.UsercenterPhotolistDataData>();
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
	}

	public static class UsercenterPhotolistDataData {
		public int accountid = 0;
		@SerializedName("id")
		public int id_ = 0;
		public int newcommentcount = 0;
		public String photo = "";
		public UsercenterPhotolistDataDataSentby sentby;
		public String voice = "";
		public String created = "";
		public int myup = 0;
		public String photo_s = "";
		public int uptot = 0;
		public int voicetime = 0;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setCreated(String created) {
			this.created = created;
		}

		public void setId_(int id_) {
			this.id_ = id_;
		}

		public void setMyup(int myup) {
			this.myup = myup;
		}

		public void setNewcommentcount(int newcommentcount) {
			this.newcommentcount = newcommentcount;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public void setPhoto_s(String photo_s) {
			this.photo_s = photo_s;
		}

		public void setUptot(int uptot) {
			this.uptot = uptot;
		}

		public void setVoice(String voice) {
			this.voice = voice;
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}

		public UsercenterPhotolistDataDataSentby getSentby() {
			return this.sentby;
		}
	}

	public static class UsercenterPhotolistDataDataSentby {
		public int accountid = 0;
		public String avatar = "";
		public String nickname = "";

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
	}
}
