package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class TreeholeSendface {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer faceid;
		@SerializedName("id")
		private Integer id_;

		public void setFaceid(int faceid) {
			this.faceid = faceid;
		}

		public void setId_(int id_) {
			this.id_ = id_;
		}
	}
}
