package app.sprite;

import java.util.TimerTask;

final class LoopTask extends TimerTask
{
    /**
     * Runs on every timer tick and posts its single update operation to the manager's operation
     * queue, which hands the work to that queue's worker thread.
     */
    private SpriteManager manager ;
    private UpdateOperation operation ;

    LoopTask(SpriteManager manager, UpdateOperation operation)
    {
        this.manager = manager ;
        this.operation = operation ;
    }

    @Override
    public final void run()
    {
        this.manager.operations.post(this.operation) ;
    }
}
