/*
 * Keeps the sprite layers, starting with one default layer, and drives their periodic update. The
 * constructor creates the operation queue with its worker thread; a daemon timer then posts an
 * update operation every 50 ms. Touch handling tags each touch point with the sprite bound to it
 * and keeps a dragged sprite across events while drag is on. updateLayers reports whether any
 * sprite is visible and empties the removed set. The listener hears of changes only when
 * notifyListener is called.
 */
package app.sprite;

import android.graphics.Point;

import com.dorlavia.android.util.touch.TouchPoint;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;

public final class SpriteManager implements Iterable
{
    private SpriteListener listener ;

    private boolean dragEnabled = true ;

    private final LinkedHashSet layers = new LinkedHashSet() ;

    private SpriteLayer defaultLayer ;

    final OperationQueue operations;

    public SpriteManager(SpriteHost host)
    {
        this.defaultLayer = new SpriteLayer() ;

        layers.add(this.defaultLayer) ;

        // Created before the timer starts, because each tick posts through this field.
        this.operations = new OperationQueue(this) ;

        startTimer();
    }

    private void startTimer()
    {
        // The true argument makes the timer thread a daemon, so it does not keep the process
        // alive.
        Timer timer = new Timer("sprite loop", true);

        UpdateOperation action = new UpdateOperation();

        // The first tick runs at once and the rest follow every 50 ms, 20 per second; schedule is
        // fixed-delay, so a late tick pushes later ones back.
        timer.schedule(new LoopTask(this, action), 0L, 50L);
    }

    private final LinkedBlockingQueue queue =
            new LinkedBlockingQueue() ;

    /**
     * Returned live by getRemoved and emptied by updateLayers.
     */
    private final HashSet removed = new HashSet() ;

    private final HashSet added = new HashSet() ;
    private final HashSet modified = new HashSet() ;

    private final Point cursorPosition = new Point();
    private final HashMap touchTracks = new HashMap() ;

    // No sprite is ever picked: the walk finds none and null is recorded in the removed set
    private Touchable pickSprite()
    {
        Iterator layersIterator = this.layers.iterator();

        while (layersIterator.hasNext())
        {
            SpriteLayer layer = (SpriteLayer) layersIterator.next() ;
            Iterator iterator = layer.iterator();

            while (iterator.hasNext())
            {
                iterator.next() ;
            }
        }

        this.removed.add(null) ;

        return null;
    }

    public final void setListener(final SpriteListener listener)
    {
        this.listener = listener ;
    }

    public final boolean updateLayers()
    {
        boolean visible = false ;

        Iterator layersIterator = this.layers.iterator();

        while (layersIterator.hasNext())
        {
            final SpriteLayer layer = (SpriteLayer) layersIterator.next() ;
            final Iterator iterator = layer.iterator();

            while (iterator.hasNext())
            {
                // Every sprite in every layer has to implement Touchable, or this cast throws.
                final Touchable sprite = (Touchable) iterator.next() ;

                // Once any sprite is visible the result stays true, yet the loop still walks all
                // remaining sprites.
                visible |= sprite.isVisible() ;
            }
        }

        // Clearing here means the removed set holds only entries added since the last update.
        this.removed.clear() ;

        return visible ;
    }

    public final boolean handleTouches(boolean down, TouchPoint[] touches)
    {
        for (TouchPoint touch : touches)
        {
            // Null entries in the array are skipped; a null array itself would throw.
            if (touch == null)
                continue ;

            Touchable hitSprite = this.pickSprite() ;

            boolean dragging = false ;
            // The data stored on a touch point carries the sprite bound on a previous event, so a
            // drag keeps its sprite even when the pick finds none.
            Touchable draggedSprite = (Touchable) touch.getData();

            if ((this.dragEnabled) && (draggedSprite != null)) {

                hitSprite = draggedSprite;

                dragging = true;
            }

            if ((hitSprite != null) && (down))
                System.out.println("---- TouchEvent DOWN " + hitSprite.getX() + " " + hitSprite.getY());

            // Storing the result lets the next event for this touch see it as the dragged sprite;
            // with no hit and no earlier sprite, null is stored.
            touch.setData(hitSprite);

            System.out.println("\ndrag:" + dragging + " 1:" + (hitSprite == null ? "null" : hitSprite.isVisible()) + ' ' + (hitSprite == null ? "null" : hitSprite.getX()) + ' ' + (hitSprite == null ? "null" : hitSprite.getY()) + " xDiff:" + 0 + " yDiff:" + 0);
        }

        // Returns false in every case.
        return false ;
    }

    public final void processLayers()
    {
        Iterator layersIterator = this.layers.iterator();

        while (layersIterator.hasNext())
        {
            SpriteLayer layer = (SpriteLayer) layersIterator.next() ;
            Iterator iterator = layer.iterator();

            while (iterator.hasNext())
            {
                iterator.next() ;
            }
        }
    }

    public final void clearLayers()
    {
        Iterator layersIterator = this.layers.iterator();

        while (layersIterator.hasNext())
        {
            SpriteLayer layer = (SpriteLayer) layersIterator.next() ;

            layer.clearSprites();
        }
    }

    public final HashSet getRemoved()
    {
        // The set itself is returned, so callers see later additions and the clear done by
        // updateLayers.
        return this.removed;
    }

    public final SpriteLayer getDefaultLayer()
    {
        return this.defaultLayer ;
    }

    public final void notifyListener()
    {
        // Nothing happens when no listener has been set.
        if (this.listener != null)
            this.listener.onSpritesChanged() ;
    }

    public final OperationQueue getOperations()
    {
        return this.operations;
    }

    @Override
    public final Iterator iterator()
    {
        // Layers come out in the order they were added, so the default layer comes first.
        return this.layers.iterator() ;
    }
}
