package com.zenvivel.venus.model;

public class FeedsUpit {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String crid;
		private Integer ftype;
		private String relatedid;
		private Integer type;

		public void setCrid(String crid) {
			this.crid = crid;
		}

		public void setFtype(int ftype) {
			this.ftype = ftype;
		}

		public void setRelatedid(String relatedid) {
			this.relatedid = relatedid;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
