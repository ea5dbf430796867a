/*
 * Runs when no ping reply arrived within 30 seconds. It stops the heartbeat and the socket, then
 * starts a new connection.
 */
package com.zenvivel.venus.socket;

class PingTimeoutTask implements Runnable {
    final HeartbeatSocketClient owner;

    PingTimeoutTask(HeartbeatSocketClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SocketClient.log(SocketClient.TAG, "socket ping timeout");
        SocketClient.log(SocketClient.TAG, "socket reconnect");
        owner.cancelHeartbeat();
        // stop() waits for the socket thread to end and clears it, so start3 then starts a new
        // one.
        owner.stop();
        owner.start3();
    }

}
