package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FmUpushlist {
	public int code = 0;
	public String message = "";
	public FmUpushlistData data;

	public int getCode() {
		return this.code;
	}

	public FmUpushlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmUpushlistData {
		public ArrayList<FmUpushlistDataFms> fms = new ArrayList<FmUpushlistDataFms>();
	}

	public static class FmUpushlistDataFms {
		public String description = "";
		public String icon = "";
		@SerializedName("id")
		public int id_ = 0;
		public String title = "";
	}

	public static class Input extends Common.FormInput {
	}
}
