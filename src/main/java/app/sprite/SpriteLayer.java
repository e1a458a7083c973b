/*
 * Ordered, duplicate-free set of sprites with an enabled flag that starts out true. Iteration
 * follows insertion order.
 */
package app.sprite;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class SpriteLayer implements Iterable
{
    private final LinkedHashSet sprites = new LinkedHashSet() ;

    private boolean enabled = true ;

    public final boolean isEnabled()
    {
        return enabled ;
    }

    public final void clearSprites()
    {
        sprites.clear() ;
    }

    @Override
    public final Iterator iterator()
    {
        return sprites.iterator() ;
    }
}
