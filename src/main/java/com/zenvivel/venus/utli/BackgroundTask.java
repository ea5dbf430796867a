/*
 * Runs work in the style of Android's AsyncTask. execute2 moves the task from PENDING to RUNNING
 * and calls onPreExecute on the calling thread. It then stores the params in the worker and hands
 * the future to a shared pool, where WorkerCallable calls doInBackground. TaskHandler delivers
 * finish, onProgressUpdate and onCancelled from posted TaskMessages, and finish marks the task
 * FINISHED, so an instance runs once.
 */
package com.zenvivel.venus.utli;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unchecked")
public abstract class BackgroundTask<Params, Progress, Result> {
    private static final BlockingQueue<Runnable> _poolQueue;
    private static final ThreadFactory _threadFactory;
    private static final ThreadPoolExecutor _executor;
    /**
     * Volatile so a status written on one thread is seen by whichever thread calls execute2 next.
     */
    private volatile TaskStatus _status;
    private final TaskWorker<Params, Result> worker;
    private final FutureTask<Result> _future;

    static {
        // Holds at most 10 waiting tasks; only once it is full does the pool grow past its 5 core
        // threads.
        _poolQueue = new LinkedBlockingQueue<Runnable>(10);
        _threadFactory = new NamedThreadFactory();
        // Example: with 5 busy core threads the next 10 tasks wait in the queue and the 16th
        // starts a sixth thread; with 128 threads busy and 10 queued, the oldest queued task is
        // dropped silently to admit the new one.
        _executor = new ThreadPoolExecutor(
        		5, 128, 1, 
        		TimeUnit.SECONDS, 
        		_poolQueue, 
        		_threadFactory, 
        		new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * Created during class initialization, so it binds to the Looper of the thread that first
     * loads this class.
     */
    static final TaskHandler handler = new TaskHandler();

    /**
     * Create a task.
     */
    public BackgroundTask() {
        this._status = TaskStatus.PENDING;
        this.worker = new WorkerCallable(this);
        this._future = new TaskFuture(this, worker);
    }

    /**
     * Runs before {@link #doInBackground}.
     *
     * @see #onPostExecute
     * @see #doInBackground
     */
    protected void onPreExecute() {
    }


    protected abstract Result doInBackground(Params... params);


    protected void onPostExecute(Result result) {
    }


    protected void onProgressUpdate(Progress... values) {
    }

    
    protected void onCancelled() {
    }

    /**
     * Returns <tt>true</tt> if this task was cancelled before it completed normally.
     */
    public final boolean isCancelled() {
        return this._future.isCancelled();
    }

    /**
     * Executes the task.
     */
    public final BackgroundTask<Params, Progress, Result> execute2(Params... params) {
        if (_status != TaskStatus.PENDING) {
            switch (_status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:" + " the task has already been executed "
                            + "(a task can be executed only once)");
                default:
            }
        }

        // Set before onPreExecute, so a second execute2 call made from inside it throws.
        this._status = TaskStatus.RUNNING;
        onPreExecute();

        // Written before submission; handing the future to the executor makes the params visible
        // to the pool thread.
        worker.params = params;
        getExecutor().execute(_future);
        return this;
    }

    void finish(Result result) {
        // A cancelled task still gets onPostExecute, but with null instead of its result.
        onPostExecute(isCancelled() ? null : result);
        this._status = TaskStatus.FINISHED;
    }

    /**
     * Returns the executor that runs the task.
     */
    protected Executor getExecutor() {
        return _executor;
    }
}
