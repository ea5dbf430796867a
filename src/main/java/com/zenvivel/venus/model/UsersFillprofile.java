package com.zenvivel.venus.model;

public class UsersFillprofile {
	public int code = 0;
	public String message = "";
	public UsersFillprofileData data;

	public int getCode() {
		return this.code;
	}

	public UsersFillprofileData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Common$FileObj avatar;
		private Integer backgroundid;
		private Common$FileObj bgphoto;
		private Integer gender;
		private String invitecode;

		public void setAvatar(String avatar) {
			this.avatar = new Common$FileObj("avatar", avatar);
		}

		public void setBackgroundid(int backgroundid) {
			this.backgroundid = backgroundid;
		}

		public void setBgphoto(String bgphoto) {
			this.bgphoto = new Common$FileObj("bgphoto", bgphoto);
		}

		public void setGender(int gender) {
			this.gender = gender;
		}

		public void setInvitecode(String invitecode) {
			this.invitecode = invitecode;
		}
	}

	public static class UsersFillprofileData {
		public String avatar = "";
		public String bgphoto = "";
		public int gender = 0;

		public String getAvatar() {
			return this.avatar;
		}

		public String getBgphoto() {
			return this.bgphoto;
		}

		public int getGender() {
			return this.gender;
		}
	}
}
