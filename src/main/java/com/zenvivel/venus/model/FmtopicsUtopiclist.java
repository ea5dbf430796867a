package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FmtopicsUtopiclist {
	public int code = 0;
	public String message = "";
	public FmtopicsUtopiclistData data;

	public int getCode() {
		return this.code;
	}

	public FmtopicsUtopiclistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmtopicsUtopiclistData {
		public int lastpage = 0;
		public ArrayList<FmtopicsUtopiclistDataList> list = new ArrayList<FmtopicsUtopiclistDataList>();
		public int page = 0;
	}

	public static class FmtopicsUtopiclistDataList {
		public int accountid = 0;
		public int cmtcount = 0;
		public String created = "";
		public int fid1 = 0;
		@SerializedName("id")
		public int id_ = 0;
		public int isdel = 0;
		public int istopic = 0;
		public int mark = 0;
		public String nickname = "";
		public String photo = "";
		public int plugins = 0;
		public int status = 0;
		public String tag = "";
		public String title = "";
		public String voice = "";
		public int voicetime = 0;
	}
}
