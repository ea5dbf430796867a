package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FeedsGetfollowlist {
	public int code = 0;
	public String message = "";
	public FeedsGetfollowlistData data;

	public int getCode() {
		return this.code;
	}

	public FeedsGetfollowlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FeedsGetfollowlistData {
		public int fanscount = 0;
		public int flgcount = 0;
		public ArrayList<FeedsGetfollowlistDataLists> lists = new ArrayList<FeedsGetfollowlistDataLists>();
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public int sinceid = 0;

		public int getLastpage() {
			return this.lastpage;
		}

		public ArrayList<FeedsGetfollowlistDataLists> getLists() {
			return this.lists;
		}

		public int getMaxid() {
			return this.maxid;
		}

		public int getPage() {
			return this.page;
		}

		public int getSinceid() {
			return this.sinceid;
		}
	}

	public static class FeedsGetfollowlistDataLists {
		public String avatar = "";
		public int faceid = 0;
		public int followed = 0;
		public int gender = 0;
		public int ipowerlevel = 0;
		public int isfld = 0;
		public int isfriend = 0;
		public int lpowerlevel = 0;
		public String nickname = "";
		public int targetid = 0;
		public int viptypeid = 0;

		public void setFollowed(int followed) {
			this.followed = followed;
		}

		public String getAvatar() {
			return this.avatar;
		}

		public int getFaceid() {
			return this.faceid;
		}

		public int getIpowerlevel() {
			return this.ipowerlevel;
		}

		public int getLpowerlevel() {
			return this.lpowerlevel;
		}

		public String getNickname() {
			return this.nickname;
		}

		public int getViptypeid() {
			return this.viptypeid;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Long maxid;
		private Integer sinceid;
		private Integer startpage;
		private Integer type;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setMaxid(long maxid) {
			this.maxid = maxid;
		}

		public void setSinceid(int sinceid) {
			this.sinceid = sinceid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
