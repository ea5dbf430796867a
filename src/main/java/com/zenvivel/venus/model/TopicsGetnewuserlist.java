package com.zenvivel.venus.model;

import java.util.ArrayList;

public class TopicsGetnewuserlist {
	public int code = 0;
	public String message = "";
	public TopicsGetnewuserlistData data;

	public int getCode() {
		return this.code;
	}

	public TopicsGetnewuserlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer gender;
		private Integer maxid;
		private Integer sinceid;
		private Integer startpage;
		private Integer status;

		public void setGender(int gender) {
			this.gender = gender;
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

	public static class TopicsGetnewuserlistData {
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
