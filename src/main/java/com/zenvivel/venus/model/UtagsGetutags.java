package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class UtagsGetutags {
	public int code = 0;
	public String message = "";
	public UtagsGetutagsData data;

	public int getCode() {
		return this.code;
	}

	public UtagsGetutagsData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Integer from;
		private Integer itaged;
		private Integer limit;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setFrom(int from) {
			this.from = from;
		}

		public void setItaged(int itaged) {
			this.itaged = itaged;
		}

		public void setLimit(int limit) {
			this.limit = limit;
		}
	}

	public static class UtagsGetutagsData {
		public ArrayList<UtagsGetutagsDataList> list = new ArrayList<UtagsGetutagsDataList>();
	}

	public static class UtagsGetutagsDataList {
		@SerializedName("id")
		public int id_ = 0;
		public String utname = "";
		public int itaged = 0;
		public int istop = 0;
		public int recordid = 0;
	}
}
