/*
 * Runs submitted Callables one at a time, in the order received, on a single background thread
 * named "Packet Process". The constructor starts that thread, so building the object is enough;
 * submit only enqueues.
 */
package com.zenvivel.venus.socket;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

public class PacketProcessor implements Runnable {

    private BlockingQueue<Callable<Integer>> taskQueue;
    private Thread thread;

    public PacketProcessor() {
        taskQueue = new LinkedBlockingQueue<Callable<Integer>>();
        thread = new Thread(this, "Packet Process");
        thread.start();
    }

    public void submit(Callable<Integer> c) {
        // The queue has no capacity limit, so offer doesn't drop tasks.
        taskQueue.offer(c);
    }

    @Override
    public void run() {
        while (true) {
            try {
                // take blocks until a task is queued, so the idle thread doesn't spin.
                Callable<Integer> callable = taskQueue.take();
                if (callable != null) {
                    callable.call();
                }
            } catch (Exception e) {
                // Any exception, including an interrupt, is printed and the loop goes on, so one
                // failing task doesn't stop later ones and the thread never exits.
                e.printStackTrace();
            }

        }
    }
}
