package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FeedsGetuplist {
	public int code = 0;
	public String message = "";
	public FeedsGetuplistData data;

	public int getCode() {
		return this.code;
	}

	public FeedsGetuplistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FeedsGetuplistData {
		public int lastpage = 0;
		public ArrayList<FeedsGetuplistDataLists> lists = new ArrayList<FeedsGetuplistDataLists>();
		public int maxid = 0;
		public int page = 0;
		public int sinceid = 0;
	}

	public static class FeedsGetuplistDataLists {
		public String created = "";
		public FeedsGetuplistDataListsSentby sentby = new FeedsGetuplistDataListsSentby();
	}

	public static class FeedsGetuplistDataListsSentby {
		public int viptypeid = 0;
		public String avatar = "";
		public int faceid = 0;
		public int accountid = 0;
		public String nickname = "";
	}

	public static class Input extends Common.FormInput {
		private String crid;
		private Integer frid;
		private Integer frtype;
		private Integer ftype;
		private Integer rid;
		private Integer rtype;
		private Integer startpage;

		public void setCrid(String crid) {
			this.crid = crid;
		}

		public void setFrid(int frid) {
			this.frid = frid;
		}

		public void setFrtype(int frtype) {
			this.frtype = frtype;
		}

		public void setFtype(int ftype) {
			this.ftype = ftype;
		}

		public void setRid(int rid) {
			this.rid = rid;
		}

		public void setRtype(int rtype) {
			this.rtype = rtype;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
