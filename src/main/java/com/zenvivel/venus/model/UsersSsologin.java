package com.zenvivel.venus.model;

public class UsersSsologin {
	public int code = 0;
	public String message = "";
	public Common.LoginOutputData data;

	public int getCode() {
		return this.code;
	}

	public Common.LoginOutputData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String accesstoken;
		private Integer appid;
		private String applicationversion;
		private String cellbrand;
		private String cellmodel;
		private Integer channelid;
		private String equipmentid;
		private Long expiretime;
		private String mac;
		private String platform;
		private String systemversion;
		private String uid;
		private String username;

		public void setAccesstoken(String accesstoken) {
			this.accesstoken = accesstoken;
		}

		public void setAppid(int appid) {
			this.appid = appid;
		}

		public void setApplicationversion(String applicationversion) {
			this.applicationversion = applicationversion;
		}

		public void setCellbrand(String cellbrand) {
			this.cellbrand = cellbrand;
		}

		public void setCellmodel(String cellmodel) {
			this.cellmodel = cellmodel;
		}

		public void setChannelid(int channelid) {
			this.channelid = channelid;
		}

		public void setEquipmentid(String equipmentid) {
			this.equipmentid = equipmentid;
		}

		public void setExpiretime(long expiretime) {
			this.expiretime = expiretime;
		}

		public void setMac(String mac) {
			this.mac = mac;
		}

		public void setPlatform(String platform) {
			this.platform = platform;
		}

		public void setSystemversion(String systemversion) {
			this.systemversion = systemversion;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public void setUsername(String username) {
			this.username = username;
		}
	}
}
