package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class TopicsRadiovoteaccounts {
	public int code = 0;
	public String message = "";
	public TopicsRadiovoteaccountsData data;

	public int getCode() {
		return this.code;
	}

	public TopicsRadiovoteaccountsData getData() {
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

	public static class TopicsRadiovoteaccountsData {
		public ArrayList<TopicsRadiovoteaccountsDataRadiovotes> radiovotes = new ArrayList<TopicsRadiovoteaccountsDataRadiovotes>();
	}

	public static class TopicsRadiovoteaccountsDataRadiovotes {
		public ArrayList<TopicsRadiovoteaccountsDataRadiovotesAccounts> accounts = new ArrayList<TopicsRadiovoteaccountsDataRadiovotesAccounts>();
		public String color = "";
		@SerializedName("id")
		public int id_ = 0;
		public String name = "";
		public int persons = 0;
	}

	public static class TopicsRadiovoteaccountsDataRadiovotesAccounts {
		public int accountid = 0;
		public String avatar = "";
		public int gender = 0;
		public String nickname = "";
	}
}
