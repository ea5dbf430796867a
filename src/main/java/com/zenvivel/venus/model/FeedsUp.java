package com.zenvivel.venus.model;

public class FeedsUp {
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
		private Integer frid;
		private Integer frtype;
		private Integer ftype;
		private Long rid;
		private Integer rtype;
		private Integer type;

		public void setCrid(String crid) {
			this.crid = crid;
		}

		public void setFrid(int frid) {
			this.frid = frid;
		}

		public void setFrtype(int frtype) {
			this.frtype = frtype;
		}

		public void setFtype(int ftype) {
			this.ftype = ftype;
		}

		public void setRid(long rid) {
			this.rid = rid;
		}

		public void setRtype(int rtype) {
			this.rtype = rtype;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
