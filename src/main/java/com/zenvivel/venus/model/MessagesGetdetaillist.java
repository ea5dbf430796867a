package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class MessagesGetdetaillist {
	public int code = 0;
	public String message = "";
	public MessagesGetdetaillistData data;

	public int getCode() {
		return this.code;
	}

	public MessagesGetdetaillistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class MessagesGetdetaillistData {
	}

	public static class MessagesGetdetaillistDataMessages {
		@SerializedName("id")
		public int id_ = 0;

		public int getId_() {
			return this.id_;
		}
	}
}
