/*
 * Keeps the heartbeat going: each run pings and reschedules itself five minutes later.
 */
package com.zenvivel.venus.socket;

class HeartbeatPingTask implements Runnable {
    final HeartbeatSocketClient owner;

    HeartbeatPingTask(HeartbeatSocketClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.scheduleHeartbeat();
    }

}
