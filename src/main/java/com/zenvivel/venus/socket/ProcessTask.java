/*
 * A Callable that, when run (as on PacketProcessor), returns the result of its owner's dispatch.
 */
package com.zenvivel.venus.socket;

import java.util.concurrent.Callable;

class ProcessTask implements Callable {
    final PacketReceiver owner;
    ProcessTask(PacketReceiver owner) {
        this.owner = owner;
    }
    @Override
    public Object call() {
        return runTask();
    }

    public Integer runTask() {
        return owner.dispatch();
    }
}
