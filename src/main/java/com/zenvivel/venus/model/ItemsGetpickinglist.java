package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ItemsGetpickinglist {
	public int code = 0;
	public String message = "";
	public ItemsGetpickinglistData data;

	public int getCode() {
		return this.code;
	}

	public ItemsGetpickinglistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Integer startpage;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class ItemsGetpickinglistData {
		public int count = 0;
		public int giftleftnum = 0;
		public ArrayList<ItemsGetpickinglistDataItems> items = new ArrayList<ItemsGetpickinglistDataItems>();
		public int judgelottery = 0;
		public int lastpage = 0;
		public int lottery = 0;

		public int getCount() {
			return this.count;
		}

		public int getGiftleftnum() {
			return this.giftleftnum;
		}

		public ArrayList<ItemsGetpickinglistDataItems> getItems() {
			return this.items;
		}

		public int getJudgelottery() {
			return this.judgelottery;
		}

		public int getLastpage() {
			return this.lastpage;
		}

		public int getLottery() {
			return this.lottery;
		}
	}

	public static class ItemsGetpickinglistDataItems {
		public String addmoney = "";
		public int addmoneytype = 0;
		public int biztype = 0;
		public ItemsGetpickinglistDataItemsFrom from = new ItemsGetpickinglistDataItemsFrom();
		@SerializedName("id")
		public int id_ = 0;
		public int isaddmoney = 0;
		public ItemsGetpickinglistDataItemsItem item = new ItemsGetpickinglistDataItemsItem();

		public String getAddmoney() {
			return this.addmoney;
		}

		public int getAddmoneytype() {
			return this.addmoneytype;
		}

		public int getBiztype() {
			return this.biztype;
		}

		public ItemsGetpickinglistDataItemsFrom getFrom() {
			return this.from;
		}

		public int getId_() {
			return this.id_;
		}

		public int getIsaddmoney() {
			return this.isaddmoney;
		}

		public ItemsGetpickinglistDataItemsItem getItem() {
			return this.item;
		}
	}

	public static class ItemsGetpickinglistDataItemsFrom {
		public String nickname = "";

		public String getNickname() {
			return this.nickname;
		}
	}

	public static class ItemsGetpickinglistDataItemsItem {
		public String photo = "";

		public String getPhoto() {
			return this.photo;
		}
	}
}
