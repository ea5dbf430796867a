package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class FmtopicsUgetlists {
	public int code = 0;
	public String message = "";
	public FmtopicsUgetlistsData data;

	public int getCode() {
		return this.code;
	}

	public FmtopicsUgetlistsData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmtopicsUgetlistsData {
		public FmtopicsUgetlistsDataFms fms = new FmtopicsUgetlistsDataFms();
		public FmtopicsUgetlistsDataTopic topic = new FmtopicsUgetlistsDataTopic();
	}

	public static class FmtopicsUgetlistsDataFms {
		public int role = 0;
		public int fmnumber = 0;
		public int isblack = 0;
		public int isfollow = 0;
		public String name = "";
		public String description = "";
	}

	public static class FmtopicsUgetlistsDataTopic {
		@SerializedName("id")
		public int id_ = 0;
		public int isdel = 0;
		public int istopic = 0;
	}
}
