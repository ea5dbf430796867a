package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ItemsGetrbuylist {
	public int code = 0;
	public String message = "";
	public ItemsGetrbuylistData data;

	public int getCode() {
		return this.code;
	}

	public ItemsGetrbuylistData getData() {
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

	public static class ItemsGetrbuylistData {
		public ArrayList<ItemsGetrbuylistDataItems> items = new ArrayList<ItemsGetrbuylistDataItems>();
		public int lastpage = 0;
		public int page = 0;

		public void setLastpage(int lastpage) {
			this.lastpage = lastpage;
		}

		public void setPage(int page) {
			this.page = page;
		}
	}

	public static class ItemsGetrbuylistDataItems {
		public ArrayList<ItemsGetrbuylistDataItemsDetail> detail = new ArrayList<ItemsGetrbuylistDataItemsDetail>();
		public String fullitemname = "";
		@SerializedName("id")
		public int id_ = 0;
		public int moneytype = 0;
		public String photo = "";
		public String totalmoney = "";
	}

	public static class ItemsGetrbuylistDataItemsDetail {
		public String content = "";
	}
}
