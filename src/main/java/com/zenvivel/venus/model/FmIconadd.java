package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmIconadd {
	public int code = 0;
	public String message = "";
	public FmIconaddData data;
	public String icon = "";
	public ArrayList<FmManage.FmManageDataIcons> icons = new ArrayList<FmManage.FmManageDataIcons>();
	public int selectedid = 0;

	public int getCode() {
		return this.code;
	}

	public FmIconaddData getData() {
		return this.data;
	}

	public String getIcon() {
		return this.icon;
	}

	public ArrayList<FmManage.FmManageDataIcons> getIcons() {
		return this.icons;
	}

	public String getMessage() {
		return this.message;
	}

	public int getSelectedid() {
		return this.selectedid;
	}

	public static class FmIconaddData {
		public String url = "";
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;
		private Common$FileObj icon;
		private Integer isdefault;
		private Integer systembgid;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setIcon(String icon) {
			this.icon = new Common$FileObj("icon", icon);
		}

		public void setIsdefault(int isdefault) {
			this.isdefault = isdefault;
		}

		public void setSystembgid(int systembgid) {
			this.systembgid = systembgid;
		}
	}
}
