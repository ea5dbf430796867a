package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ItemsGetpackageall {
	public int code = 0;
	public String message = "";
	public ItemsGetpackageallData data;

	public int getCode() {
		return this.code;
	}

	public ItemsGetpackageallData getData() {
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

	public static class ItemsGetpackageallData {
		public ArrayList<ItemsGetpackageallDataItems> items = new ArrayList<ItemsGetpackageallDataItems>();

		public ArrayList<ItemsGetpackageallDataItems> getItems() {
			return this.items;
		}
	}

	public static class ItemsGetpackageallDataItems {
		public String itemname = "";
		public int money = 0;
		public int moneytype = 0;
		public String photo = "";
		public int type = 0;
		public ItemsGetpackageallDataItemsBag bag = new ItemsGetpackageallDataItemsBag();
		@SerializedName("id")
		public int id_ = 0;

		public ItemsGetpackageallDataItemsBag getBag() {
			return this.bag;
		}

		public int getId_() {
			return this.id_;
		}

		public String getItemname() {
			return this.itemname;
		}

		public String getPhoto() {
			return this.photo;
		}
	}

	public static class ItemsGetpackageallDataItemsBag {
		@SerializedName("id")
		public int id_ = 0;
		public int quantity = 0;

		public int getQuantity() {
			return this.quantity;
		}
	}
}
