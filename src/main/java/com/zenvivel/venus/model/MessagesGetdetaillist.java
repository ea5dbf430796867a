package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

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

	public static class Input extends Common.FormInput {
	}

	public static class MessagesGetdetaillistData {
		public ArrayList<MessagesGetdetaillistDataMessages> messages = new ArrayList<MessagesGetdetaillistDataMessages>();
	}

	/** A message that came for the signed-in user (U, CT, P as a sent one), with its id and the heart on its thread. */
	public static class MessagesGetdetaillistDataMessages extends Common.Message {
		@SerializedName("id")
		public int id_ = 0;
		public int hi = 0;

		public int getId_() {
			return this.id_;
		}
	}
}
