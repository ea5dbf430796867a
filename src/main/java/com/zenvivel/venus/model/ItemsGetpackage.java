package com.zenvivel.venus.model;

import java.util.ArrayList;

public class ItemsGetpackage {
	public int code = 0;
	public String message = "";
	public ItemsGetpackageData data;

	public int getCode() {
		return this.code;
	}

	public ItemsGetpackageData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer startpage;

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class ItemsGetpackageData {
		public ArrayList<ItemsGetpackageDataItems> items = new ArrayList<ItemsGetpackageDataItems>();
		public int lastpage = 0;
		public int newpackagetcount = 0;
		public int page = 0;
		public int totalpackagecount = 0;
	}

	public static class ItemsGetpackageDataItems {
		public int initialquantity = 0;
		public int ispackageitem = 0;
		public int itemid = 0;
		public String itemname = "";
		public String photo = "";
		public int quantity = 0;
		public int type = 0;
		public int biztype = 0;
		public String clockdown = "";
		public int moneytype = 0;

		public void setBiztype(int biztype) {
			this.biztype = biztype;
		}

		public void setClockdown(String clockdown) {
			this.clockdown = clockdown;
		}

		public void setInitialquantity(int initialquantity) {
			this.initialquantity = initialquantity;
		}

		public void setIspackageitem(int ispackageitem) {
			this.ispackageitem = ispackageitem;
		}

		public void setItemid(int itemid) {
			this.itemid = itemid;
		}

		public void setItemname(String itemname) {
			this.itemname = itemname;
		}

		public void setMoneytype(int moneytype) {
			this.moneytype = moneytype;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
