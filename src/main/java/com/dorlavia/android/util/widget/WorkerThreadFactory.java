/*
 * Hands the worker pool new threads, numbered in the order they are made, starting at 1.
 */
package com.dorlavia.android.util.widget;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the worker pool's threads "AndroidWorker #n".
 */
final class WorkerThreadFactory implements ThreadFactory {

	private final AtomicInteger count = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable runnable) {
		// getAndIncrement keeps the numbers distinct when threads are made concurrently.
		return new Thread(runnable, "AndroidWorker #" + count.getAndIncrement());
	}
}
