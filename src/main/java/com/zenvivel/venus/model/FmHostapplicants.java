package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmHostapplicants {
	public int code = 0;
	public String message = "";
	public FmHostapplicantsData data;

	public int getCode() {
		return this.code;
	}

	public FmHostapplicantsData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmHostapplicantsData {
		public ArrayList<FmHostapplicantsDataItems> items = new ArrayList<FmHostapplicantsDataItems>();
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public int sinceid = 0;
	}

	public static class FmHostapplicantsDataItems extends Common$FmVoiceitem {
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;
		private Integer maxid;
		private Integer sinceid;
		private Integer startpage;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setMaxid(int maxid) {
			this.maxid = maxid;
		}

		public void setSinceid(int sinceid) {
			this.sinceid = sinceid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
