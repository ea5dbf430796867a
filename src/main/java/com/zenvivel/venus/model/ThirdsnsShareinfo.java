package com.zenvivel.venus.model;

import java.util.ArrayList;

public class ThirdsnsShareinfo {
	public int code = 0;
	public String message = "";
	public ThirdsnsShareinfoData data;

	public int getCode() {
		return this.code;
	}

	public ThirdsnsShareinfoData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class ThirdsnsShareinfoData {
		public ArrayList<String> commune = new ArrayList<String>();
		public ArrayList<String> fmtopic = new ArrayList<String>();
		public ArrayList<String> invitecode = new ArrayList<String>();
		public ArrayList<String> myfmtopic = new ArrayList<String>();
		public ArrayList<String> mypicture = new ArrayList<String>();
		public ArrayList<String> myquestion = new ArrayList<String>();
		public ArrayList<String> myradio = new ArrayList<String>();
		public ArrayList<String> myvoicesign = new ArrayList<String>();
		public ArrayList<String> otherfmtopic = new ArrayList<String>();
		public ArrayList<String> otherpicture = new ArrayList<String>();
		public ArrayList<String> otherquestion = new ArrayList<String>();
		public ArrayList<String> otherradio = new ArrayList<String>();
		public ArrayList<String> othervoicesign = new ArrayList<String>();
		public ArrayList<String> sendquestion = new ArrayList<String>();

		public ArrayList<String> getCommune() {
			return this.commune;
		}

		public ArrayList<String> getFmtopic() {
			return this.fmtopic;
		}

		public ArrayList<String> getInvitecode() {
			return this.invitecode;
		}

		public ArrayList<String> getMyfmtopic() {
			return this.myfmtopic;
		}

		public ArrayList<String> getMypicture() {
			return this.mypicture;
		}

		public ArrayList<String> getMyquestion() {
			return this.myquestion;
		}

		public ArrayList<String> getMyradio() {
			return this.myradio;
		}

		public ArrayList<String> getMyvoicesign() {
			return this.myvoicesign;
		}

		public ArrayList<String> getOtherfmtopic() {
			return this.otherfmtopic;
		}

		public ArrayList<String> getOtherpicture() {
			return this.otherpicture;
		}

		public ArrayList<String> getOtherquestion() {
			return this.otherquestion;
		}

		public ArrayList<String> getOtherradio() {
			return this.otherradio;
		}

		public ArrayList<String> getOthervoicesign() {
			return this.othervoicesign;
		}

		public ArrayList<String> getSendquestion() {
			return this.sendquestion;
		}
	}
}
