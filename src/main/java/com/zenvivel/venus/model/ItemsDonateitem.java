package com.zenvivel.venus.model;

public class ItemsDonateitem {
	public int code = 0;
	public String message = "";
	public ItemsDonateitemData data;

	public int getCode() {
		return this.code;
	}

	public ItemsDonateitemData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer itemid;
		private Integer quantity;
		private Integer requestid;
		private Integer toaccountid;

		public void setItemid(int itemid) {
			this.itemid = itemid;
		}

		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}

		public void setRequestid(int requestid) {
			this.requestid = requestid;
		}

		public void setToaccountid(int toaccountid) {
			this.toaccountid = toaccountid;
		}
	}

	public static class ItemsDonateitemData {
		public int gold = 0;
	}
}
