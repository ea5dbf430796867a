package com.zenvivel.venus.model;

public class ArguesAddfavorite {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer addcancel;
		private Integer questiontype;
		private Integer vcid;
		private Integer voicetype;

		public void setAddcancel(int addcancel) {
			this.addcancel = addcancel;
		}

		public void setQuestiontype(int questiontype) {
			this.questiontype = questiontype;
		}

		public void setVcid(int vcid) {
			this.vcid = vcid;
		}

		public void setVoicetype(int voicetype) {
			this.voicetype = voicetype;
		}
	}
}
