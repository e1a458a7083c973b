/*
 * Checks AndroidWorker's threading: doInBackground runs off the test thread and get returns its
 * result, onPostExecute runs on the main looper's thread, and a second execute throws
 * IllegalStateException.
 */
package com.dorlavia.android.util.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidWorkerTest {

    @Test
    public void worksInTheBackgroundFinishesOnTheMainThreadAndRunsOnce() throws Exception {
        // Atomic references carry each callback's thread across threads so that the test thread
        // sees it.
        final AtomicReference<Thread> background = new AtomicReference<>();
        final AtomicReference<Thread> finished = new AtomicReference<>();
        AndroidWorker worker = new AndroidWorker() {
            @Override
            protected Object doInBackground() {
                background.set(Thread.currentThread());
                return "done";
            }

            @Override
            protected void onPostExecute() {
                finished.set(Thread.currentThread());
            }
        };

        worker.execute();
        assertEquals("done", worker.get());
        // onPostExecute runs on the main looper, which Robolectric runs only when idled; the loop
        // idles it every 5 ms, up to 200 times (about one second), until the callback has run.
        for (int i = 0; i < 200 && finished.get() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Under Robolectric the test runs on the main looper thread, so the work must have run on
        // another thread.
        assertNotSame(Thread.currentThread(), background.get());
        assertSame(Looper.getMainLooper().getThread(), finished.get());
        try {
            worker.execute();
            fail("a second execute must be refused");
        } catch (IllegalStateException expected) {
        }
    }
}
