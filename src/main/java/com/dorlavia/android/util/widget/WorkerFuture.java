/*
 * Wraps a worker's callable so that when it completes, fails or is cancelled, a message with code
 * 1 and the worker goes to the shared handler.
 */
package com.dorlavia.android.util.widget;

import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class WorkerFuture extends FutureTask {

    WorkerFuture(AndroidWorker worker, Callable callable) {
        super(callable);
        this.worker = worker;
    }

    @Override
    protected final void done() {
        Message message = AndroidWorker.handler.obtainMessage(1, worker);
        message.sendToTarget();
    }

    private AndroidWorker worker;
}
