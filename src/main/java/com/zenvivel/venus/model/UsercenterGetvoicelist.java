package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class UsercenterGetvoicelist {
	public int code = 0;
	public String message = "";
	public UsercenterGetvoicelistData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterGetvoicelistData getData() {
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

	public static class UsercenterGetvoicelistData {
		public int lastpage = 0;
		public ArrayList<UsercenterGetvoicelistDataLists> lists = new ArrayList<UsercenterGetvoicelistDataLists>();
		public int page = 0;

		public int getLastpage() {
			return this.lastpage;
		}

		public ArrayList<UsercenterGetvoicelistDataLists> getLists() {
			return this.lists;
		}

		public int getPage() {
			return this.page;
		}
	}

	public static class UsercenterGetvoicelistDataLists {
		public long created = 0;
		public int fid = 0;
		@SerializedName("id")
		public int id_ = 0;
		public Common$FeedInfoDetailUp up = new Common$FeedInfoDetailUp();
		public String voice = "";
		public int voicetime = 0;

		public int getId_() {
			return this.id_;
		}
	}
}
