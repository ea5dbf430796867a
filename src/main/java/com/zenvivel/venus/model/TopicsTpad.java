package com.zenvivel.venus.model;

import java.util.ArrayList;

public class TopicsTpad {
	public int code = 0;
	public String message = "";
	public ArrayList<TopicsTpad.TopicsTpadData> data = new ArrayList<TopicsTpad.TopicsTpadData>();

	public int getCode() {
		return this.code;
	}

	public ArrayList<TopicsTpad.TopicsTpadData> getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer type;

		public void setType(int type) {
			this.type = type;
		}
	}

	public static class TopicsTpadData {
		public TopicsTpad.TopicsTpadDataAnnotations annotations = new TopicsTpad.TopicsTpadDataAnnotations();
		public int contenttype = 0;
		public String picture = "";

		public int getContenttype() {
			return this.contenttype;
		}
	}

	public static class TopicsTpadDataAnnotations extends Common$TpAdAnnotations {
	}
}
