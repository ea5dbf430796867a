package com.zenvivel.venus.model;

public class MessagesSendgift {
	public int code = 0;
	public String message = "";
	public MessagesSendgiftData data;

	public int getCode() {
		return this.code;
	}

	public MessagesSendgiftData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer awardcount;
		private Integer awardid;
		private String bno;
		private Integer fromtype;
		private Integer relatedid;
		private String thread;
		private String to;
		private Integer type;

		public void setAwardcount(int awardcount) {
			this.awardcount = awardcount;
		}

		public void setAwardid(int awardid) {
			this.awardid = awardid;
		}

		public void setBno(String bno) {
			this.bno = bno;
		}

		public void setFromtype(int fromtype) {
			this.fromtype = fromtype;
		}

		public void setRelatedid(int relatedid) {
			this.relatedid = relatedid;
		}

		public void setThread(String thread) {
			this.thread = thread;
		}

		public void setTo(String to) {
			this.to = to;
		}

		public void setType(int type) {
			this.type = type;
		}
	}

	public static class MessagesSendgiftData {
		public Common.Message message = new Common.Message();
	}
}
