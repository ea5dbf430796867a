package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ItemsPsmgifts {
	public int code = 0;
	public String message = "";
	public ArrayList<ItemsPsmgifts.ItemsPsmgiftsData> data = new ArrayList<ItemsPsmgifts.ItemsPsmgiftsData>();

	public int getCode() {
		return this.code;
	}

	public ArrayList<ItemsPsmgifts.ItemsPsmgiftsData> getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer page;

		public void setPage(int page) {
			this.page = page;
		}
	}

	public static class ItemsPsmgiftsData {
		@SerializedName("id")
		public int id_ = 0;
		public String itemname = "";
		public int money = 0;
		public int moneytype = 0;
		public String photo = "";
		public int quantity = 0;
	}
}
