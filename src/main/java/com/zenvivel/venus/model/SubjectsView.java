package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class SubjectsView {
	public int code = 0;
	public String message = "";
	public SubjectsViewData data;

	public int getCode() {
		return this.code;
	}

	public SubjectsViewData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer subjectid;

		public void setSubjectid(int subjectid) {
			this.subjectid = subjectid;
		}
	}

	public static class SubjectsViewData {
		public int categoryid = 0;
		public String editorvoice = "";
		@SerializedName("id")
		public int id_ = 0;
		public int issubjectaskpermit = 0;
		public ArrayList<SubjectsViewDataPhotos> photos = new ArrayList<SubjectsViewDataPhotos>();

		public ArrayList<SubjectsViewDataPhotos> getPhotos() {
			return this.photos;
		}
	}

	public static class SubjectsViewDataPhotos {
		public String photo = "";
	}
}
