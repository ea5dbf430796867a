package com.zenvivel.venus.model;

public class FriendsInvite {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer inviteeid;
		private Integer type;

		public void setInviteeid(int inviteeid) {
			this.inviteeid = inviteeid;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
