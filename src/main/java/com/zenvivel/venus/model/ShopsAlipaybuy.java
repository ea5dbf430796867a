package com.zenvivel.venus.model;

public class ShopsAlipaybuy {
	public int code = 0;
	public String message = "";
	public ShopsAlipaybuyData data;

	public int getCode() {
		return this.code;
	}

	public ShopsAlipaybuyData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer productid;

		public void setProductid(int productid) {
			this.productid = productid;
		}
	}

	public static class ShopsAlipaybuyData {
		public String url = "";
	}
}
