package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class FindListenvoice {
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
		private Integer id_;

		public void setId_(int id_) {
			this.id_ = id_;
		}
	}
}
