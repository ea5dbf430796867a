package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmUgetmaster {
	public int code = 0;
	public String message = "";
	public FmUgetmasterData data;

	public int getCode() {
		return this.code;
	}

	public FmUgetmasterData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmUgetmasterData {
		public int accountid = 0;
		public String avatar = "";
		public String fans = "";
		public ArrayList<FmUgetmasterDataList> list = new ArrayList<FmUgetmasterDataList>();
		public int ltotal = 0;
		public String nickname = "";
	}

	public static class FmUgetmasterDataList {
		public int accountid = 0;
		public String avatar = "";
		public String fans = "";
		public int ltotal = 0;
		public String nickname = "";
		public int role = 0;
	}

	public static class Input extends Common.FormInput {
		private Integer fmid;

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}
	}
}
