package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class CommentsGetcommentlist {
	public int code = 0;
	public String message = "";
	public CommentsGetcommentlistData data;

	public int getCode() {
		return this.code;
	}

	public CommentsGetcommentlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class CommentsGetcommentlistData {
		public ArrayList<CommentsGetcommentlistDataComments> comments = new ArrayList<CommentsGetcommentlistDataComments>();
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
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

	public static class CommentsGetcommentlistDataComments {
		public int atedcommentid = 0;
		public int atedfid = 0;
		public int atedfloor = 0;
		public CommentsGetcommentlistDataCommentsAtedman atedman = new CommentsGetcommentlistDataCommentsAtedman();
		public String atedvoice = "";
		public String created = "";
		public int fid = 0;
		public int floor = 0;
		@SerializedName("id")
		public int id_ = 0;
		public int isat = 0;
		public int iscovered = 0;
		public int isfavorited = 0;
		public int isfriend = 0;
		public int issign = 0;
		public int myup = 0;
		public String photo = "";
		public int questionid = 0;
		public CommentsGetcommentlistDataCommentsSentby sentby = new CommentsGetcommentlistDataCommentsSentby();
		public int up = 0;
		public String voice = "";
		public int voicetime = 0;
		public ArrayList<CommentsGetcommentlistDataCommentsVoiceitem> voiceitem = new ArrayList<CommentsGetcommentlistDataCommentsVoiceitem>();
		public int voiceitemnum = 0;
		public int atedaccountid = 0;
		public String comment = "";
		public int pointsgiven = 0;
		public int tag = 0;

		public void setAtedaccountid(int atedaccountid) {
			this.atedaccountid = atedaccountid;
		}

		public void setAtedcommentid(int atedcommentid) {
			this.atedcommentid = atedcommentid;
		}

		public void setAtedfloor(int atedfloor) {
			this.atedfloor = atedfloor;
		}

		public void setAtedman(CommentsGetcommentlistDataCommentsAtedman atedman) {
			this.atedman = atedman;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public void setCreated(String created) {
			this.created = created;
		}

		public void setFid(int fid) {
			this.fid = fid;
		}

		public void setFloor(int floor) {
			this.floor = floor;
		}

		public void setId_(int id_) {
			this.id_ = id_;
		}

		public void setIsat(int isat) {
			this.isat = isat;
		}

		public void setIsfriend(int isfriend) {
			this.isfriend = isfriend;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public void setPointsgiven(int pointsgiven) {
			this.pointsgiven = pointsgiven;
		}

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}

		public void setSentby(CommentsGetcommentlistDataCommentsSentby sentby) {
			this.sentby = sentby;
		}

		public void setTag(int tag) {
			this.tag = tag;
		}

		public void setVoice(String voice) {
			this.voice = voice;
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}

		public CommentsGetcommentlistDataCommentsSentby getSentby() {
			return this.sentby;
		}

		public ArrayList<CommentsGetcommentlistDataCommentsVoiceitem> getVoiceitem() {
			return this.voiceitem;
		}

		public int getVoiceitemnum() {
			return this.voiceitemnum;
		}
	}

	public static class CommentsGetcommentlistDataCommentsAtedman {
		public String nickname = "";
	}

	public static class CommentsGetcommentlistDataCommentsSentby {
		public int ipowerlevel = 0;
		public int viptypeid = 0;
		public ArrayList<Common.UserShortInfoMedal> medal = new ArrayList<Common.UserShortInfoMedal>();
		public int kind = 0;
		public int colortype = 0;
		public String avatar = "";
		public int faceid = 0;
		public int accountid = 0;
		public String nickname = "";
		public int vcolor = 0;
		public int lpowerlevel = 0;

		public ArrayList<Common.UserShortInfoMedal> getMedal() {
			return this.medal;
		}
	}

	public static class CommentsGetcommentlistDataCommentsVoiceitem {
		public CommentsGetcommentlistDataCommentsVoiceitemItem item = new CommentsGetcommentlistDataCommentsVoiceitemItem();

		public CommentsGetcommentlistDataCommentsVoiceitemItem getItem() {
			return this.item;
		}
	}

	public static class CommentsGetcommentlistDataCommentsVoiceitemItem {
		public String photo_s = "";

		public String getPhoto_s() {
			return this.photo_s;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Integer answer;
		private Integer atme;
		private Long maxid;
		private Integer order;
		private Integer questionid;
		private Integer startpage;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setAnswer(int answer) {
			this.answer = answer;
		}

		public void setAtme(int atme) {
			this.atme = atme;
		}

		public void setMaxid(long maxid) {
			this.maxid = maxid;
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
}
