package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class UtagsGetrandutags {
	public int code = 0;
	public String message = "";
	public UtagsGetrandutagsData data;
	public int page = 0;

	public int getCode() {
		return this.code;
	}

	public UtagsGetrandutagsData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public int getPage() {
		return this.page;
	}

	public static class Input extends Common.FormInput {
		private Integer groupid;
		private Integer limit;
		private Integer page;
		private String tagedutags;

		public void setGroupid(int groupid) {
			this.groupid = groupid;
		}

		public void setLimit(int limit) {
			this.limit = limit;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public void setTagedutags(String tagedutags) {
			this.tagedutags = tagedutags;
		}
	}

	public static class UtagsGetrandutagsData {
		public ArrayList<UtagsGetrandutagsDataList> list = new ArrayList<UtagsGetrandutagsDataList>();
	}

	public static class UtagsGetrandutagsDataList {
		public String utname = "";
		@SerializedName("id")
		public int id_ = 0;
	}
}
