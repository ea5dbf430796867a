package com.zenvivel.venus.model;

public class FmtopicsAddfavorite {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer addcancel;
		private Integer topicid;

		public void setAddcancel(int addcancel) {
			this.addcancel = addcancel;
		}

		public void setTopicid(int topicid) {
			this.topicid = topicid;
		}
	}
}
