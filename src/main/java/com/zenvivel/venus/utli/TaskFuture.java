package com.zenvivel.venus.utli;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs a BackgroundTask's worker; when it ends, the result (what 1) or the cancellation (what 3)
 * goes to the task's handler on the main thread.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class TaskFuture<Result> extends FutureTask<Result> {

    final BackgroundTask task;

    TaskFuture(BackgroundTask task, TaskWorker worker) {
        super(worker);
        this.task = task;
    }

    @Override
    protected void done() {
        Result result = null;
        try {
            result = get();
        } catch (CancellationException e) {
            BackgroundTask.handler.obtainMessage(3, new TaskMessage(task, (Object[]) null)).sendToTarget();
            return;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        }
        BackgroundTask.handler.obtainMessage(1, new TaskMessage(task, result)).sendToTarget();
    }
}
