/*
 * Runs on a pool thread at background priority, logs the thread name, then returns doInBackground
 * called with the params that execute2 stored.
 */
package com.zenvivel.venus.utli;

import android.os.Process;

class WorkerCallable extends TaskWorker {

	final BackgroundTask owner;
	WorkerCallable(BackgroundTask owner) { this.owner = owner; }

	public Object call() {
		
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		CommonUtils.log("asynctask current thread name:"+Thread.currentThread().getName());
        return owner.doInBackground(super.params);
	}
}
