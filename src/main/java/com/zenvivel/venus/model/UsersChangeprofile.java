package com.zenvivel.venus.model;

public class UsersChangeprofile {
	public int code = 0;
	public String message = "";
	public UsersChangeprofileData data;

	public int getCode() {
		return this.code;
	}

	public UsersChangeprofileData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class Input extends Common.FormInput {
		private Integer accountid;
		private Common$FileObj avatar;
		private Integer backgroundid;
		private Common$FileObj bgphoto;
		private String birthday;
		private Integer gender;
		private String np;
		private String occupation;
		private Common$FileObj voice;
		private Integer voicetime;

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setAvatar(String avatar) {
			this.avatar = new Common$FileObj("avatar", avatar);
		}

		public void setBackgroundid(int backgroundid) {
			this.backgroundid = backgroundid;
		}

		public void setBgphoto(String bgphoto) {
			this.bgphoto = new Common$FileObj("bgphoto", bgphoto);
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public void setGender(int gender) {
			this.gender = gender;
		}

		public void setNp(String np) {
			this.np = np;
		}

		public void setOccupation(String occupation) {
			this.occupation = occupation;
		}

		public void setVoice(String voice) {
			this.voice = new Common$FileObj("voice", voice);
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}

	public static class UsersChangeprofileData {
		public String avatar = "";
		public String bgphoto = "";
		public String birthday = "";
		public String constellation = "";
		public String voice = "";
		public int voicetime = 0;
	}
}
