/*
 * Runs every subclass task on one static pool of two threads, named by ApiThreadFactory and
 * returned from getExecutor.
 */
package com.zenvivel.venus.utli;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class BaseExecutorTask extends BackgroundTask<String, String, Integer> {

	private static final ThreadFactory threadFactory2 = new ApiThreadFactory();
	private static final Executor executor2 = Executors.newFixedThreadPool(2, threadFactory2);

	@Override
	protected Executor getExecutor() {
		return executor2;
	}
}
