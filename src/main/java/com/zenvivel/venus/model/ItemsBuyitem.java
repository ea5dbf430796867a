package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class ItemsBuyitem {
	public int code = 0;
	public String message = "";
	public ItemsBuyitemData data;

	public int getCode() {
		return this.code;
	}

	public ItemsBuyitemData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer itemid;
		private Integer quantity;

		public void setItemid(int itemid) {
			this.itemid = itemid;
		}

		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}
	}

	public static class ItemsBuyitemData {
		public int gold = 0;
		public ItemsBuyitemDataItem item = new ItemsBuyitemDataItem();
		public int points = 0;
	}

	public static class ItemsBuyitemDataItem {
		public String itemname = "";
		public int quantity = 0;
		public int type = 0;
		public int ispackageitem = 0;
		public String photo = "";
		@SerializedName("id")
		public int id_ = 0;
		public int moneytype = 0;
	}
}
