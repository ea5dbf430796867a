package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FmUmanage {
	public int code = 0;
	public String message = "";
	public FmUmanageData data;

	public int getCode() {
		return this.code;
	}

	public FmUmanageData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmUmanageData {
		public FmUmanageDataFms fms = new FmUmanageDataFms();
		public ArrayList<FmUmanageDataList> list = new ArrayList<FmUmanageDataList>();
	}

	public static class FmUmanageDataFms {
		public FmUmanageDataFmsChief chief = new FmUmanageDataFmsChief();
		public int isjoin = 0;
		public String title = "";
		public String icon = "";
		public String tag = "";
		public String description = "";
		public int role = 0;
		public String fmnumber = "";
	}

	public static class FmUmanageDataFmsChief {
		public String nickname = "";
	}

	public static class FmUmanageDataList {
		public String icon = "";
		@SerializedName("id")
		public int id_ = 0;
		public String title = "";
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}
	}
}
