package com.zenvivel.venus.model;

public class StatisticsReportlocation {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String lat;
		private String lng;
		private String location;

		public void setLat(String lat) {
			this.lat = lat;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}

		public void setLocation(String location) {
			this.location = location;
		}
	}
}
