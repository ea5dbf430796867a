package com.zenvivel.venus.model;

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

	public static class ArguesGetquestionsnearbyDataQuestions extends Common$ArgueInfo {
		public String distance = "";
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
