package com.zenvivel.venus.model;

public class FeedsHomeout {
	public int code = 0;
	public String message = "";
	public FeedsHomeoutData data;

	public int getCode() {
		return this.code;
	}

	public FeedsHomeoutData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FeedsHomeoutData {
		public java.util.ArrayList<Common$FeedHomeInfo> feedslist = new java.util.ArrayList<Common$FeedHomeInfo>();
		public int lastpage = 0;
		public int maxid = 0;

		public int getMaxid() {
			return this.maxid;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer count;
		private String maxid;
		private Integer offset;
		private String sinceid;
		private Integer targetid;

		public void setCount(int count) {
			this.count = count;
		}

		public void setMaxid(String maxid) {
			this.maxid = maxid;
		}

		public void setMaxid(int maxid) {
			this.maxid = String.valueOf(maxid);
		}

		public void setOffset(int offset) {
			this.offset = offset;
		}

		public void setSinceid(String sinceid) {
			this.sinceid = sinceid;
		}

		public void setTargetid(int targetid) {
			this.targetid = targetid;
		}
	}
}
