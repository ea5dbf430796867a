package com.zenvivel.venus.model;

import java.util.ArrayList;

public class UsercenterGetusersnearby {
	public int code = 0;
	public String message = "";
	public UsercenterGetusersnearbyData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterGetusersnearbyData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer gender;
		private Double lat;
		private Double lng;
		private String location;
		private Integer num;
		private Integer startpage;

		public void setGender(int gender) {
			this.gender = gender;
		}

		public void setLat(double lat) {
			this.lat = lat;
		}

		public void setLng(double lng) {
			this.lng = lng;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class UsercenterGetusersnearbyData {
		public int lastpage = 0;
		public int page = 0;
		public ArrayList<UsercenterGetusersnearbyDataUsers> users = new ArrayList<UsercenterGetusersnearbyDataUsers>();
	}

	public static class UsercenterGetusersnearbyDataUsers {
		public int accountid = 0;
		public String avatar = "";
		public String distance = "";
		public int gender = 0;
		public int kind = 0;
		public String nickname = "";
		public String rank = "";
		public int viptypeid = 0;
		public int impactpowerlevel = 0;
		public int listenpowerlevel = 0;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public int getAccountid() {
			return this.accountid;
		}

		public String getAvatar() {
			return this.avatar;
		}

		public int getImpactpowerlevel() {
			return this.impactpowerlevel;
		}

		public int getListenpowerlevel() {
			return this.listenpowerlevel;
		}

		public String getNickname() {
			return this.nickname;
		}
	}
}
