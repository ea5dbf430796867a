package com.zenvivel.venus.model;

import java.util.ArrayList;

public class UtagsGettoputags {
	public int code = 0;
	public String message = "";
	public UtagsGettoputagsData data;

	public int getCode() {
		return this.code;
	}

	public UtagsGettoputagsData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer limit;

		public void setLimit(int limit) {
			this.limit = limit;
		}
	}

	public static class UtagsGettoputagsData {
		public ArrayList<UtagsGettoputagsDataList> list = new ArrayList<UtagsGettoputagsDataList>();
	}

	public static class UtagsGettoputagsDataList {
		public String utname = "";
	}
}
