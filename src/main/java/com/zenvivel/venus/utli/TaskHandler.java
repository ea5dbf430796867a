/*
 * Dispatches a TaskMessage on the handler's thread: what 1 finishes the task with the first
 * result, 2 passes all results to onProgressUpdate, and 3 calls onCancelled.
 */
package com.zenvivel.venus.utli;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {
    public void handleMessage(Message msg) {
        TaskMessage message = (TaskMessage) msg.obj;
        switch (msg.what) {
            case 1:
                message.task.finish(message.results[0]);
                break;
            case 2:
                message.task.onProgressUpdate(message.results);
                break;
            case 3:
                message.task.onCancelled();
                break;
            default:
                break;
        }
    }
}
