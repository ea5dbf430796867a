package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class QuestionsView {
	public int code = 0;
	public String message = "";
	public QuestionsViewData data;

	public int getCode() {
		return this.code;
	}

	public QuestionsViewData getData() {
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

	public static class QuestionsViewData {
		public int fid0 = 0;
		public int fid1 = 0;
		@SerializedName("id")
		public int id_ = 0;
		public int isfavorited0 = 0;
		public int isfavorited1 = 0;
		public QuestionsViewDataMyjoindata myjoindata;
		public QuestionsViewDataOpponent opponent;
		public String opponentphoto = "";
		public String opponentvoice = "";
		public int opponentvoicetime = 0;
		public String photo = "";
		public String question = "";
		public QuestionsViewDataSentby sentby;
		public int status = 0;
		public String voice = "";
		public int voicetime = 0;
		public ArrayList<QuestionsViewDataChecklist> checklist = new ArrayList<QuestionsViewDataChecklist>();
		public int askvoiceitemnum = 0;
		public int againstvoiceitemnum = 0;
		public int up1 = 0;
		public int myup1 = 0;
		public int myup0 = 0;
		public int up0 = 0;
		public int iscovered1 = 0;
		public int iscovered = 0;
		public int pointsgiven = 0;
		public int opponentpoints = 0;
		public int totalpoints0 = 0;
		public int totalpoints1 = 0;
		public int countdown = 0;

		public ArrayList<QuestionsViewDataChecklist> getChecklist() {
			return this.checklist;
		}

		public QuestionsViewDataOpponent getOpponent() {
			return this.opponent;
		}

		public String getPhoto() {
			return this.photo;
		}

		public QuestionsViewDataSentby getSentby() {
			return this.sentby;
		}

		public String getVoice() {
			return this.voice;
		}

		public int getVoicetime() {
			return this.voicetime;
		}
	}

	public static class QuestionsViewDataChecklist {
		public QuestionsViewDataChecklistChecker checker;
		public int result = 0;
		public int status = 0;

		public QuestionsViewDataChecklistChecker getChecker() {
			return this.checker;
		}

		public int getResult() {
			return this.result;
		}

		public int getStatus() {
			return this.status;
		}
	}

	public static class QuestionsViewDataChecklistChecker {
		public String nickname = "";

		public String getNickname() {
			return this.nickname;
		}
	}

	public static class QuestionsViewDataMyjoindata {
		public int pointsgiven = 0;
		public int jointype = 0;
		public String answer = "";
	}

	public static class QuestionsViewDataOpponent {
		public int viptypeid = 0;
		public int isfriend = 0;
		public int kind = 0;
		public String nickname = "";
		public int accountid = 0;
		public String avatar = "";
		public int faceid = 0;
		public int vcolor = 0;

		public int getAccountid() {
			return this.accountid;
		}

		public String getAvatar() {
			return this.avatar;
		}

		public String getNickname() {
			return this.nickname;
		}
	}

	public static class QuestionsViewDataSentby {
		public int viptypeid = 0;
		public int isfriend = 0;
		public int kind = 0;
		public String nickname = "";
		public int accountid = 0;
		public String avatar = "";
		public int faceid = 0;
		public int vcolor = 0;

		public int getAccountid() {
			return this.accountid;
		}

		public String getAvatar() {
			return this.avatar;
		}

		public String getNickname() {
			return this.nickname;
		}
	}
}
