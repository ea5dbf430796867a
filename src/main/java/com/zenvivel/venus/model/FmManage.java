package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FmManage {
	public int code = 0;
	public String message = "";
	public FmManageData data;
	public String background = "";
	public String fmname = "";

	public String getBackground() {
		return this.background;
	}

	public int getCode() {
		return this.code;
	}

	public FmManageData getData() {
		return this.data;
	}

	public String getFmname() {
		return this.fmname;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmManageData {
		public ArrayList<FmManageDataIcons> icons = new ArrayList<FmManageDataIcons>();
		public String icon = "";
		public int selectedid = 0;
	}

	public static class FmManageDataIcons {
		@SerializedName("id")
		public int id_ = 0;
		public String url = "";
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}
	}
}
