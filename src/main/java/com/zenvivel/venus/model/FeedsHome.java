package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FeedsHome {
	public int code = 0;
	public String message = "";
	public FeedsHomeData data;

	public int getCode() {
		return this.code;
	}

	public FeedsHomeData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FeedsHomeData {
		public ArrayList<Common$FeedHomeInfo> feedslist = new ArrayList<Common$FeedHomeInfo>();
		public int lastpage = 0;
		public int newcount = 0;
		public int triggerfloat = 0;
		public String maxid = "";

		public String getMaxid() {
			return this.maxid;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer count;
		private String maxid;
		private Integer offset;
		private String sinceid;

		public void setCount(int count) {
			this.count = count;
		}

		public void setMaxid(String maxid) {
			this.maxid = maxid;
		}

		public void setOffset(int offset) {
			this.offset = offset;
		}

		public void setSinceid(String sinceid) {
			this.sinceid = sinceid;
		}
	}
}
