package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class ItemsRmbuylog {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		@SerializedName("id")
		private String id_;

		public void setId_(String id_) {
			this.id_ = id_;
		}
	}
}
