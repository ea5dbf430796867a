package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class ItemsBuy2applyitem {
	public int code = 0;
	public String message = "";
	public ItemsBuy2applyitemData data;

	public int getCode() {
		return this.code;
	}

	public ItemsBuy2applyitemData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer commentid;
		private Integer itemid;
		private Integer quantity;
		private Integer questionid;
		private Integer questiontype;
		private Integer voicetype;

		public void setCommentid(int commentid) {
			this.commentid = commentid;
		}

		public void setItemid(int itemid) {
			this.itemid = itemid;
		}

		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}

		public void setQuestionid(int questionid) {
			this.questionid = questionid;
		}

		public void setQuestiontype(int questiontype) {
			this.questiontype = questiontype;
		}

		public void setVoicetype(int voicetype) {
			this.voicetype = voicetype;
		}
	}

	public static class ItemsBuy2applyitemData {
		public ItemsBuy2applyitemDataItem item = new ItemsBuy2applyitemDataItem();

		public ItemsBuy2applyitemDataItem getItem() {
			return this.item;
		}
	}

	public static class ItemsBuy2applyitemDataItem {
		public String photo_s = "";
		public String itemname = "";
		public String photo = "";
		@SerializedName("id")
		public int id_ = 0;
	}
}
