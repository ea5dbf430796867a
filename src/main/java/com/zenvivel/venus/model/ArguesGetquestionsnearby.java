package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ArguesGetquestionsnearby {
	public int code = 0;
	public String message = "";
	public ArguesGetquestionsnearbyData data;

	public int getCode() {
		return this.code;
	}

	public ArguesGetquestionsnearbyData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class ArguesGetquestionsnearbyData {
		public int lastpage = 0;
		public int page = 0;
		public ArrayList<ArguesGetquestionsnearbyDataQuestions> questions = new ArrayList<ArguesGetquestionsnearbyDataQuestions>();

		public int getLastpage() {
			return this.lastpage;
		}

		public int getPage() {
			return this.page;
		}

		public ArrayList<ArguesGetquestionsnearbyDataQuestions> getQuestions() {
			return this.questions;
		}
	}

	public static class ArguesGetquestionsnearbyDataQuestions {
		public int categoryid = 0;
		public String createdat = "";
		public String distance = "";
		public int isfriendquestion = 0;
		public ArguesGetquestionsnearbyDataQuestionsOpponent opponent;
		public int opponentvoicetime = 0;
		public String question = "";
		public int questiontype = 0;
		public ArguesGetquestionsnearbyDataQuestionsSentby sentby;
		public int thumb = 0;
		public int viewcount = 0;
		public int voicetime = 0;
		@SerializedName("id")
		public int id_ = 0;

		public int getId_() {
			return this.id_;
		}
	}

	public static class ArguesGetquestionsnearbyDataQuestionsOpponent {
		public int viptypeid = 0;
		public int kind = 0;
		public String avatar = "";
		public int faceid = 0;
		public String nickname = "";
		public int vcolor = 0;
	}

	public static class ArguesGetquestionsnearbyDataQuestionsSentby {
		public int viptypeid = 0;
		public int kind = 0;
		public String avatar = "";
		public int faceid = 0;
		public String nickname = "";
		public int vcolor = 0;
	}

	public static class Input extends Common.FormInput {
		private String lat;
		private String lng;
		private Integer maxid;
		private Integer sinceid;
		private Integer startpage;

		public void setLat(String lat) {
			this.lat = lat;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}

		public void setMaxid(int maxid) {
			this.maxid = maxid;
		}

		public void setSinceid(int sinceid) {
			this.sinceid = sinceid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
