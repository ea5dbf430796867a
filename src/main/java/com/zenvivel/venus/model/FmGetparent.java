package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmGetparent {
	public int code = 0;
	public String message = "";
	public FmGetparentData data;

	public int getCode() {
		return this.code;
	}

	public FmGetparentData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmGetparentData {
		public ArrayList<FmGetparentDataItems> items = new ArrayList<FmGetparentDataItems>();
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public int sinceid = 0;
	}

	public static class FmGetparentDataItems {
		public int giftnum = 0;
		public int ismyfriend = 0;
		public int ispm = 0;
		public int salutenum = 0;
		public FmGetparentDataItemsUser user = new FmGetparentDataItemsUser();
	}

	public static class FmGetparentDataItemsUser {
		public int viptypeid = 0;
		public String avatar = "";
		public int faceid = 0;
		public int accountid = 0;
		public String nickname = "";
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;
		private Integer startpage;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
