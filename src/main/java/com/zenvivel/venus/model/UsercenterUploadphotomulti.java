package com.zenvivel.venus.model;

public class UsercenterUploadphotomulti {
	public int code = 0;
	public String message = "";
	public UsercenterUploadphotomultiData data;

	public int getCode() {
		return this.code;
	}

	public UsercenterUploadphotomultiData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer current;
		private String ids;
		private Common$FileObj photo;
		private Integer total;

		public void setCurrent(int current) {
			this.current = current;
		}

		public void setIds(String ids) {
			this.ids = ids;
		}

		public void setPhoto(String photo) {
			this.photo = new Common$FileObj("photo", photo);
		}

		public void setTotal(int total) {
			this.total = total;
		}
	}

	public static class UsercenterUploadphotomultiData {
		public String ids = "";
		public String photo = "";
	}
}
