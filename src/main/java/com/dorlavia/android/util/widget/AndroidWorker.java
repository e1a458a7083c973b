package com.dorlavia.android.util.widget;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A task that computes a result on a background thread. It is started with
 * {@link #execute} and, once the computation is done, {@link #onPostExecute}
 * is called through the handler.
 */
public abstract class AndroidWorker {

    private static final BlockingQueue workQueue;
    private static final ThreadFactory threadFactory;
    private static final ThreadPoolExecutor executor;
    final static WorkerHandler handler;

    private volatile AndroidWorker.Status status;
    private final WorkerCallable callable;
    private final FutureTask future;

    static {
        // Holds at most 10 waiting tasks. Once 5 core threads are busy and the queue is full, the
        // pool grows to 128 threads. Beyond that, execute throws RejectedExecutionException.
        workQueue = new LinkedBlockingQueue(10);

        threadFactory = new WorkerThreadFactory();

        executor = new ThreadPoolExecutor(5, 128, 10L,
                TimeUnit.SECONDS, workQueue, threadFactory);

        // A no-argument Handler binds to the looper of the thread that first loads this class.
        // onPostExecute runs on that thread.
        handler = new WorkerHandler();
    }

    public enum Status {

        PENDING,
        RUNNING,
        FINISHED
    }

    public AndroidWorker() {
        status = Status.PENDING;
        callable = new TaskCallable(this);
        future = new WorkerFuture(this, callable);
    }

    /**
     * Called through the handler after {@link #doInBackground} has finished.
     * By default, does nothing.
     */
    protected void onPostExecute() {
    	
    }

    /**
     * Override this method to perform a computation on a background thread.
     *
     * @return A result, defined by the subclass of this task.
     */
    protected abstract Object doInBackground();

    /**
     * Runs on the handler's thread. The status becomes FINISHED only after onPostExecute returns.
     */
    final void finish() {
        onPostExecute();
        status = Status.FINISHED;
    }

    /**
     * Each instance runs once. A second call throws, whether the task is still running or already
     * done.
     */
    public final AndroidWorker execute(Object... obj) {
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                default:
                    break;
            }
        }
        status = Status.RUNNING;
        executor.execute(future);
        return this;
    }

    /**
     * Blocks until doInBackground returns. An exception it throws comes back wrapped in
     * ExecutionException.
     */
    public final Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }

}
