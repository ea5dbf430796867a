package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class UsercenterMissionlist {
	public int code = 0;
	public String message = "";
	public UsercenterMissionlistData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterMissionlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
	}

	public static class UsercenterMissionlistData {
		public int donenum = 0;
		public ArrayList<UsercenterMissionlistDataList> list = new ArrayList<UsercenterMissionlistDataList>();
		public int points = 0;
		public int total = 0;
	}

	public static class UsercenterMissionlistDataList {
		public String award = "";
		public String description = "";
		@SerializedName("id")
		public int id_ = 0;
		public int moneytype = 0;
		public int status = 0;
		public String title = "";
	}
}
