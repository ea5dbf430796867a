package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import com.zenvivel.venus.base.FeedItem;
import java.util.ArrayList;

public class SubjectsGetalbumphotolist {
	public int code = 0;
	public String message = "";
	public SubjectsGetalbumphotolistData data;

	public int getCode() {
		return this.code;
	}

	public SubjectsGetalbumphotolistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer maxid;
		private Integer sinceid;
		private Integer startpage;
		private Integer subjectid;
		private Integer type;

		public void setMaxid(int maxid) {
			this.maxid = maxid;
		}

		public void setSinceid(int sinceid) {
			this.sinceid = sinceid;
		}

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}

		public void setSubjectid(int subjectid) {
			this.subjectid = subjectid;
		}

		public void setType(int type) {
			this.type = type;
		}
	}

	public static class SubjectsGetalbumphotolistData {
		public ArrayList<SubjectsGetalbumphotolistDataData> data = new ArrayList<SubjectsGetalbumphotolistDataData>();
		public int lastpage = 0;
		public int maxid = 0;
		public int page = 0;
		public int sinceid = 0;
	}

	/** An album photo; the photo viewer (PhotoDetailActivity) reads it as a FeedItem. */
	public static class SubjectsGetalbumphotolistDataData implements FeedItem {
		@SerializedName("id")
		public int id_ = 0;
		public String p = "";
		public String p_s = "";
		public int uptot = 0;
		public String v = "";
		public String vlen = "";
		public int myup = 0;
		public String created = "";
		public Common$Avatar sentby = new Common$Avatar();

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
			return vlen.length() == 0 ? 0 : Integer.parseInt(vlen);
		}

		public void setVoicetime(int voicetime) {
			vlen = String.valueOf(voicetime);
		}

		public String getPhoto() {
			return p;
		}

		public String getCreated() {
			return created;
		}

		public int getId_() {
			return id_;
		}

		public Common$Avatar getSentbyIntf() {
			return sentby;
		}
	}
}
