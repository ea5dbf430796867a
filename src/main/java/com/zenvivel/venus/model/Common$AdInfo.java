/*
 * Holds one ad entry as read by Gson: each public field receives the JSON value under its
 * @SerializedName key, and the getters and setters read and replace those fields without any
 * validation. Fields start at 0 or "", so a key missing from the JSON leaves that default rather
 * than null.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$AdInfo {

		/**
		 * The JSON key "id" is bound to id_, so lookups by key use "id" while Java code uses id_.
		 */
		@SerializedName("id")
		public int id_ = 0;

		@SerializedName("type")
		public int type = 0;

		@SerializedName("title")
		public String title = "";


		@SerializedName("url")
		public String url = "";

		@SerializedName("voice")
		public String voice = "";

		@SerializedName("photo")
		public String photo = "";

		/**
		 * Named abstract_ because abstract is a reserved word in Java; the annotation still maps
		 * it to the JSON key "abstract".
		 */
		@SerializedName("abstract")
		public String abstract_ = "";

		@SerializedName("created")
		public String created = "";

		
		public void setId_(int id_) {
			this.id_ = id_;
		}

		public int getId_() {
			return this.id_;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getType() {
			return this.type;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTitle() {
			return this.title;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getUrl() {
			return this.url;
		}

		public void setVoice(String voice) {
			this.voice = voice;
		}

		public String getVoice() {
			return this.voice;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public String getPhoto() {
			return this.photo;
		}

		public void setAbstract_(String abstract_) {
			this.abstract_ = abstract_;
		}

		public String getAbstract_() {
			return this.abstract_;
		}

		public void setCreated(String created) {
			this.created = created;
		}

		public String getCreated() {
			return this.created;
		}

		
	}
