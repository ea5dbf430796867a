package com.zenvivel.venus.model;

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
		public ArrayList<UsercenterPhotolistDataData> data = new ArrayList<UsercenterPhotolistDataData>();
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
	}

	public static class UsercenterPhotolistDataData extends Common$FeedInfoPicsdetail {
		public int accountid = 0;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}
	}
}
