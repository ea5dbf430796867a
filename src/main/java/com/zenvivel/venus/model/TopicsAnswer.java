package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class TopicsAnswer {
	public int code = 0;
	public String message = "";
	public TopicsAnswerData data;

	public int getCode() {
		return this.code;
	}

	public TopicsAnswerData getD() {
		return this.data;
	}

	public TopicsAnswerData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer answer;
		private Integer atedcommentid;
		private String invitee;
		private Integer isat;
		private Common$FileObj photo;
		private Integer questionid;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setAnswer(int answer) {
			this.answer = answer;
		}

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

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}

	public static class TopicsAnswerData {
		public ArrayList<TopicsAnswerDataComments> comments = new ArrayList<TopicsAnswerDataComments>();

		public ArrayList<TopicsAnswerDataComments> getComments() {
			return this.comments;
		}
	}

	public static class TopicsAnswerDataComments {
		public int atedaccountid = 0;
		public int atedcommentid = 0;
		public int atedfloor = 0;
		public TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataCommentsAtedman atedman = new TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataCommentsAtedman();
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
		public TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataCommentsSentby sentby = new TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataCommentsSentby();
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

		public TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataCommentsAtedman getAtedman() {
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

		public TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataCommentsSentby getSentby() {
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
}
