package com.zenvivel.venus.model;

import java.util.ArrayList;

public class TopiccommentsGethlist {
	public int code = 0;
	public String message = "";
	public TopiccommentsGethlistData data;

	public int getCode() {
		return this.code;
	}

	public TopiccommentsGethlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private String atme;
		private Integer order;
		private Integer questionid;
		private Integer startpage;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setAtme(String atme) {
			this.atme = atme;
		}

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

	public static class TopiccommentsGethlistData {
		public ArrayList<TopiccommentsGethlistDataComments> comments = new ArrayList<TopiccommentsGethlistDataComments>();
		public int istopsmore = 0;
		public int lastpage = 0;
		public int page = 0;
		public ArrayList<TopiccommentsGethlist.TopiccommentsGethlistDataComments> tops = new ArrayList<TopiccommentsGethlist.TopiccommentsGethlistDataComments>();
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

	public static class TopiccommentsGethlistDataComments extends Common$Hcomment {
	}
}
