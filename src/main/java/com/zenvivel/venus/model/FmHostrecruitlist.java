package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FmHostrecruitlist {
	public int code = 0;
	public String message = "";
	public FmHostrecruitlistData data;

	public int getCode() {
		return this.code;
	}

	public FmHostrecruitlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmHostrecruitlistData {
		public ArrayList<FmHostrecruitlistDataFms> fms = new ArrayList<FmHostrecruitlistDataFms>();
		public int ischief = 0;
		public ArrayList<FmHostrecruitlistDataItems> items = new ArrayList<FmHostrecruitlistDataItems>();
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public int remains = 0;
		public int sinceid = 0;

		public void setRemains(int remains) {
			this.remains = remains;
		}
	}

	public static class FmHostrecruitlistDataFms {
		public String fmnumber = "";
		public String title = "";
		@SerializedName("id")
		public int id_ = 0;
	}

	public static class FmHostrecruitlistDataItems {
		public int applicanted = 0;
		public String created = "";
		public int fid = 0;
		public int fmid = 0;
		public int hostnum = 0;
		public String timeremains = "";
		public String title = "";
		public FmHostrecruitlistDataItemsUser user = new FmHostrecruitlistDataItemsUser();
		public String voice = "";
		public int voicetime = 0;

		public void setApplicanted(int applicanted) {
			this.applicanted = applicanted;
		}
	}

	public static class FmHostrecruitlistDataItemsUser {
		public int viptypeid = 0;
		public String avatar = "";
		public int faceid = 0;
		public String nickname = "";
		public int vcolor = 0;
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;
		private Long maxid;
		private Long sinceid;
		private Integer startpage;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setMaxid(long maxid) {
			this.maxid = maxid;
		}

		public void setSinceid(long sinceid) {
			this.sinceid = sinceid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
