package com.zenvivel.venus.model;

import java.util.ArrayList;

public class TopicsTpgetlist {
	public int code = 0;
	public String message = "";
	public TopicsTpgetlistData data;

	public int getCode() {
		return this.code;
	}

	public TopicsTpgetlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String city;
		private String lat;
		private String lng;
		private Integer maxid;
		private Integer sinceid;
		private Integer startpage;
		private Integer status;

		public void setCity(String city) {
			this.city = city;
		}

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

		public void setStatus(int status) {
			this.status = status;
		}
	}

	public static class TopicsTpgetlistData {
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public ArrayList<Common$Tps> questions = new ArrayList<Common$Tps>();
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

		public ArrayList<Common$Tps> getQuestions() {
			return this.questions;
		}

		public int getSinceid() {
			return this.sinceid;
		}
	}
}
