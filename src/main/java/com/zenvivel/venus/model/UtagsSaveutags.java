package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class UtagsSaveutags {
	public int code = 0;
	public String message = "";
	public UtagsSaveutagsData data;

	public int getCode() {
		return this.code;
	}

	public UtagsSaveutagsData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String tags;

		public void setTags(String tags) {
			this.tags = tags;
		}
	}

	public static class UtagsSaveutagsData {
		public ArrayList<UtagsSaveutagsDataList> list = new ArrayList<UtagsSaveutagsDataList>();
	}

	public static class UtagsSaveutagsDataList {
		@SerializedName("id")
		public int id_ = 0;
	}
}
