package com.zenvivel.venus.model;

import java.util.ArrayList;

public class UsercenterGetnewuser {
	public int code = 0;
	public String message = "";
	public UsercenterGetnewuserData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterGetnewuserData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer gender;
		private Integer maxid;
		private Integer num;
		private Integer startpage;

		public void setGender(int gender) {
			this.gender = gender;
		}

		public void setMaxid(int maxid) {
			this.maxid = maxid;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class UsercenterGetnewuserData {
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public ArrayList<UsercenterGetnewuserDataUsers> users = new ArrayList<UsercenterGetnewuserDataUsers>();
	}

	public static class UsercenterGetnewuserDataUsers {
		public int accountid = 0;
		public String avatar = "";
		public String distance = "";
		public String nickname = "";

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
	}
}
