package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FmtopicsUgettopics {
	public int code = 0;
	public String message = "";
	public FmtopicsUgettopicsData data;

	public int getCode() {
		return this.code;
	}

	public FmtopicsUgettopicsData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmtopicsUgettopicsData {
		public int lastpage = 0;
		public int page = 0;
		public ArrayList<FmtopicsUgettopicsDataTopic> topic = new ArrayList<FmtopicsUgettopicsDataTopic>();

		public void setLastpage(int lastpage) {
			this.lastpage = lastpage;
		}

		public void setPage(int page) {
			this.page = page;
		}
	}

	public static class FmtopicsUgettopicsDataTopic {
		public int accountid = 0;
		public String created = "";
		public int fid1 = 0;
		@SerializedName("id")
		public int id_ = 0;
		public int istop = 0;
		public int listentotal = 0;
		public String nickname = "";
		public String photo = "";
		public int plugins = 0;
		public int role = 0;
		public int status = 0;
		public String tag = "";
		public String title = "";
		public String voice = "";
		public int voicetime = 0;

		public void setIstop(int istop) {
			this.istop = istop;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;
		private Integer page;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setPage(int page) {
			this.page = page;
		}
	}
}
