package com.zenvivel.venus.model;

import java.util.ArrayList;

public class ItemsApplypackageitem {
	public int code = 0;
	public String message = "";
	public ItemsApplypackageitemData data;

	public int getCode() {
		return this.code;
	}

	public ItemsApplypackageitemData getData() {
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

	public static class ItemsApplypackageitemData {
		public ArrayList<ItemsApplypackageitemDataItems> items = new ArrayList<ItemsApplypackageitemDataItems>();
	}

	public static class ItemsApplypackageitemDataItems {
		public int itemid = 0;
		public String itemname = "";
		public int type = 0;
		public String photo = "";
		public int moneytype = 0;
		public int quantity = 0;
		public int biztype = 0;
		public String clockdown = "";
	}
}
