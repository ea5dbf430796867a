package com.zenvivel.venus.model;

public class ItemsAskitem {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer itemid;
		private Integer toaccountid;

		public void setItemid(int itemid) {
			this.itemid = itemid;
		}

		public void setToaccountid(int toaccountid) {
			this.toaccountid = toaccountid;
		}
	}
}
