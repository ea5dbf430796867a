package com.zenvivel.venus.model;

import java.util.ArrayList;

public class UsercenterGiftwalldetails {
	public int code = 0;
	public String message = "";
	public UsercenterGiftwalldetailsData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterGiftwalldetailsData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer itemid;
		private Integer startpage;

		public void setItemid(int itemid) {
			this.itemid = itemid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class UsercenterGiftwalldetailsData {
		public ArrayList<UsercenterGiftwalldetailsDataItems> items = new ArrayList<UsercenterGiftwalldetailsDataItems>();
		public int lastpage = 0;
		public int page = 0;

		public int getPage() {
			return this.page;
		}
	}

	public static class UsercenterGiftwalldetailsDataItems {
		public String created = "";
		public UsercenterGiftwalldetailsDataItemsFrom from = new UsercenterGiftwalldetailsDataItemsFrom();
		public String question = "";
		public int questionid = 0;
		public int questiontype = 0;
		public String thread = "";

		public UsercenterGiftwalldetailsDataItemsFrom getFrom() {
			return this.from;
		}
	}

	public static class UsercenterGiftwalldetailsDataItemsFrom {
		public int viptypeid = 0;
		public int kind = 0;
		public String avatar = "";
		public int faceid = 0;
		public int accountid = 0;
		public String nickname = "";
	}
}
