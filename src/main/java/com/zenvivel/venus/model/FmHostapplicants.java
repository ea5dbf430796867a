package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FmHostapplicants {
	public int code = 0;
	public String message = "";
	public FmHostapplicantsData data;

	public int getCode() {
		return this.code;
	}

	public FmHostapplicantsData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmHostapplicantsData {
		public ArrayList<FmHostapplicantsDataItems> items = new ArrayList<FmHostapplicantsDataItems>();
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public int sinceid = 0;
	}

	public static class FmHostapplicantsDataItems {
		public String created = "";
		public int fid = 0;
		@SerializedName("id")
		public int id_ = 0;
		public FmHostapplicantsDataItemsUser user;
		public String voice = "";
		public int voicetime = 0;
	}

	public static class FmHostapplicantsDataItemsUser {
		public int viptypeid = 0;
		public String avatar = "";
		public int faceid = 0;
		public int accountid = 0;
		public String nickname = "";
		public int vcolor = 0;
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;
		private Integer maxid;
		private Integer sinceid;
		private Integer startpage;

		public void setFmid(int fmid) {
			this.fmid = fmid;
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
