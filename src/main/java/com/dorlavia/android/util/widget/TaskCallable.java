/*
 * Runs the worker's doInBackground on the pool thread after lowering that thread's priority to 10,
 * the background level.
 */
package com.dorlavia.android.util.widget;

import android.os.Process;

final class TaskCallable extends WorkerCallable {

    TaskCallable(AndroidWorker worker) {
        this.worker = worker;
    }

    @Override
    public final Object call() {
        Process.setThreadPriority(10);
        return worker.doInBackground();
    }

    private AndroidWorker worker;
}
