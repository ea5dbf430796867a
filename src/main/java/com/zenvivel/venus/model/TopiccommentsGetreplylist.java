package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class TopiccommentsGetreplylist {
	public int code = 0;
	public String message = "";
	public TopiccommentsGetreplylistData data;

	public int getCode() {
		return this.code;
	}

	public TopiccommentsGetreplylistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer commentid;
		private Integer order;
		private Integer questionid;
		private Integer startpage;

		public void setCommentid(int commentid) {
			this.commentid = commentid;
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

	public static class TopiccommentsGetreplylistData {
		public int lastpage = 0;
		public TopiccommentsGetreplylistDataMyvotech myvotech = new TopiccommentsGetreplylistDataMyvotech();
		public int page = 0;
		public int plugins = 0;
		public ArrayList<Common.Hreply> reply = new ArrayList<Common.Hreply>();
		public Common$Hcomment srccomment = new Common$Hcomment();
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

	public static class TopiccommentsGetreplylistDataMyvotech {
		@SerializedName("id")
		public int id_ = 0;
	}
}
