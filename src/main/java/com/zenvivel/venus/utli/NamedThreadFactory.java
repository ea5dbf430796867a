/*
 * Names pool threads "AsyncTask #1", "AsyncTask #2" and so on; the atomic counter keeps numbers
 * unique across threads.
 */
package com.zenvivel.venus.utli;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AsyncTask #" + threadCounter.getAndIncrement());
    }
}
