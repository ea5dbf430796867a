package com.zenvivel.venus.model;

import java.util.ArrayList;

public class UsercenterHome {
	public int code = 0;
	public String message = "";
	public UsercenterHomeData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterHomeData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer type;

		public void setType(int type) {
			this.type = type;
		}
	}

	public static class UsercenterHomeData {
		public UsercenterHome$UsercenterHomeDataProfile profile = new UsercenterHome$UsercenterHomeDataProfile();
		public ArrayList<UsercenterHome$UsercenterHomeDataRecentvisitors> recentvisitors = new ArrayList<UsercenterHome$UsercenterHomeDataRecentvisitors>();
		public ArrayList<UsercenterHomeDataFms> fms = new ArrayList<UsercenterHomeDataFms>();
	}

	public static class UsercenterHomeDataFms {
		public UsercenterHomeDataFmsChief chief = new UsercenterHomeDataFmsChief();
		public String title = "";
	}

	public static class UsercenterHomeDataFmsChief {
		public String avatar = "";
		public int accountid = 0;
		public String nickname = "";
	}
}
