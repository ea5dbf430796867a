package com.zenvivel.venus.socket;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Handles one frame from the socket server on the shared packet thread. Frame types: 4 ping
 * reply, 6 auth reply ({"packetid","code","msg"}; code other than 0 is an auth failure), 5 kick
 * off (the account logged in elsewhere), 8 notice ({"packetid","type","count","rid","message"},
 * acknowledged with buildResponse and handed on as a bundle: types 29 and 30 as events, the
 * others as results).
 */
class PacketReceiver {

	static final byte TYPE_KICKOFF = 5;
	static final byte TYPE_NOTICE = 8;

	private static PacketProcessor processor;

	private NetService service;
	private HeartbeatSocketClient client;
	private int accountId;
	private byte type;
	private byte format;
	private String body;

	public void setService(NetService service) {
		this.service = service;
	}

	public void receive(HeartbeatSocketClient client, int accountId, byte type, byte format, String body) {
		this.client = client;
		this.accountId = accountId;
		this.type = type;
		this.format = format;
		this.body = body;
		synchronized (PacketReceiver.class) {
			if (processor == null) {
				processor = new PacketProcessor();
			}
		}
		processor.submit(new ProcessTask(this));
	}

	public Integer dispatch() {
		CommonUtils.logWithTag("Socket", "dispatch type:" + type + " format:" + format + " account:" + accountId);
		switch (type) {
		case 4:
			client.onPingReceived(CommonUtils.fromJson(body, Packet.PacketHeartbeat.class));
			break;
		case 6:
			Packet.PacketRsp rsp = CommonUtils.fromJson(body, Packet.PacketRsp.class);
			if (rsp == null || rsp.getCode() != 0) {
				service.onStatus(-1);
			}
			break;
		case TYPE_KICKOFF:
			service.onStatus(-2);
			break;
		case TYPE_NOTICE:
			JsonObject notice = JsonParser.parseString(body).getAsJsonObject();
			client.send2(TYPE_NOTICE, (byte) 0, PacketFactory.buildResponse(notice.get("packetid").getAsInt()));
			Bundle bundle = new Bundle();
			int noticeType = notice.get("type").getAsInt();
			bundle.putInt("type", noticeType);
			if (notice.has("count")) {
				bundle.putInt("count", notice.get("count").getAsInt());
			}
			if (notice.has("rid")) {
				bundle.putInt("rid", notice.get("rid").getAsInt());
			}
			if (notice.has("message")) {
				bundle.putString("message", notice.get("message").getAsString());
			}
			if (noticeType == 29 || noticeType == 30) {
				service.onEvent(bundle);
			} else {
				service.onResult(bundle);
			}
			break;
		default:
			break;
		}
		return Integer.valueOf(type);
	}
}
