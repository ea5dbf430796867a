package com.zenvivel.venus.model;

import java.util.ArrayList;

public class HomePhotolist {
	public int code = 0;
	public String message = "";
	public HomePhotolistData data;

	public int getCode() {
		return this.code;
	}

	public HomePhotolistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class HomePhotolistData {
		public ArrayList<HomePhotolistDataData> data = new ArrayList<HomePhotolistDataData>();

		public ArrayList<HomePhotolistDataData> getData() {
			return this.data;
		}
	}

	public static class HomePhotolistDataData {
		public String p_s = "";
		public String v = "";
		public int vlen = 0;

		public String getP_s() {
			return this.p_s;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer type;

		public void setType(int type) {
			this.type = type;
		}
	}
}
