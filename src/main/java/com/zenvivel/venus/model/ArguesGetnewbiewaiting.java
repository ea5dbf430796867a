package com.zenvivel.venus.model;

import java.util.ArrayList;

public class ArguesGetnewbiewaiting {
	public int code = 0;
	public String message = "";
	public ArguesGetnewbiewaitingData data;

	public int getCode() {
		return this.code;
	}

	public ArguesGetnewbiewaitingData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class ArguesGetnewbiewaitingData {
		public int lastpage = 0;
		public String maxid1 = "";
		public String maxid2 = "";
		public int page = 0;
		public ArrayList<Common$ArgueInfo> questions = new ArrayList<Common$ArgueInfo>();
		public String sinceid1 = "";
		public String sinceid2 = "";

		public int getLastpage() {
			return this.lastpage;
		}

		public String getMaxid1() {
			return this.maxid1;
		}

		public String getMaxid2() {
			return this.maxid2;
		}

		public int getPage() {
			return this.page;
		}

		public ArrayList<Common$ArgueInfo> getQuestions() {
			return this.questions;
		}

		public String getSinceid1() {
			return this.sinceid1;
		}

		public String getSinceid2() {
			return this.sinceid2;
		}
	}

	public static class Input extends Common.FormInput {
		private String maxid1;
		private String maxid2;
		private String sinceid1;
		private String sinceid2;
		private Integer startpage;

		public void setMaxid1(String maxid1) {
			this.maxid1 = maxid1;
		}

		public void setMaxid1(long maxid1) {
			this.maxid1 = String.valueOf(maxid1);
		}

		public void setMaxid2(String maxid2) {
			this.maxid2 = maxid2;
		}

		public void setMaxid2(long maxid2) {
			this.maxid2 = String.valueOf(maxid2);
		}

		public void setSinceid1(String sinceid1) {
			this.sinceid1 = sinceid1;
		}

		public void setSinceid1(long sinceid1) {
			this.sinceid1 = String.valueOf(sinceid1);
		}

		public void setSinceid2(String sinceid2) {
			this.sinceid2 = sinceid2;
		}

		public void setSinceid2(long sinceid2) {
			this.sinceid2 = String.valueOf(sinceid2);
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
