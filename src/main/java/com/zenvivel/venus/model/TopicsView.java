package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class TopicsView {
	public int code = 0;
	public String message = "";
	public TopicsViewData data;

	public int getCode() {
		return this.code;
	}

	public TopicsViewData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer questionid;

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}
	}

	public static class TopicsViewData {
		public ArrayList<Common.VoiceItemInfo> againstvoiceitem = new ArrayList<Common.VoiceItemInfo>();
		public int againstvoiceitemnum = 0;
		public ArrayList<Common.VoiceItemInfo> askvoiceitem = new ArrayList<Common.VoiceItemInfo>();
		public int askvoiceitemnum = 0;
		public int categoryid = 0;
		public int commentscount1 = 0;
		public String createdat = "";
		public int fid0 = 0;
		public int fid1 = 0;
		public TopicsViewDataFminfo fminfo = new TopicsViewDataFminfo();
		@SerializedName("id")
		public int id_ = 0;
		public int iscovered = 0;
		public int iscovered1 = 0;
		public int isp2p = 0;
		public TopicsViewDataMyjoindata myjoindata = new TopicsViewDataMyjoindata();
		public int myup0 = 0;
		public int myup1 = 0;
		public Common$TopicsOpponent opponent = new Common$TopicsOpponent();
		public String opponentphoto = "";
		public String opponentvoice = "";
		public int opponentvoicetime = 0;
		public String photo = "";
		public int plugins = 0;
		public int pointsgiven = 0;
		public String question = "";
		public int questiontype = 0;
		public Common$TopicsSentby sentby = new Common$TopicsSentby();
		public int status = 0;
		public int up0 = 0;
		public int up1 = 0;
		public int viewcount = 0;
		public String voice = "";
		public int voicetime = 0;
		public TopicsViewDataVote vote = new TopicsViewDataVote();
		public int isfavorited1 = 0;
		public int ispro = 0;
		public String created = "";
		public int isfavorited0 = 0;
		public String starttime = "";
		public int commentscount0 = 0;
		public int answerscount = 0;

		public Common$TopicsOpponent getOpponent() {
			return this.opponent;
		}

		public Common$TopicsSentby getSentby() {
			return this.sentby;
		}
	}

	public static class TopicsViewDataFminfo {
		@SerializedName("id")
		public int id_ = 0;
		public String title = "";
		public String fmnumber = "";
	}

	public static class TopicsViewDataMyjoindata {
		public int isfavorited = 0;
		public int answer = 0;
	}

	public static class TopicsViewDataVote {
		public ArrayList<Common.VoteItem> vitem = new ArrayList<Common.VoteItem>();
		public TopicsViewDataVoteVotech1 votech1 = new TopicsViewDataVoteVotech1();
		public TopicsViewDataVoteVotech0 votech0 = new TopicsViewDataVoteVotech0();
		public TopicsViewDataVoteMyvotech myvotech = new TopicsViewDataVoteMyvotech();
	}

	public static class TopicsViewDataVoteMyvotech {
		public String color = "";
		@SerializedName("id")
		public int id_ = 0;
	}

	public static class TopicsViewDataVoteVotech0 {
		public String color = "";
		@SerializedName("id")
		public int id_ = 0;
	}

	public static class TopicsViewDataVoteVotech1 {
		public String color = "";
		@SerializedName("id")
		public int id_ = 0;
	}
}
