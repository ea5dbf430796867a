package com.zenvivel.venus.model;

import java.util.ArrayList;

public class UsercenterGetgiftlist {
	public int code = 0;
	public String message = "";
	public UsercenterGetgiftlistData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterGetgiftlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Integer startpage;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class UsercenterGetgiftlistData {
		public int lastpage = 0;
		public int page = 0;
		public ArrayList<UsercenterGetgiftlistDataGifts> gifts = new ArrayList<UsercenterGetgiftlistDataGifts>();
		public int total = 0;
		public int maxid = 0;
		public int newgiftcount = 0;
		public int todaygiftcount = 0;
		public int totalgiftcount = 0;

		public int getMaxid() {
			return this.maxid;
		}

		public int getPage() {
			return this.page;
		}

		public ArrayList<UsercenterGetgiftlistDataGifts> getGifts() {
			return this.gifts;
		}

		public int getTotal() {
			return this.total;
		}
	}

	public static class UsercenterGetgiftlistDataGifts {
		public int questionid = 0;
		public int questiontype = 0;
		public String question = "";
		public String created = "";
		public UsercenterGetgiftlistDataGiftsFrom from = new UsercenterGetgiftlistDataGiftsFrom();
		public UsercenterGetgiftlistDataGiftsItem item = new UsercenterGetgiftlistDataGiftsItem();

		public String getCreated() {
			return this.created;
		}

		public UsercenterGetgiftlistDataGiftsFrom getFrom() {
			return this.from;
		}

		public UsercenterGetgiftlistDataGiftsItem getItem() {
			return this.item;
		}
	}

	public static class UsercenterGetgiftlistDataGiftsFrom {
		public int faceid = 0;
		public int viptypeid = 0;
		public String avatar = "";
		public int accountid = 0;
		public String nickname = "";

		public String getAvatar() {
			return this.avatar;
		}

		public String getNickname() {
			return this.nickname;
		}
	}

	public static class UsercenterGetgiftlistDataGiftsItem {
		public String itemname = "";
		public String photo = "";

		public String getItemname() {
			return this.itemname;
		}
	}
}
