package com.zenvivel.venus.model;

public class StatisticsGettime {
	public int code = 0;
	public String message = "";
	public StatisticsGettimeData data;

	public int getCode() {
		return this.code;
	}

	public StatisticsGettimeData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
	}

	public static class StatisticsGettimeData {
		public long time = 0;
	}
}
