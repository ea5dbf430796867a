package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class UsersGetvcolorlist {
	public int code = 0;
	public String message = "";
	public UsersGetvcolorlistData data;

	public int getCode() {
		return this.code;
	}

	public UsersGetvcolorlistData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
	}

	public static class UsersGetvcolorlistData {
		public ArrayList<Integer> colors = new ArrayList<Integer>();
		public ArrayList<UsersGetvcolorlistDataItems> items = new ArrayList<UsersGetvcolorlistDataItems>();
		public ArrayList<Integer> lefttime = new ArrayList<Integer>();
		public ArrayList<String> names = new ArrayList<String>();
		public int vcolor = 0;

		public ArrayList<Integer> getColors() {
			return this.colors;
		}

		public ArrayList<UsersGetvcolorlistDataItems> getItems() {
			return this.items;
		}

		public ArrayList<Integer> getLefttime() {
			return this.lefttime;
		}

		public ArrayList<String> getNames() {
			return this.names;
		}
	}

	public static class UsersGetvcolorlistDataItems {
		public int vcolor = 0;
		public int money = 0;
		public int moneytype = 0;
		@SerializedName("id")
		public int id_ = 0;
	}
}
