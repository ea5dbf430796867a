package com.zenvivel.venus.model;

public class FileHtmlupload {
	public int code = 0;
	public String message = "";
	public FileHtmluploadData data;

	public int getCode() {
		return this.code;
	}

	public FileHtmluploadData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FileHtmluploadData {
		public int filetype = 0;
		public String url = "";
	}

	public static class Input extends Common.FormInput {
		private Common$FileObj file;
		private Integer filetype;

		public void setFile(String file) {
			this.file = new Common$FileObj("file", file);
		}

		public void setFiletype(int filetype) {
			this.filetype = filetype;
		}
	}
}
