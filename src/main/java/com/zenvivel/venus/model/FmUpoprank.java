package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FmUpoprank {
	public int code = 0;
	public String message = "";
	public FmUpoprankData data;

	public int getCode() {
		return this.code;
	}

	public FmUpoprankData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmUpoprankData {
		public int lastpage = 0;
		public ArrayList<FmUpoprankDataList> list = new ArrayList<FmUpoprankDataList>();
		public int page = 0;

		public int getPage() {
			return this.page;
		}
	}

	public static class FmUpoprankDataList {
		public String description = "";
		public String fmnumber = "";
		public String icon = "";
		@SerializedName("id")
		public int id_ = 0;
		public String popvalue = "";
		public String title = "";
	}

	public static class Input extends Common.FormInput {
		private Integer startpage;

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
