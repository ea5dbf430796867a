package com.zenvivel.venus.model;

import java.util.ArrayList;

public class ItemsGetvoiceanduped {
	public int code = 0;
	public String message = "";
	public ItemsGetvoiceandupedData data;

	public int getCode() {
		return this.code;
	}

	public ItemsGetvoiceandupedData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer commentid;
		private Integer questionid;
		private Integer questiontype;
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

		public void setVoicetype(int voicetype) {
			this.voicetype = voicetype;
		}
	}

	public static class ItemsGetvoiceandupedData {
		public int itemcount = 0;
		public int upcount = 0;
		public ArrayList<ItemsGetvoiceandupedDataItems> items = new ArrayList<ItemsGetvoiceandupedDataItems>();
		public ArrayList<ItemsGetvoiceandupedDataUped> uped = new ArrayList<ItemsGetvoiceandupedDataUped>();

		public ArrayList<ItemsGetvoiceandupedDataItems> getItems() {
			return this.items;
		}

		public ArrayList<ItemsGetvoiceandupedDataUped> getUped() {
			return this.uped;
		}
	}

	public static class ItemsGetvoiceandupedDataItems {
		public String created = "";
		public ItemsGetvoiceandupedDataItemsFrom from = new ItemsGetvoiceandupedDataItemsFrom();
		public ItemsGetvoiceandupedDataItemsItem item = new ItemsGetvoiceandupedDataItemsItem();
		public int quantity = 0;
	}

	public static class ItemsGetvoiceandupedDataItemsFrom {
		public String nickname = "";
	}

	public static class ItemsGetvoiceandupedDataItemsItem {
		public String itemname = "";
		public String photo = "";
	}

	public static class ItemsGetvoiceandupedDataUped {
		public String created = "";
		public ItemsGetvoiceandupedDataUpedSentby sentby = new ItemsGetvoiceandupedDataUpedSentby();
	}

	public static class ItemsGetvoiceandupedDataUpedSentby {
		public int viptypeid = 0;
		public String avatar = "";
		public int faceid = 0;
		public int accountid = 0;
		public String nickname = "";
	}
}
