package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class UsercenterBackgroundimages {
	public int code = 0;
	public String message = "";
	public ArrayList<UsercenterBackgroundimages.UsercenterBackgroundimagesData> data = new ArrayList<UsercenterBackgroundimages.UsercenterBackgroundimagesData>();

	public int getCode() {
		return this.code;
	}

	public ArrayList<UsercenterBackgroundimages.UsercenterBackgroundimagesData> getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
	}

	public static class UsercenterBackgroundimagesData {
		@SerializedName("id")
		public int id_ = 0;
		public String image = "";
		public String bgname = "";
		public String thumb = "";

		public void setBgname(String bgname) {
			this.bgname = bgname;
		}

		public void setId_(int id_) {
			this.id_ = id_;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}
	}
}
