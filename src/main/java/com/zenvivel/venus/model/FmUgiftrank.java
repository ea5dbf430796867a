package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmUgiftrank {
	public int code = 0;
	public String message = "";
	public FmUgiftrankData data;

	public int getCode() {
		return this.code;
	}

	public FmUgiftrankData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmUgiftrankData {
		public int lastpage = 0;
		public ArrayList<FmUgiftrankDataList> list = new ArrayList<FmUgiftrankDataList>();
		public int page = 0;

		public void setLastpage(int lastpage) {
			this.lastpage = lastpage;
		}

		public void setPage(int page) {
			this.page = page;
		}
	}

	public static class FmUgiftrankDataList {
		public int gold = 0;
		public int points = 0;
		public String rank = "";
		public FmUgiftrankDataListSentby sentby = new FmUgiftrankDataListSentby();
	}

	public static class FmUgiftrankDataListSentby {
		public String avatar = "";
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
