package com.zenvivel.venus.model;

import java.util.ArrayList;

public class PhotoalbumGetlist {
	public int code = 0;
	public String message = "";
	public PhotoalbumGetlistData data;

	public int getCode() {
		return this.code;
	}

	public PhotoalbumGetlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer fromtype;
		private Integer photoid;
		private Integer startpage;

		public void setFromtype(int fromtype) {
			this.fromtype = fromtype;
		}

		public void setPhotoid(int photoid) {
			this.photoid = photoid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class PhotoalbumGetlistData {
		public int lastpage = 0;
		public ArrayList<PhotoalbumGetlistDataMessages> messages = new ArrayList<PhotoalbumGetlistDataMessages>();
		public int page = 0;

		public void setLastpage(int lastpage) {
			this.lastpage = lastpage;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public int getLastpage() {
			return this.lastpage;
		}
	}

	public static class PhotoalbumGetlistDataMessages {
		public String modified = "";
		public Common.UserShortInfo otherside = new Common.UserShortInfo();
		public String voice = "";
		public int voicetime = 0;
	}
}
