package com.zenvivel.venus.model;

public class UsercenterSetpreference {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String io_foot;
		private String io_pcomment;
		private String io_pm;
		private String iop_all;
		private String iop_argue;
		private String iop_at;
		private String iop_medal;
		private String iop_p2p;
		private String iop_pm;

		public void setIo_foot(String io_foot) {
			this.io_foot = io_foot;
		}

		public void setIo_pcomment(String io_pcomment) {
			this.io_pcomment = io_pcomment;
		}

		public void setIo_pm(String io_pm) {
			this.io_pm = io_pm;
		}

		public void setIop_all(String iop_all) {
			this.iop_all = iop_all;
		}

		public void setIop_argue(String iop_argue) {
			this.iop_argue = iop_argue;
		}

		public void setIop_at(String iop_at) {
			this.iop_at = iop_at;
		}

		public void setIop_medal(String iop_medal) {
			this.iop_medal = iop_medal;
		}

		public void setIop_p2p(String iop_p2p) {
			this.iop_p2p = iop_p2p;
		}

		public void setIop_pm(String iop_pm) {
			this.iop_pm = iop_pm;
		}
			public void setIo_foot(int io_foot) {
			this.io_foot = String.valueOf(io_foot);
		}

		public void setIo_pcomment(int io_pcomment) {
			this.io_pcomment = String.valueOf(io_pcomment);
		}

		public void setIo_pm(int io_pm) {
			this.io_pm = String.valueOf(io_pm);
		}

		public void setIop_all(int iop_all) {
			this.iop_all = String.valueOf(iop_all);
		}

		public void setIop_argue(int iop_argue) {
			this.iop_argue = String.valueOf(iop_argue);
		}

		public void setIop_at(int iop_at) {
			this.iop_at = String.valueOf(iop_at);
		}

		public void setIop_medal(int iop_medal) {
			this.iop_medal = String.valueOf(iop_medal);
		}

		public void setIop_p2p(int iop_p2p) {
			this.iop_p2p = String.valueOf(iop_p2p);
		}

		public void setIop_pm(int iop_pm) {
			this.iop_pm = String.valueOf(iop_pm);
		}
	}
}
