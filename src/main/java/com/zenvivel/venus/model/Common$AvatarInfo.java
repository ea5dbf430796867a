/*
 * Holds a compact avatar record that shares the accountid, nickname, avatar, viptypeid and faceid
 * keys with Common$Avatar, lacks its face, kind, rank and medal, and adds integer keys vcolor,
 * rlevel and rl. It is a separate class rather than a subclass, so neither type can be passed
 * where the other is expected and converting between them means copying field by field.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$AvatarInfo {

		@SerializedName("accountid")
		public int accountid = 0;

		@SerializedName("nickname")
		public String nickname = "";

		@SerializedName("avatar")
		public String avatar = "";

		@SerializedName("viptypeid")
		public int viptypeid = 0;

		@SerializedName("faceid")
		public int faceid = 0;

		@SerializedName("vcolor")
		public int vcolor = 0;

		@SerializedName("rlevel")
		public int rlevel = 0;

		@SerializedName("rl")
		public int rl = 0;


		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public int getAccountid() {
			return this.accountid;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getNickname() {
			return this.nickname;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getAvatar() {
			return this.avatar;
		}

		public void setViptypeid(int viptypeid) {
			this.viptypeid = viptypeid;
		}

		public int getViptypeid() {
			return this.viptypeid;
		}

		public void setFaceid(int faceid) {
			this.faceid = faceid;
		}

		public int getFaceid() {
			return this.faceid;
		}

		public void setVcolor(int vcolor) {
			this.vcolor = vcolor;
		}

		public int getVcolor() {
			return this.vcolor;
		}

		public void setRlevel(int rlevel) {
			this.rlevel = rlevel;
		}

		public int getRlevel() {
			return this.rlevel;
		}

		public void setRl(int rl) {
			this.rl = rl;
		}

		public int getRl() {
			return this.rl;
		}

		
	}
