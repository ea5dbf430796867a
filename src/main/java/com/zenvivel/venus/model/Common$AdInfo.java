package com.zenvivel.venus.model;

import com.a.a.a.b_2;

/**
 * Every field starts non-null, with empty strings and zero ints, so a fresh instance reads without
 * null checks. Setters store whatever they get, null included.
 */
public class Common$AdInfo {

		@b_2(a = "id")
		public int id_ = 0;

		@b_2(a = "type")
		public int type = 0;

		@b_2(a = "title")
		public String title = "";


		@b_2(a = "url")
		public String url = "";

		@b_2(a = "voice")
		public String voice = "";

		@b_2(a = "photo")
		public String photo = "";

		/**
		 * The trailing underscore is needed because abstract is a Java keyword. The annotation
		 * string keeps the plain name.
		 */
		@b_2(a = "abstract")
		public String abstract_ = "";

		@b_2(a = "created")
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
