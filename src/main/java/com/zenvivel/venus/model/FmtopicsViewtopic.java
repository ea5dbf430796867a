package com.zenvivel.venus.model;

import java.util.ArrayList;

public class FmtopicsViewtopic {
	public int code = 0;
	public String message = "";
	public FmtopicsViewtopicData data;

	public int getCode() {
		return this.code;
	}

	public FmtopicsViewtopicData getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public static class FmtopicsViewtopicData {
		public ArrayList<FmtopicsViewtopicDataBackground> background = new ArrayList<FmtopicsViewtopicDataBackground>();
		public FmtopicsViewtopic.FmtopicsViewtopicDataBeg beg = new FmtopicsViewtopic.FmtopicsViewtopicDataBeg();
		public FmtopicsViewtopicDataCountinfo countinfo = new FmtopicsViewtopicDataCountinfo();
		public String created = "";
		public FmtopicsViewtopicDataDownload download = new FmtopicsViewtopicDataDownload();
		public int fmid = 0;
		public String fmnumber = "";
		public String fmtitle = "";
		public ArrayList<FmtopicsViewtopicDataGiftcost> giftcost = new ArrayList<FmtopicsViewtopicDataGiftcost>();
		public FmtopicsViewtopicDataHost host = new FmtopicsViewtopicDataHost();
		public int isfavorite = 0;
		public int listentotal = 0;
		public int myrole = 0;
		public String tag = "";
		public String topictitle = "";
		public int points = 0;
		public int topicid = 0;

		public FmtopicsViewtopicDataDownload getDownload() {
			return this.download;
		}

		public FmtopicsViewtopicDataHost getHost() {
			return this.host;
		}

		public int getListentotal() {
			return this.listentotal;
		}

		public int getPoints() {
			return this.points;
		}

		public String getTag() {
			return this.tag;
		}

		public int getTopicid() {
			return this.topicid;
		}

		public String getTopictitle() {
			return this.topictitle;
		}
	}

	public static class FmtopicsViewtopicDataBackground {
		public String url = "";
		public int time = 0;
	}

	public static class FmtopicsViewtopicDataBeg {
		public String favorite = "";
		public String favoriteicon = "";
		public int favoritetime = 0;
		public String gift = "";
		public String gifticon = "";
		public int gifttime = 0;
		public String salute = "";
		public String saluteicon = "";
		public int salutetime = 0;
	}

	public static class FmtopicsViewtopicDataCountinfo {
		public String countsalute = "";
		public String countshare = "";
		public String countat = "";
		public String countcoment = "";
		public String countgift = "";
	}

	public static class FmtopicsViewtopicDataDownload {
		public ArrayList<Common$FmTopicDownload> voice = new ArrayList<Common$FmTopicDownload>();
		public ArrayList<FmtopicsViewtopicDataDownloadFlower> flower = new ArrayList<FmtopicsViewtopicDataDownloadFlower>();
		public FmtopicsViewtopicDataDownloadInfo info = new FmtopicsViewtopicDataDownloadInfo();
		public ArrayList<Common$FmSalute> salute = new ArrayList<Common$FmSalute>();

		public ArrayList<FmtopicsViewtopicDataDownloadFlower> getFlower() {
			return this.flower;
		}

		public ArrayList<Common$FmSalute> getSalute() {
			return this.salute;
		}

		public ArrayList<Common$FmTopicDownload> getVoice() {
			return this.voice;
		}
	}

	public static class FmtopicsViewtopicDataDownloadFlower {
		public FmtopicsViewtopicDataDownloadFlowerUser user = new FmtopicsViewtopicDataDownloadFlowerUser();
		public String msg = "";
		public int total = 0;

		public String getMsg() {
			return this.msg;
		}

		public int getTotal() {
			return this.total;
		}
	}

	public static class FmtopicsViewtopicDataDownloadFlowerUser {
		public String avatar = "";
	}

	public static class FmtopicsViewtopicDataDownloadInfo {
		public long allsizeof = 0;
		public String updatetime = "";
	}

	public static class FmtopicsViewtopicDataGiftcost {
		public int cost = 0;
		public String host = "";
		public int moneytype = 0;
		public int type = 0;
	}

	public static class FmtopicsViewtopicDataHost {
		public int viptypeid = 0;
		public String nickname = "";
		public String avatar = "";
		public int faceid = 0;
		public int accountid = 0;

		public String getAvatar() {
			return this.avatar;
		}

		public String getNickname() {
			return this.nickname;
		}
	}

	public static class Input extends Common.FormInput {
		private Integer topicid;

		public void setTopicid(int topicid) {
			this.topicid = topicid;
		}
	}
}
