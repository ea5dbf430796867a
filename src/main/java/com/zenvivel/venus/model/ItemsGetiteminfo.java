package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class ItemsGetiteminfo {
	public int code = 0;
	public String message = "";
	public ItemsGetiteminfoData data;

	public int getCode() {
		return this.code;
	}

	public ItemsGetiteminfoData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer itemid;

		public void setItemid(int itemid) {
			this.itemid = itemid;
		}
	}

	public static class ItemsGetiteminfoData {
		public ItemsGetiteminfoDataItem item = new ItemsGetiteminfoDataItem();
	}

	public static class ItemsGetiteminfoDataItem {
		public int money = 0;
		public int moneytype = 0;
		public String photo = "";
		public int oldmoney = 0;
		@SerializedName("id")
		public int id_ = 0;
		public String description = "";
		public int leftnum = 0;
		public String photo3 = "";
		public String itemname = "";
	}
}
