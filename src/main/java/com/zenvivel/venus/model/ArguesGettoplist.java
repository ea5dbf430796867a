package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ArguesGettoplist {
	public int code = 0;
	public String message = "";
	public ArguesGettoplistData data;

	public int getCode() {
		return this.code;
	}

	public ArguesGettoplistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class ArguesGettoplistData {
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public ArrayList<ArguesGettoplistDataQuestions> questions = new ArrayList<ArguesGettoplistDataQuestions>();
		public int sinceid = 0;

		public int getLastpage() {
			return this.lastpage;
		}

		public int getMaxid() {
			return this.maxid;
		}

		public int getPage() {
			return this.page;
		}

		public ArrayList<ArguesGettoplistDataQuestions> getQuestions() {
			return this.questions;
		}

		public int getSinceid() {
			return this.sinceid;
		}
	}

	public static class ArguesGettoplistDataQuestions {
		public int categoryid = 0;
		public String createdat = "";
		public int isfriendquestion = 0;
		public ArguesGettoplistDataQuestionsOpponent opponent;
		public int opponentvoicetime = 0;
		public String question = "";
		public int questiontype = 0;
		public ArguesGettoplistDataQuestionsSentby sentby;
		public int thumb = 0;
		public int viewcount = 0;
		public int voicetime = 0;
		@SerializedName("id")
		public int id_ = 0;

		public int getId_() {
			return this.id_;
		}
	}

	public static class ArguesGettoplistDataQuestionsOpponent {
		public int viptypeid = 0;
		public int kind = 0;
		public String avatar = "";
		public int faceid = 0;
		public String nickname = "";
		public int vcolor = 0;
	}

	public static class ArguesGettoplistDataQuestionsSentby {
		public int viptypeid = 0;
		public int kind = 0;
		public String avatar = "";
		public int faceid = 0;
		public String nickname = "";
		public int vcolor = 0;
	}

	public static class Input extends Common.FormInput {
		private Integer categoryid;
		private Integer startpage;

		public void setCategoryid(int categoryid) {
			this.categoryid = categoryid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
