package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class TreeholeFind {
	public int code = 0;
	public String message = "";
	public TreeholeFindData data;

	public int getCode() {
		return this.code;
	}

	public TreeholeFindData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
	}

	public static class TreeholeFindData {
		public int selfnum = 0;
		public TreeholeFindDataTreehole treehole = new TreeholeFindDataTreehole();
		public int type = 0;
	}

	public static class TreeholeFindDataTreehole {
		@SerializedName("id")
		public int id_ = 0;
		public String voice = "";
	}
}
