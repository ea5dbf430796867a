package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ItemsGetlistbytype {
	public int code = 0;
	public String message = "";
	public ItemsGetlistbytypeData data;

	public int getCode() {
		return this.code;
	}

	public ItemsGetlistbytypeData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer groupid;
		private Integer startpage;
		private Integer subtype;

		public void setGroupid(int groupid) {
			this.groupid = groupid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}

		public void setSubtype(int subtype) {
			this.subtype = subtype;
		}
	}

	public static class ItemsGetlistbytypeData {
		public int count = 0;
		public ItemsGetlistbytype.ItemsGetlistbytypeDataFaceAd face_ad = new ItemsGetlistbytype.ItemsGetlistbytypeDataFaceAd();
		public ArrayList<Common.ItemBasicInfo> items = new ArrayList<Common.ItemBasicInfo>();
		public ArrayList<Common.ItemBasicInfo> itemsgold = new ArrayList<Common.ItemBasicInfo>();
		public ArrayList<Common.ItemBasicInfo> itemspoint = new ArrayList<Common.ItemBasicInfo>();
		public ArrayList<Common.ItemBasicInfo> itemsviponly = new ArrayList<Common.ItemBasicInfo>();
		public int lastpage = 0;
		public int page = 0;
		public ItemsGetlistbytypeDataVip vip = new ItemsGetlistbytypeDataVip();
		public String wpath = "";

		public void setLastpage(int lastpage) {
			this.lastpage = lastpage;
		}

		public void setPage(int page) {
			this.page = page;
		}
	}

	public static class ItemsGetlistbytypeDataFaceAd {
		public String description = "";
		public int facegroupid = 0;
		@SerializedName("id")
		public int id_ = 0;
		public int isbuyed = 0;
		public String itemname = "";
		public int leftnum = 0;
		public int money = 0;
		public int moneytype = 0;
		public int oldmoney = 0;
		public String p = "";
		public String photo3 = "";
	}

	public static class ItemsGetlistbytypeDataVip {
		public int height = 0;
		public int width = 0;
	}
}
