package com.zenvivel.venus.model.manual;

public class HDAppInfo {
	public String devid = "";
	public String identity = "";
	public String name = "";
	public String versionCode = "";
	public String versionName = "";

	public void setDevid(String devid) {
		this.devid = devid;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
