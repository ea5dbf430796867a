package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FindFindvoice {
	public int code = 0;
	public String message = "";
	public ArrayList<FindFindvoice.FindFindvoiceData> data = new ArrayList<FindFindvoice.FindFindvoiceData>();

	public int getCode() {
		return this.code;
	}

	public ArrayList<FindFindvoice.FindFindvoiceData> getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FindFindvoiceData {
		public int accountid = 0;
		public String avatar = "";
		public int gender = 0;
		@SerializedName("id")
		public int id_ = 0;
		public int ispm = 0;
		public String nickname = "";
		public int upnum = 0;
		public String voice = "";
		public int voicetime = 0;

		public int getAccountid() {
			return this.accountid;
		}
	}

	public static class Input extends Common.FormInput {
	}
}
