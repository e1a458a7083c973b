/*
 * Checks that operations posted to a SpriteManager's operation queue all run, in posting order, on
 * a thread named "sprite operations".
 */
package app.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpriteManagerTest {

    @Test
    public void postedOperationsRunInOrderOnTheOperationsThread() throws Exception {
        SpriteManager manager = new SpriteManager(new SpriteHost() { });
        // A copy-on-write list, because the operations add to it on another thread than the one
        // the test reads it on.
        final List<String> runs = new CopyOnWriteArrayList<>();
        // Counts down once per operation, so the test waits for all three to finish before reading
        // the list.
        final CountDownLatch done = new CountDownLatch(3);
        for (int i = 1; i <= 3; i++) {
            // Copied to a final local so that each anonymous operation captures its own number.
            final int number = i;
            manager.getOperations().post(new SpriteOperation() {
                @Override
                public void apply(SpriteManager sprites) {
                    runs.add(number + " " + Thread.currentThread().getName());
                    done.countDown();
                }
            });
        }

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("1 sprite operations", "2 sprite operations", "3 sprite operations"), runs);
    }
}
