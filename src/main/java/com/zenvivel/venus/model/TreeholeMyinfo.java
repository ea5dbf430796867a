package com.zenvivel.venus.model;

public class TreeholeMyinfo {
	public int code = 0;
	public String message = "";
	public TreeholeMyinfoData data;

	public int getCode() {
		return this.code;
	}

	public TreeholeMyinfoData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
	}

	public static class TreeholeMyinfoData {
		public int maxnum = 0;
		public int remainnum = 0;
		public int remainsend = 0;
	}
}
