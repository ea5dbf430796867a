package com.zenvivel.venus.model;

import com.zenvivel.venus.base.FeedItem;
import java.util.ArrayList;

public class HomePhotolist {
	public int code = 0;
	public String message = "";
	public HomePhotolistData data;

	public int getCode() {
		return this.code;
	}

	public HomePhotolistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class HomePhotolistData {
		public ArrayList<HomePhotolistDataData> data = new ArrayList<HomePhotolistDataData>();

		public ArrayList<HomePhotolistDataData> getData() {
			return this.data;
		}
	}

	/** A square photo; the photo viewer (PhotoDetailActivity) reads it as a FeedItem. */
	public static class HomePhotolistDataData implements FeedItem {
		public String p_s = "";
		public String v = "";
		public int vlen = 0;
		public int id = 0;
		public int myup = 0;
		public int uptot = 0;
		public String created = "";
		public Common$Avatar sentby = new Common$Avatar();

		public String getP_s() {
			return this.p_s;
		}

		public int getMyup() {
			return myup;
		}

		public void setMyup(int myup) {
			this.myup = myup;
		}

		public int getUptot() {
			return uptot;
		}

		public void setUptot(int uptot) {
			this.uptot = uptot;
		}

		public String getVoice() {
			return v;
		}

		public void setVoice(String voice) {
			v = voice;
		}

		public int getVoicetime() {
			return vlen;
		}

		public void setVoicetime(int voicetime) {
			vlen = voicetime;
		}

		public String getPhoto() {
			return p_s;
		}

		public String getCreated() {
			return created;
		}

		public int getId_() {
			return id;
		}

		public Common$Avatar getSentbyIntf() {
			return sentby;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer type;

		public void setType(int type) {
			this.type = type;
		}
	}
}
