package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FmUfmhome {
	public int code = 0;
	public String message = "";
	public FmUfmhomeData data;

	public int getCode() {
		return this.code;
	}

	public FmUfmhomeData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmUfmhomeData {
		public ArrayList<FmUfmhomeDataFms> fms = new ArrayList<FmUfmhomeDataFms>();
		public ArrayList<FmUfmhomeDataList> list = new ArrayList<FmUfmhomeDataList>();
	}

	public static class FmUfmhomeDataFms {
		public String caname = "";
		public String description = "";
		public String fmnumber = "";
		public String icon = "";
		@SerializedName("id")
		public int id_ = 0;
		public int isjoin = 0;
		public String members = "";
		public String title = "";
	}

	public static class FmUfmhomeDataList {
		public String caname = "";
		public String description = "";
		public String fmnumber = "";
		public String icon = "";
		@SerializedName("id")
		public int id_ = 0;
		public int isjoin = 0;
		public String nickname = "";
		public String title = "";

		public String getTitle() {
			return this.title;
		}
	}

	public static class Input extends Common.FormInput {
	}
}
