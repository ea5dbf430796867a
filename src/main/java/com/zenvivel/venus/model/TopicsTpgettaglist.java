package com.zenvivel.venus.model;

import java.util.ArrayList;

public class TopicsTpgettaglist {
	public int code = 0;
	public String message = "";
	public TopicsTpgettaglistData data;

	public int getCode() {
		return this.code;
	}

	public TopicsTpgettaglistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer maxid;
		private Integer sinceid;
		private Integer startpage;
		private String tag;

		public void setMaxid(int maxid) {
			this.maxid = maxid;
		}

		public void setSinceid(int sinceid) {
			this.sinceid = sinceid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}
	}

	public static class TopicsTpgettaglistData {
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public ArrayList<Common$Tps> questions = new ArrayList<Common$Tps>();
		public int sinceid = 0;

		public int getPage() {
			return this.page;
		}
	}
}
