package com.zenvivel.venus.model;

public class UsersGetuserstatistics {
	public int code = 0;
	public String message = "";
	public UsersGetuserstatisticsData data;

	public int getCode() {
		return this.code;
	}

	public UsersGetuserstatisticsData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
	}

	public static class UsersGetuserstatisticsData {
		public int askpoints1 = 0;
		public int askpoints2 = 0;
		public int ipowerlevel = 0;
		public int lpowerlevel = 0;
		public int newmedalani = 0;
		public String screen_image_url = "";
	}
}
