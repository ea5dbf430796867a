package com.zenvivel.venus.model;

import java.util.ArrayList;

public class TopiccommentsGethtoplist {
	public int code = 0;
	public String message = "";
	public TopiccommentsGethtoplistData data;

	public int getCode() {
		return this.code;
	}

	public TopiccommentsGethtoplistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer order;
		private Integer questionid;
		private Integer startpage;

		public void setOrder(int order) {
			this.order = order;
		}

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}

	public static class TopiccommentsGethtoplistData {
		public int lastpage = 0;
		public int page = 0;
		public ArrayList<Common$Hcomment> topcomments = new ArrayList<Common$Hcomment>();
		public int maxid = 0;
		public int sinceid = 0;

		public int getMaxid() {
			return this.maxid;
		}

		public int getPage() {
			return this.page;
		}

		public int getSinceid() {
			return this.sinceid;
		}
	}
}
