/*
 * Holds one comment entry read by Gson through @SerializedName keys: text, a photo string, a voice
 * reference with its duration, and the poster's avatar. Plain getters and setters read and replace
 * fields with no validation. Scalars default to 0 or "", and sentby starts as a fresh
 * Common$TpAvatar, so an omitted key still leaves a non-null value.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$Atcomment {

		/**
		 * The JSON key "id" lands in id_.
		 */
		@SerializedName("id")
		public int id_ = 0;

		@SerializedName("voicetype")
		public int voicetype = 0;

		@SerializedName("comment")
		public String comment = "";

		@SerializedName("photo")
		public String photo = "";

		@SerializedName("voice")
		public String voice = "";

		/**
		 * Held apart from voice: setVoice does not update it, so the two can disagree if only one
		 * is changed.
		 */
		@SerializedName("voicetime")
		public int voicetime = 0;

		@SerializedName("tag")
		public int tag = 0;

		@SerializedName("floor")
		public int floor = 0;

		@SerializedName("fid")
		public int fid = 0;

		@SerializedName("created")
		public String created = "";


		@SerializedName("iscovered")
		public int iscovered = 0;

		@SerializedName("isfavorited")
		public int isfavorited = 0;

		@SerializedName("sentby")
		public Common$TpAvatar sentby = new Common$TpAvatar();


		public void setId_(int id_) {
			this.id_ = id_;
		}

		public int getId_() {
			return this.id_;
		}

		public void setVoicetype(int voicetype) {
			this.voicetype = voicetype;
		}

		public int getVoicetype() {
			return this.voicetype;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public String getComment() {
			return this.comment;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public String getPhoto() {
			return this.photo;
		}

		public void setVoice(String voice) {
			this.voice = voice;
		}

		public String getVoice() {
			return this.voice;
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}

		public int getVoicetime() {
			return this.voicetime;
		}

		public void setTag(int tag) {
			this.tag = tag;
		}

		public int getTag() {
			return this.tag;
		}

		public void setFloor(int floor) {
			this.floor = floor;
		}

		public int getFloor() {
			return this.floor;
		}

		public void setFid(int fid) {
			this.fid = fid;
		}

		public int getFid() {
			return this.fid;
		}

		public void setCreated(String created) {
			this.created = created;
		}

		public String getCreated() {
			return this.created;
		}

		
		
		public void setIscovered(int iscovered) {
			this.iscovered = iscovered;
		}

		public int getIscovered() {
			return this.iscovered;
		}

		public void setIsfavorited(int isfavorited) {
			this.isfavorited = isfavorited;
		}

		public int getIsfavorited() {
			return this.isfavorited;
		}

		/**
		 * Stores the given object by reference; null is accepted and is then what getSentby
		 * returns.
		 */
		public void setSentby(Common$TpAvatar sentby) {
			this.sentby = sentby;
		}

		public Common$TpAvatar getSentby() {
			return this.sentby;
		}

		
	}
