package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class ItemsPickup {
	public int code = 0;
	public String message = "";
	public ItemsPickupData data;

	public int getCode() {
		return this.code;
	}

	public ItemsPickupData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer biztype;
		@SerializedName("id")
		private String id_;
		private String types;

		public void setBiztype(int biztype) {
			this.biztype = biztype;
		}

		public void setId_(String id_) {
			this.id_ = id_;
		}

		public void setTypes(String types) {
			this.types = types;
		}
	}

	public static class ItemsPickupData {
		public ItemsPickupDataLottery lottery = new ItemsPickupDataLottery();
		public int biztype = 0;
		public int lotterytype = 0;
		public int points = 0;

		public int getBiztype() {
			return this.biztype;
		}

		public int getLotterytype() {
			return this.lotterytype;
		}

		public int getPoints() {
			return this.points;
		}
	}

	public static class ItemsPickupDataLottery {
		public ItemsPickupDataLotteryItem item = new ItemsPickupDataLotteryItem();
	}

	public static class ItemsPickupDataLotteryItem {
		public String photo = "";
		public int addmoneytype = 0;
		public int isaddmoney = 0;
		public String addmoney = "";

		public String getAddmoney() {
			return this.addmoney;
		}

		public int getIsaddmoney() {
			return this.isaddmoney;
		}

		public String getPhoto() {
			return this.photo;
		}
	}
}
