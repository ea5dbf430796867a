package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class MessagesGetfacepakeageurl {
	public int code = 0;
	public String message = "";
	public MessagesGetfacepakeageurlData data;

	public int getCode() {
		return this.code;
	}

	public MessagesGetfacepakeageurlData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		@SerializedName("id")
		private Integer id_;

		public void setId_(int id_) {
			this.id_ = id_;
		}
	}

	public static class MessagesGetfacepakeageurlData {
		@SerializedName("id")
		public int id_ = 0;
		public String zipurl = "";
	}
}
