package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class FmtopicsUsettop {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;
		@SerializedName("id")
		private Integer id_;
		private Integer type;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setId_(int id_) {
			this.id_ = id_;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
