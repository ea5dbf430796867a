package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FmGetcategory {
	public int code = 0;
	public String message = "";
	public ArrayList<FmGetcategory.FmGetcategoryData> data = new ArrayList<FmGetcategory.FmGetcategoryData>();

	public int getCode() {
		return this.code;
	}

	public ArrayList<FmGetcategory.FmGetcategoryData> getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmGetcategoryData {
		public String category = "";
		@SerializedName("id")
		public int id_ = 0;
		public int num = 0;
		public String color = "";

		public void setCategory(String category) {
			this.category = category;
		}

		public void setId_(int id_) {
			this.id_ = id_;
		}

		public int getId_() {
			return this.id_;
		}
	}

	public static class Input extends Common.FormInput {
	}
}
