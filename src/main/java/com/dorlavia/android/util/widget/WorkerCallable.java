/*
 * Abstract Callable base that TaskCallable extends to run a worker's computation.
 */
package com.dorlavia.android.util.widget;

import java.util.concurrent.Callable;

abstract class WorkerCallable implements Callable {
    WorkerCallable() {
    }
}
