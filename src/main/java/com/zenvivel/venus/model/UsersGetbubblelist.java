package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class UsersGetbubblelist {
	public int code = 0;
	public String message = "";
	public UsersGetbubblelistData data;

	public int getCode() {
		return this.code;
	}

	public UsersGetbubblelistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer bubbleversion;
		private Integer mergetype;
		private Integer rtype;

		public void setBubbleversion(int bubbleversion) {
			this.bubbleversion = bubbleversion;
		}

		public void setMergetype(int mergetype) {
			this.mergetype = mergetype;
		}

		public void setRtype(int rtype) {
			this.rtype = rtype;
		}
	}

	public static class UsersGetbubblelistData {
		public String url = "";
		public ArrayList<UsersGetbubblelistDataVbubbles> vbubbles = new ArrayList<UsersGetbubblelistDataVbubbles>();
	}

	public static class UsersGetbubblelistDataVbubbles {
		public String colorhex = "";
		@SerializedName("id")
		public int id_ = 0;
		public String photo = "";
		public String textcolor = "";
		public String vname = "";

		public int getId_() {
			return this.id_;
		}
	}
}
