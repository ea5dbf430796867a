package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ArguesGetautoplaylist {
	public int code = 0;
	public String message = "";
	public ArguesGetautoplaylistData data;

	public int getCode() {
		return this.code;
	}

	public ArguesGetautoplaylistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class ArguesGetautoplaylistData {
		public ArrayList<ArguesGetautoplaylistDataComments> comments = new ArrayList<ArguesGetautoplaylistDataComments>();
		public int lastpage = 0;
		public int page = 0;

		public ArrayList<ArguesGetautoplaylistDataComments> getComments() {
			return this.comments;
		}

		public int getLastpage() {
			return this.lastpage;
		}

		public int getPage() {
			return this.page;
		}
	}

	public static class ArguesGetautoplaylistDataComments {
		public int fid = 0;
		public int floor = 0;
		public String photo = "";
		public ArguesGetautoplaylistDataCommentsSentby sentby = new ArguesGetautoplaylistDataCommentsSentby();
		public String voice = "";
		public int voicetime = 0;
		@SerializedName("id")
		public int id_ = 0;
		public int isat = 0;
		public ArguesGetautoplaylistDataCommentsAtedman atedman = new ArguesGetautoplaylistDataCommentsAtedman();
		public int atedfloor = 0;
	}

	public static class ArguesGetautoplaylistDataCommentsAtedman {
		public String nickname = "";
	}

	public static class ArguesGetautoplaylistDataCommentsSentby {
		public String avatar = "";
		public int accountid = 0;
		public String nickname = "";
		public int faceid = 0;
		public int viptypeid = 0;
	}

	public static class Input extends Common.FormInput {
		private Integer atme;
		private Integer commentid;
		private Integer listentype;
		private Integer questionid;
		private Integer questiontype;
		private Integer startpage;

		public void setAtme(int atme) {
			this.atme = atme;
		}

		public void setCommentid(int commentid) {
			this.commentid = commentid;
		}

		public void setListentype(int listentype) {
			this.listentype = listentype;
		}

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}

		public void setQuestiontype(int questiontype) {
			this.questiontype = questiontype;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
