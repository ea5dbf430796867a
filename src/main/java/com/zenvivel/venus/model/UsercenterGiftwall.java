package com.zenvivel.venus.model;

import java.util.ArrayList;

public class UsercenterGiftwall {
	public int code = 0;
	public String message = "";
	public UsercenterGiftwallData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterGiftwallData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}
	}

	public static class UsercenterGiftwallData {
		public ArrayList<UsercenterGiftwallDataItems> items = new ArrayList<UsercenterGiftwallDataItems>();
		public int newgiftcount = 0;
		public int totalgiftcount = 0;
	}

	public static class UsercenterGiftwallDataItems {
		public int count = 0;
		public int itemid = 0;
		public String itemname = "";
		public int newnum = 0;
		public String photo = "";
		public String question = "";
	}
}
