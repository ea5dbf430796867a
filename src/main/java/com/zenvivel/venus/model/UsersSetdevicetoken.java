package com.zenvivel.venus.model;

public class UsersSetdevicetoken {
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
		private String devicetoken;

		public void setApplicationversion(String applicationversion) {
			this.applicationversion = applicationversion;
		}

		public void setDevicetoken(String devicetoken) {
			this.devicetoken = devicetoken;
		}
	}
}
