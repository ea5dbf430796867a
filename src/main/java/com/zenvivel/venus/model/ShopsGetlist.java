package com.zenvivel.venus.model;

import java.util.ArrayList;

public class ShopsGetlist {
	public int code = 0;
	public String message = "";
	public ShopsGetlistData data;

	public int getCode() {
		return this.code;
	}

	public ShopsGetlistData getData() {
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

	public static class ShopsGetlistData {
		public ArrayList<ShopsGetlistDataItems> items = new ArrayList<ShopsGetlistDataItems>();
		public String photo = "";
	}

	public static class ShopsGetlistDataItems {
		public String goodsname = "";
		public String photo = "";
		public int price = 0;
		public int productid = 0;
		public int quantity = 0;
	}
}
