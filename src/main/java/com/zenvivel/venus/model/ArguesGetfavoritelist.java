package com.zenvivel.venus.model;

import java.util.ArrayList;

public class ArguesGetfavoritelist {
	public int code = 0;
	public String message = "";
	public ArguesGetfavoritelistData data;

	public int getCode() {
		return this.code;
	}

	public ArguesGetfavoritelistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class ArguesGetfavoritelistData {
		public int lastpage = 0;
		public ArrayList<Common.FavoriteVoice> lists = new ArrayList<Common.FavoriteVoice>();
		public int page = 0;
	}

	public static class Input extends Common.FormInput {
		private Integer startpage;

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
