/*
 * Builds the JSON text of outgoing socket packets: an auth request, an acknowledgement and a
 * heartbeat. Auth requests and heartbeats draw ids from one static counter that starts at 1. An
 * acknowledgement reuses the serial number it answers.
 */
package com.zenvivel.venus.socket;

import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.utli.CommonUtils;

public class PacketFactory {
    private static int packetId = 1;

    public static String buildAuthRequest(int accountId, String cookie) {
        Packet.PacketAR packet = new Packet.PacketAR();
        packet.setPacketid(nextPacketId());
        packet.setVersion("v1.0.0");
        packet.setAuthtype(0);
        Packet.PacketAP authPayload = new Packet.PacketAP();
        authPayload.setAccountid(accountId);
        authPayload.setCookie(cookie);
        // The auth payload is serialized on its own and stored as a string field, so the outer
        // JSON carries it as nested JSON text.
        packet.setAuthpayload(CommonUtils.toJson(authPayload));
        return CommonUtils.toJson(packet);
    }

    public static String buildResponse(int serialNo) {
        Packet.PacketRsp packet = new Packet.PacketRsp();
        // The acknowledgement echoes the received serial number rather than taking a new id, so
        // the peer can match it.
        packet.setPacketid(serialNo);
        packet.setCode(0);
        packet.setMsg("Success");
        return CommonUtils.toJson(packet);
    }

    public static String buildHeartbeat() {
        Packet.PacketHeartbeat packet = new Packet.PacketHeartbeat();
        packet.setPacketid(nextPacketId());
        packet.setTimestamp(String.valueOf(System.currentTimeMillis()));
        return CommonUtils.toJson(packet);
    }

    /**
     * The counter is shared by auth and heartbeat packets, so their ids interleave: an auth built
     * first gets 1 and the next heartbeat gets 2.
     */
    private static int nextPacketId() {
        return packetId++;
    }
}
