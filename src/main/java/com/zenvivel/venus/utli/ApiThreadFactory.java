/*
 * Names each thread "api AsyncTask #n", numbering from 1 with an atomic counter so concurrent
 * calls never share a number.
 */
package com.zenvivel.venus.utli;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class ApiThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCounter = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable runnable) {
		return new Thread(runnable, "api AsyncTask #" + threadCounter.getAndIncrement());
	}

}
