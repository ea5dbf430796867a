package com.zenvivel.venus.model;

import java.util.ArrayList;

public class PromoteGetawardlist {
	public int code = 0;
	public String message = "";
	public PromoteGetawardlistData data;

	public int getCode() {
		return this.code;
	}

	public PromoteGetawardlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer startpage;

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class PromoteGetawardlistData {
		public ArrayList<PromoteGetawardlistDataAwards> awards = new ArrayList<PromoteGetawardlistDataAwards>();
		public int invitenum = 0;
		public int lastpage = 0;
		public int page = 0;
		public String voice = "";
		public int voicetime = 0;
	}

	public static class PromoteGetawardlistDataAwards {
		public String awardget = "";
		public String awardon = "";
		public int awid = 0;
		public String photo = "";
		public int status = 0;
	}
}
