package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmUserblacklist {
	public int code = 0;
	public String message = "";
	public FmUserblacklistData data;

	public int getCode() {
		return this.code;
	}

	public FmUserblacklistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmUserblacklistData {
		public ArrayList<FmUserblacklistDataItems> items = new ArrayList<FmUserblacklistDataItems>();
	}

	public static class FmUserblacklistDataItems {
		public int accountid = 0;
		public String adminnickname = "";
		public String avatar = "";
		public String created = "";
		public String nickname = "";
		public int adminaccountid = 0;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setAdminaccountid(int adminaccountid) {
			this.adminaccountid = adminaccountid;
		}

		public void setAdminnickname(String adminnickname) {
			this.adminnickname = adminnickname;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setCreated(String created) {
			this.created = created;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}
	}
}
