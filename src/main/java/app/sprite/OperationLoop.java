/*
 * Worker body for the operation queue. It blocks on the shared queue and applies each operation to
 * the sprite manager on this one thread, in arrival order. It stops only when interrupted.
 */
package app.sprite;

import java.util.logging.Level;
import java.util.logging.Logger;

final class OperationLoop implements Runnable
{
    private OperationQueue queue ;
    private SpriteManager sprites ;

    OperationLoop(OperationQueue queue, SpriteManager sprites)
    {
        this.queue = queue ;
        this.sprites = sprites ;
    }

    @Override
    public final void run()
    {
        while (true)
        {
            try
            {
                // take blocks until an operation arrives, and any exception other than an
                // interrupt thrown by apply ends this loop and its thread.
                SpriteOperation op = (SpriteOperation) this.queue.queue.take() ;

                op.apply(this.sprites) ;
            }
            catch (InterruptedException ex)
            {
                Logger.getLogger(OperationQueue.class.getName()).log(Level.SEVERE, null, ex) ;
                // An interrupt while waiting ends the worker for good; later posts are queued but
                // never applied.
                break ;
            }
        }
    }
}
