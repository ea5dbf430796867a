package com.zenvivel.venus.model;

public class UsersVersion {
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
		private Integer appid;
		private String applicationversion;
		private String cellbrand;
		private String cellmodel;
		private Integer channelid;
		private String device_token;
		private String equipmentid;
		private String mac;
		private String rndcheck;
		private String systemversion;
		private String udid;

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

		public void setDevice_token(String device_token) {
			this.device_token = device_token;
		}

		public void setEquipmentid(String equipmentid) {
			this.equipmentid = equipmentid;
		}

		public void setMac(String mac) {
			this.mac = mac;
		}

		public void setRndcheck(String rndcheck) {
			this.rndcheck = rndcheck;
		}

		public void setSystemversion(String systemversion) {
			this.systemversion = systemversion;
		}

		public void setUdid(String udid) {
			this.udid = udid;
		}
	}
}
