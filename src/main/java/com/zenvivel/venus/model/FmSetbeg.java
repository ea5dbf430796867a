package com.zenvivel.venus.model;

public class FmSetbeg {
	public int code = 0;
	public String message = "";

	public int getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private String favorite;
		private Common$FileObj favoriteicon;
		private Integer fmid;
		private String gift;
		private Common$FileObj gifticon;
		private String salute;
		private Common$FileObj saluteicon;

		public void setFavorite(String favorite) {
			this.favorite = favorite;
		}

		public void setFavoriteicon(String favoriteicon) {
			this.favoriteicon = new Common$FileObj("favoriteicon", favoriteicon);
		}

		public void setFmid(int fmid) {
			this.fmid = fmid;
		}

		public void setGift(String gift) {
			this.gift = gift;
		}

		public void setGifticon(String gifticon) {
			this.gifticon = new Common$FileObj("gifticon", gifticon);
		}

		public void setSalute(String salute) {
			this.salute = salute;
		}

		public void setSaluteicon(String saluteicon) {
			this.saluteicon = new Common$FileObj("saluteicon", saluteicon);
		}
	}
}
