package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FriendsSearch {
	public int code = 0;
	public String message = "";
	public FriendsSearchData data;

	public int getCode() {
		return this.code;
	}

	public FriendsSearchData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FriendsSearchData {
		public int lastpage = 0;
		public int page = 0;
		public ArrayList<FriendsSearchDataResult> result = new ArrayList<FriendsSearchDataResult>();

		public int getLastpage() {
			return this.lastpage;
		}

		public int getPage() {
			return this.page;
		}

		public ArrayList<FriendsSearchDataResult> getResult() {
			return this.result;
		}
	}

	public static class FriendsSearchDataResult extends com.zenvivel.venus.model.manual.TopicsSentby {
	}

	public static class Input extends Common.FormInput {
		private String nickname;
		private Integer searchtype;
		private Integer startpage;

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setSearchtype(int searchtype) {
			this.searchtype = searchtype;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
