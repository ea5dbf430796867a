package com.zenvivel.venus.model;

public class UsersCheckupdate {
	public int code = 0;
	public String message = "";
	public UsersCheckupdateData data;

	public int getCode() {
		return this.code;
	}

	public UsersCheckupdateData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String applicationversion;

		public void setApplicationversion(String applicationversion) {
			this.applicationversion = applicationversion;
		}
	}

	public static class UsersCheckupdateData {
		public String updatedesc = "";
		public String updateurl = "";
		public int isnew = 0;
	}
}
