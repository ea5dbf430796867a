package com.zenvivel.venus.model;

public class UsersInitnickname {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String applicationversion;
		private String nickname;
		private String platform;
		private String requestid;

		public void setApplicationversion(String applicationversion) {
			this.applicationversion = applicationversion;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setPlatform(String platform) {
			this.platform = platform;
		}

		public void setRequestid(String requestid) {
			this.requestid = requestid;
		}
	}
}
