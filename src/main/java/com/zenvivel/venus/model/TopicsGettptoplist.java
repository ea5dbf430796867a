package com.zenvivel.venus.model;

import java.util.ArrayList;

public class TopicsGettptoplist {
	public int code = 0;
	public String message = "";
	public TopicsGettptoplistData data;

	public int getCode() {
		return this.code;
	}

	public TopicsGettptoplistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer categoryid;
		private String lat;
		private String lng;
		private Integer maxid;
		private Integer sinceid;
		private Integer startpage;

		public void setCategoryid(int categoryid) {
			this.categoryid = categoryid;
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
	}

	public static class TopicsGettptoplistData {
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public ArrayList<Common$Tps> questions = new ArrayList<Common$Tps>();
		public int sinceid = 0;

		public int getPage() {
			return this.page;
		}
	}
}
