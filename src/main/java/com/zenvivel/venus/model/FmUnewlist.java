package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmUnewlist {
	public int code = 0;
	public String message = "";
	public FmUnewlistData data;

	public int getCode() {
		return this.code;
	}

	public FmUnewlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmUnewlistData {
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
}
