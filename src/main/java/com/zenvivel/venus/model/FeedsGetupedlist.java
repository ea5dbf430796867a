package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FeedsGetupedlist {
	public int code = 0;
	public String message = "";
	public FeedsGetupedlistData data;

	public int getCode() {
		return this.code;
	}

	public FeedsGetupedlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FeedsGetupedlistData {
		public int lastpage = 0;
		public ArrayList<FeedsGetupedlistDataLists> lists = new ArrayList<FeedsGetupedlistDataLists>();
		public int page = 0;
	}

	public static class FeedsGetupedlistDataLists {
		public FeedsGetupedlistDataListsAnnotation annotation = new FeedsGetupedlistDataListsAnnotation();
		public String created = "";
		public FeedsGetupedlistDataListsSentby sentby = new FeedsGetupedlistDataListsSentby();
		public int type = 0;
	}

	public static class FeedsGetupedlistDataListsAnnotation {
		public String question = "";
		public String voice = "";
		public String message = "";
		public String photo_s = "";
		@SerializedName("id")
		public int id_ = 0;
		public int questiontype = 0;
		public int voicetime = 0;
		public int fid = 0;
		public int questionid = 0;
	}

	public static class FeedsGetupedlistDataListsSentby {
		public int viptypeid = 0;
		public String avatar = "";
		public int faceid = 0;
		public int accountid = 0;
		public String nickname = "";
		public int vcolor = 0;
	}

	public static class Input extends Common.FormInput {
		private Integer startpage;

		public void setStartpage(int startpage) {
			this.startpage = startpage;
		}
	}
}
