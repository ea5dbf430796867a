package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class UsercenterHomes {
	public int code = 0;
	public String message = "";
	public UsercenterHomesData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterHomesData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Integer type;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setType(int type) {
			this.type = type;
		}
	}

	public static class UsercenterHomesData {
		public int photocount = 0;
		public ArrayList<UsercenterHomesDataPhotolatest> photolatest = new ArrayList<UsercenterHomesDataPhotolatest>();
		public UsercenterHomesDataProfile profile = new UsercenterHomesDataProfile();
		public String thread = "";
		public ArrayList<UsercenterHomesDataMyfms> myfms = new ArrayList<UsercenterHomesDataMyfms>();
		public int fldfmcount = 0;
		public int topiccount = 0;

		public void setPhotocount(int photocount) {
			this.photocount = photocount;
		}

		public ArrayList<UsercenterHomesDataMyfms> getMyfms() {
			return this.myfms;
		}

		public UsercenterHomesDataProfile getProfile() {
			return this.profile;
		}
	}

	public static class UsercenterHomesDataMyfms {
		public String fmnumber = "";
		public String icon = "";
		@SerializedName("id")
		public int id_ = 0;
		public int listennum = 0;
		public String title = "";
	}

	public static class UsercenterHomesDataPhotolatest {
		public String photo_s = "";

		public void setPhoto_s(String photo_s) {
			this.photo_s = photo_s;
		}
	}

	public static class UsercenterHomesDataProfile {
		public int gender = 0;
		public int totalgiftcount = 0;
		public int gold = 0;
		public int points = 0;
		public String introduction = "";
		public int faceid = 0;
		public String nickname = "";
		public int vcolor = 0;
		public String certpf = "";
		public int ismyfriend = 0;
		public int newgiftcount = 0;
		public int viptypeid = 0;
		public int listenpower = 0;
		public int kind = 0;
		public ArrayList<UsercenterHomesDataProfileUtags> utags = new ArrayList<UsercenterHomesDataProfileUtags>();
		public String followers = "";
		public int impactpower = 0;
		public String followings = "";
		public String background = "";
		public int listenedtotal = 0;
		public String voicesign = "";
		public String voicetime = "";
		public int followed = 0;
		public String constellation = "";
		public String location = "";
		public int newfanscount = 0;
		public String avatar = "";
		public int isblack = 0;
		public int ispm = 0;

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setBackground(String background) {
			this.background = background;
		}

		public void setConstellation(String constellation) {
			this.constellation = constellation;
		}

		public void setFollowed(int followed) {
			this.followed = followed;
		}

		public void setNewfanscount(int newfanscount) {
			this.newfanscount = newfanscount;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String vipexpire = "";
		public int isfld = 0;

		public void setPoints(int points) { this.points = points; }
		public void setGold(int gold) { this.gold = gold; }
		public void setImpactpower(int impactpower) { this.impactpower = impactpower; }
		public void setListenpower(int listenpower) { this.listenpower = listenpower; }
		public void setLocation(String location) { this.location = location; }
		public void setFollowers(String followers) { this.followers = followers; }
		public void setNewgiftcount(int newgiftcount) { this.newgiftcount = newgiftcount; }
		public void setTotalgiftcount(int totalgiftcount) { this.totalgiftcount = totalgiftcount; }
	}

	public static class UsercenterHomesDataProfileUtags {
		public String utname = "";
	}
}
