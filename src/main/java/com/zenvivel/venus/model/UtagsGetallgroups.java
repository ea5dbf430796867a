package com.zenvivel.venus.model;

public class UtagsGetallgroups {
	public int code = 0;
	public String message = "";
	public UtagsGetallgroupsData data;

	public int getCode() {
		return this.code;
	}

	public UtagsGetallgroupsData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
	}

	public static class UtagsGetallgroupsData {
		public java.util.ArrayList<UtagsGetallgroupsDataList> list = new java.util.ArrayList<UtagsGetallgroupsDataList>();
	}

	public static class UtagsGetallgroupsDataList {
		@com.google.gson.annotations.SerializedName("id")
		public int id_;
		public String name = "";
		public String tip = "";
	}
}
