package com.zenvivel.venus.model;

import java.util.ArrayList;

public class ItemsGetitemlistbyvoice {
	public int code = 0;
	public String message = "";
	public ItemsGetitemlistbyvoiceData data;

	public int getCode() {
		return this.code;
	}

	public ItemsGetitemlistbyvoiceData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer commentid;
		private Integer questionid;
		private Integer questiontype;
		private Integer startpage;
		private Integer voicetype;

		public void setCommentid(int commentid) {
			this.commentid = commentid;
		}

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}

		public void setQuestiontype(int questiontype) {
			this.questiontype = questiontype;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}

		public void setVoicetype(int voicetype) {
			this.voicetype = voicetype;
		}
	}

	public static class ItemsGetitemlistbyvoiceData {
		public int lastpage = 0;
		public int page = 0;
		public ArrayList<ItemsGetitemlistbyvoiceDataItems> items = new ArrayList<ItemsGetitemlistbyvoiceDataItems>();

		public ArrayList<ItemsGetitemlistbyvoiceDataItems> getItems() {
			return this.items;
		}
	}

	public static class ItemsGetitemlistbyvoiceDataItems {
		public String created = "";
		public ItemsGetitemlistbyvoiceDataItemsFrom from = new ItemsGetitemlistbyvoiceDataItemsFrom();
		public ItemsGetitemlistbyvoiceDataItemsItem item = new ItemsGetitemlistbyvoiceDataItemsItem();

		public String getCreated() {
			return this.created;
		}

		public ItemsGetitemlistbyvoiceDataItemsFrom getFrom() {
			return this.from;
		}

		public ItemsGetitemlistbyvoiceDataItemsItem getItem() {
			return this.item;
		}
	}

	public static class ItemsGetitemlistbyvoiceDataItemsFrom {
		public int accountid = 0;
		public String avatar = "";
		public String nickname = "";

		public int getAccountid() {
			return this.accountid;
		}

		public String getAvatar() {
			return this.avatar;
		}

		public String getNickname() {
			return this.nickname;
		}
	}

	public static class ItemsGetitemlistbyvoiceDataItemsItem {
		public String photo = "";

		public String getPhoto() {
			return this.photo;
		}
	}
}
