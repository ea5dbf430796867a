package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmUgetasklist {
	public int code = 0;
	public String message = "";
	public FmUgetasklistData data;

	public int getCode() {
		return this.code;
	}

	public FmUgetasklistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmUgetasklistData {
		public ArrayList<Common.FmInfo> fms = new ArrayList<Common.FmInfo>();
		public int lastpage = 0;
		public int page = 0;

		public void setLastpage(int lastpage) {
			this.lastpage = lastpage;
		}

		public void setPage(int page) {
			this.page = page;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer startpage;

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
