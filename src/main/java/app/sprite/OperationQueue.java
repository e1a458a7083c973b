/*
 * Owns an unbounded blocking queue of sprite operations and the single thread that drains it. The
 * thread starts in the constructor, so operations can be posted at once, and they run in posting
 * order.
 */
package app.sprite;

import java.util.concurrent.LinkedBlockingQueue;

public class OperationQueue
{
    /**
     * Package-private so that OperationLoop can take from it directly.
     */
    LinkedBlockingQueue queue = new LinkedBlockingQueue() ;

    private volatile boolean running = false ;

    private Thread worker ;

    public OperationQueue(SpriteManager manager)
    {
        this.worker = new Thread(new OperationLoop(this, manager), "sprite operations") ;
        this.worker.start() ;
    }

    public final void post(SpriteOperation operation)
    {
        // offer on an unbounded LinkedBlockingQueue does not block, so callers such as the timer
        // thread never wait here.
        this.queue.offer(operation) ;
    }
}
