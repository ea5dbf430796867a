package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FeedsGetbypasslist {
	public int code = 0;
	public String message = "";
	public FeedsGetbypasslistData data;

	public int getCode() {
		return this.code;
	}

	public FeedsGetbypasslistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FeedsGetbypasslistData {
		public int page = 0;
		public int lastpage = 0;
		public ArrayList<FeedsGetbypasslistDataLists> lists = new ArrayList<FeedsGetbypasslistDataLists>();
	}

	public static class FeedsGetbypasslistDataLists {
		public int accountid = 0;
		public String avatar = "";
		public int faceid = 0;
		public int gender = 0;
		public String nickname = "";
		public int viptypeid = 0;
	}

	public static class Input extends Common.FormInput {
		private Integer startpage;

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
