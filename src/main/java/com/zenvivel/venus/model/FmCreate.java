package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class FmCreate {
	public int code = 0;
	public String message = "";
	public FmCreateData data;

	public int getCode() {
		return this.code;
	}

	public FmCreateData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmCreateData {
		@SerializedName("id")
		public int id_ = 0;
	}

	public static class Input extends Common.FormInput {
		private Integer categoryid;
		private String description;
		private Common$FileObj icon;
		private Integer iconid;
		private String title;

		public void setCategoryid(int categoryid) {
			this.categoryid = categoryid;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setIcon(String icon) {
			this.icon = new Common$FileObj("icon", icon);
		}

		public void setIconid(int iconid) {
			this.iconid = iconid;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
