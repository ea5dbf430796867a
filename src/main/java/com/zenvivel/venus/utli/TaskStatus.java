package com.zenvivel.venus.utli;

/**
 * Indicates the current status of the task execution.
 */
public enum TaskStatus {

    /**
     * Indicates that the task is pending execution.
     */
    PENDING,
    
    /**
     * Indicates that the task is running.
     */
    RUNNING,
    
    /**
     * Indicates that the task has finished.
     */
    FINISHED
}
