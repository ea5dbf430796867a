/*
 * Holds a user avatar record read by Gson: account id, nickname, image strings, integer type
 * fields, a rank kept as text and a list of Common$AvatarMedal entries. Getters and setters only
 * read and replace fields; defaults are 0, "" and an empty list.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Common$Avatar {

		@SerializedName("accountid")
		public int accountid = 0;

		@SerializedName("nickname")
		public String nickname = "";

		@SerializedName("avatar")
		public String avatar = "";

		@SerializedName("face")
		public String face = "";

		@SerializedName("viptypeid")
		public int viptypeid = 0;

		@SerializedName("kind")
		public int kind = 0;

		/**
		 * rank is a String, not a number, so ordering by rank needs the caller to parse it.
		 */
		@SerializedName("rank")
		public String rank = "";

		/**
		 * Empty by default so callers can iterate without a null check; setMedal stores the
		 * caller's list itself, so later edits to that list show here.
		 */
		@SerializedName("medal")
		public ArrayList<Common$AvatarMedal> medal = new ArrayList<Common$AvatarMedal>();

		@SerializedName("faceid")
		public int faceid = 0;

		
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

		public void setFace(String face) {
			this.face = face;
		}

		public String getFace() {
			return this.face;
		}

		public void setViptypeid(int viptypeid) {
			this.viptypeid = viptypeid;
		}

		public int getViptypeid() {
			return this.viptypeid;
		}

		public void setKind(int kind) {
			this.kind = kind;
		}

		public int getKind() {
			return this.kind;
		}

		public void setRank(String rank) {
			this.rank = rank;
		}

		public String getRank() {
			return this.rank;
		}

		public void setMedal(ArrayList<Common$AvatarMedal> medal) {
			this.medal = medal;
		}

		public ArrayList<Common$AvatarMedal> getMedal() {
			return this.medal;
		}

		public void setFaceid(int faceid) {
			this.faceid = faceid;
		}

		public int getFaceid() {
			return this.faceid;
		}

		
	}
