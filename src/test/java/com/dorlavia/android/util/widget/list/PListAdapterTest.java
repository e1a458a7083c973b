/*
 * Checks the background loading of PListAdapter: it shows a single pending row until loadItems
 * returns, then swaps in the loaded items, and a reset made while a load is still running must
 * discard that load's result. Results come back through the main looper, so both tests sleep
 * briefly and drain it in a bounded loop. onLoadError throws, so any load failure fails the test.
 */
package com.dorlavia.android.util.widget.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PListAdapterTest {

    @Test
    public void loadsItemsInTheBackgroundAndDropsThePendingRow() throws Exception {
        PListAdapter adapter = new PListAdapter(RuntimeEnvironment.getApplication()) {
            @Override
            protected List loadItems() {
                return Arrays.asList("one", "two");
            }

            @Override
            protected void onLoadError(Throwable error, boolean forceUpdate) {
                throw new AssertionError(error);
            }
        };

        // Before the load completes, the adapter reports one row, and that row is a PendingView.
        assertEquals(1, adapter.getCount());
        assertTrue(adapter.getView(0, null, null) instanceof PendingView);
        // Polls up to 200 times, 5 ms apart (about one second), and idles the main looper on each
        // pass so that posted results get applied.
        for (int i = 0; i < 200 && adapter.getCount() != 2; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, adapter.getCount());
        // Each row is a DefaultView whose first child is a TextView holding the item's text.
        DefaultView row = (DefaultView) adapter.getView(1, null, null);
        assertEquals("two", ((TextView) row.getChildAt(0)).getText().toString());
    }

    @Test
    public void aLoadStillRunningAtAResetAddsNothing() throws Exception {
        // release keeps loadItems blocked until after the reset; returned tells the test that the
        // load has handed back its list.
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch returned = new CountDownLatch(1);
        PListAdapter adapter = new PListAdapter(RuntimeEnvironment.getApplication()) {
            @Override
            protected List loadItems() {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                returned.countDown();
                return Arrays.asList("old");
            }

            @Override
            protected void onLoadError(Throwable error, boolean forceUpdate) {
                throw new AssertionError(error);
            }
        };

        // The test counts on this request for the pending row to start the blocked load before the
        // reset.
        adapter.getView(0, null, null);
        adapter.reset();
        release.countDown();
        // The main looper is drained, for 20 rounds, only after the list has been returned, so any
        // delivery posted by the stale load runs before the checks.
        returned.await();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The stale item never appears and hasMore is still set, so the state left by the reset
        // survives the late result.
        assertEquals(-1, adapter.getPosition("old"));
        assertTrue(adapter.hasMore.get());
    }
}
