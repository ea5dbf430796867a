package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class CommentsComment {
	public int code = 0;
	public String message = "";
	public CommentsCommentData data;

	public int getCode() {
		return this.code;
	}

	public CommentsCommentData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class CommentsCommentData {
		public CommentsComment.CommentsCommentDataComments comments = new CommentsComment.CommentsCommentDataComments();

		public CommentsComment.CommentsCommentDataComments getComments() {
			return this.comments;
		}
	}

	public static class CommentsCommentDataComments {
		public int atedaccountid = 0;
		public int atedcommentid = 0;
		public int atedfloor = 0;
		public CommentsGetcommentlist.CommentsGetcommentlistDataCommentsAtedman atedman = new CommentsGetcommentlist.CommentsGetcommentlistDataCommentsAtedman();
		public String comment = "";
		public String created = "";
		public int fid = 0;
		public int floor = 0;
		@SerializedName("id")
		public int id_ = 0;
		public int isat = 0;
		public int isfriend = 0;
		public String photo = "";
		public int pointsgiven = 0;
		public int questionid = 0;
		public CommentsGetcommentlist.CommentsGetcommentlistDataCommentsSentby sentby = new CommentsGetcommentlist.CommentsGetcommentlistDataCommentsSentby();
		public int tag = 0;
		public String voice = "";
		public int voicetime = 0;

		public int getAtedaccountid() {
			return this.atedaccountid;
		}

		public int getAtedcommentid() {
			return this.atedcommentid;
		}

		public int getAtedfloor() {
			return this.atedfloor;
		}

		public CommentsGetcommentlist.CommentsGetcommentlistDataCommentsAtedman getAtedman() {
			return this.atedman;
		}

		public String getComment() {
			return this.comment;
		}

		public String getCreated() {
			return this.created;
		}

		public int getFid() {
			return this.fid;
		}

		public int getFloor() {
			return this.floor;
		}

		public int getId_() {
			return this.id_;
		}

		public int getIsat() {
			return this.isat;
		}

		public int getIsfriend() {
			return this.isfriend;
		}

		public String getPhoto() {
			return this.photo;
		}

		public int getPointsgiven() {
			return this.pointsgiven;
		}

		public int getQuestionid() {
			return this.questionid;
		}

		public CommentsGetcommentlist.CommentsGetcommentlistDataCommentsSentby getSentby() {
			return this.sentby;
		}

		public int getTag() {
			return this.tag;
		}

		public String getVoice() {
			return this.voice;
		}

		public int getVoicetime() {
			return this.voicetime;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer atedcommentid;
		private String invitee;
		private Integer isat;
		private Common$FileObj photo;
		private Integer questionid;
		private String shared;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setAtedcommentid(int atedcommentid) {
			this.atedcommentid = atedcommentid;
		}

		public void setInvitee(String invitee) {
			this.invitee = invitee;
		}

		public void setIsat(int isat) {
			this.isat = isat;
		}

		public void setPhoto(String photo) {
			this.photo = new Common$FileObj("photo", photo);
		}

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}

		public void setShared(String shared) {
			this.shared = shared;
		}

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}
}
