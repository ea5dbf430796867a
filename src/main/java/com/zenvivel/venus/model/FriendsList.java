package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FriendsList {
	public int code = 0;
	public String message = "";
	public FriendsListData data;

	public int getCode() {
		return this.code;
	}

	public FriendsListData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FriendsListData {
		public ArrayList<Common.ThreadAvatar> friends = new ArrayList<Common.ThreadAvatar>();

		public ArrayList<Common.ThreadAvatar> getFriends() {
			return this.friends;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}
	}
}
