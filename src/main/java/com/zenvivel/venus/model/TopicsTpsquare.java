package com.zenvivel.venus.model;

import java.util.ArrayList;

public class TopicsTpsquare {
	public int code = 0;
	public String message = "";
	public TopicsTpsquareData data;

	public int getCode() {
		return this.code;
	}

	public TopicsTpsquareData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer istestclient;

		public void setIstestclient(int istestclient) {
			this.istestclient = istestclient;
		}
	}

	public static class TopicsTpsquareData {
		public ArrayList<TopicsTpsquareDataAd> ad = new ArrayList<TopicsTpsquareDataAd>();
	}

	public static class TopicsTpsquareDataAd {
		public TopicsTpsquareDataAdAnno anno = new TopicsTpsquareDataAdAnno();
		public String pic = "";
		public int gtype = 0;

		public int getGtype() {
			return this.gtype;
		}
	}

	public static class TopicsTpsquareDataAdAnno {
		public String urla = "";
		public String title = "";
		public int channelid = 0;
		public int qtype = 0;
		public int mtype = 0;
		public int subjectid = 0;
		public int qid = 0;
	}
}
