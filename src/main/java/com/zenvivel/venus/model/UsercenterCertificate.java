package com.zenvivel.venus.model;

public class UsercenterCertificate {
	public int code = 0;
	public String message = "";
	public UsercenterCertificateData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterCertificateData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer ctype;
		private String platform;

		public void setCtype(int ctype) {
			this.ctype = ctype;
		}

		public void setPlatform(String platform) {
			this.platform = platform;
		}
	}

	public static class UsercenterCertificateData {
		public int faceid = 0;
		public String msg = "";
		public String platform = "";

		public String getMsg() {
			return this.msg;
		}
	}
}
