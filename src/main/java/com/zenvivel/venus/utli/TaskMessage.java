/*
 * Pairs a task with the varargs payload that a TaskHandler message carries.
 */
package com.zenvivel.venus.utli;

class TaskMessage<Data> {
	final BackgroundTask task;
    final Data[] results;
    
	TaskMessage(BackgroundTask task, Data ... results) {
		this.task = task;
		this.results = results;
	}
}
