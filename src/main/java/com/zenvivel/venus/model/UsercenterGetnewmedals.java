package com.zenvivel.venus.model;

import java.util.ArrayList;

public class UsercenterGetnewmedals {
	public int code = 0;
	public String message = "";
	public UsercenterGetnewmedalsData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterGetnewmedalsData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
	}

	public static class UsercenterGetnewmedalsData {
		public ArrayList<UsercenterGetnewmedalsDataMedals> medals = new ArrayList<UsercenterGetnewmedalsDataMedals>();
	}

	public static class UsercenterGetnewmedalsDataMedals {
	}
}
