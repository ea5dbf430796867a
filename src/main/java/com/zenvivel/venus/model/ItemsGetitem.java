package com.zenvivel.venus.model;

public class ItemsGetitem {
	public int code = 0;
	public String message = "";
	public ItemsGetitemData data;

	public int getCode() {
		return this.code;
	}

	public ItemsGetitemData getData() {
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

	public static class ItemsGetitemData {
		public int fmcount = 0;
		public int fmmax = 0;
		public int itemid = 0;
		public String money = "";
		public int moneytype = 0;
		public int quantity = 0;
	}
}
