package com.zenvivel.venus.model.manual;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import com.zenvivel.venus.model.Common;

public class Packet {

	public static class AtMeMessage {
		public int commentid = 0;
		public String created = "";
		public int fid = 0;
		public int floor = 0;
		public int isat = 0;
		public int iscovered = 0;
		public String photo = "";
		public int questionid = 0;
		public int questiontype = 0;
		public String voice = "";
		public int voicetime = 0;
		public AtMeMessageVote vote = new AtMeMessageVote();
		// The @me list's row (AtMessageTable.saveAtMessage) and who mentioned me (its avatar).
		public String thread = "";
		public int threadtype = 0;
		public int targetid = 0;
		public int avatartype = 0;
		public String nickname = "";
		public String question = "";
		public int st = 0;
		public int atedcommentid = 0;
	}

	public static class AtMeMessageVote {
		public String color = "";
		@SerializedName("id")
		public int id_ = 0;
	}

	public static class CdnData {
		public String ip = "";
		public int ok = 0;
		public String t1 = "";
		public String t2 = "";

		public void setIp(String ip) {
			this.ip = ip;
		}

		public void setOk(int ok) {
			this.ok = ok;
		}

		public void setT1(String t1) {
			this.t1 = t1;
		}

		public void setT2(String t2) {
			this.t2 = t2;
		}
	}

	public static class GroupInfo {


		public static class MegGiftMsg {
			public ArrayList<Common.MegGift> meggifts = new ArrayList<Common.MegGift>();
		}
	}

	public static class JavaScriptData {
		public String imgurl = "";
		public String message = "";
		public int shareType = 0;
		public String title = "";
		public String url = "";
		public String voiceurl = "";
	}

	public static class PacketAP {
		public int accountid = 0;
		public String cookie = "";

		public void setAccountid(int accountid) {
			this.accountid = accountid;
		}

		public void setCookie(String cookie) {
			this.cookie = cookie;
		}
	}

	public static class PacketAR {
		public String authpayload = "";
		public int authtype = 0;
		public int packetid = 0;
		public String version = "";

		public void setAuthpayload(String authpayload) {
			this.authpayload = authpayload;
		}

		public void setAuthtype(int authtype) {
			this.authtype = authtype;
		}

		public void setPacketid(int packetid) {
			this.packetid = packetid;
		}

		public void setVersion(String version) {
			this.version = version;
		}
	}

	public static class PacketHeartbeat {
		public String timestamp = "";
		public int packetid = 0;

		public void setPacketid(int packetid) {
			this.packetid = packetid;
		}

		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}

		public String getTimestamp() {
			return this.timestamp;
		}
	}

	public static class PacketRsp {
		public int code = 0;
		public String msg = "";
		public int packetid = 0;

		public void setCode(int code) {
			this.code = code;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public void setPacketid(int packetid) {
			this.packetid = packetid;
		}

		public int getCode() {
			return this.code;
		}
	}

	public static class ReportvisitAd {
		public String anno = "";
		public int from = 0;
		public int gtype = 0;
		public int pos = 0;

		public void setAnno(String anno) {
			this.anno = anno;
		}

		public void setFrom(int from) {
			this.from = from;
		}

		public void setGtype(int gtype) {
			this.gtype = gtype;
		}

		public void setPos(int pos) {
			this.pos = pos;
		}
	}

	public static class ReportvisitMessage {
		public int smt = 0;
		public String thread = "";

		public void setSmt(int smt) {
			this.smt = smt;
		}

		public void setThread(String thread) {
			this.thread = thread;
		}
	}

	public static class SystemMessage extends Common.MessagePayload {
		public SystemMessageAnn ann = new SystemMessageAnn();
		public String cd = "";
		public String jumpinfo = "";
		public String msg = "";
		public int status = 0;
		public int type = 0;
	}

	public static class SystemMessageAnn {
		public String image = "";
		public int fmid = 0;
		public String nickname = "";
		public int gtype = 0;
		public int questionid = 0;
		public int inviteid = 0;
		public int itemtid = 0;
		public int accountid = 0;
		public int voicetime = 0;
		public int isvip = 0;
		public int medalid = 0;
		public String name = "";
		public String avatar = "";
		public int requestid = 0;
		public int questiontype = 0;
		public int contentsid = 0;
		public String photo = "";
		public String voice = "";
	}

	public static class TMessage {
		public int faceid = 0;
		public String faceurl = "";
		public int giftcount = 0;
		public int giftid = 0;
		public String giftimg = "";
		public String giftname = "";
		public String msg = "";
		public String photo = "";
		public String photo_s = "";
		public String voice = "";
		public int voicetime = 0;
	}
}
