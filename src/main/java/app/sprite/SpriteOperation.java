/*
 * A unit of work applied to the sprite manager on the operation queue's worker thread.
 */
package app.sprite;

public interface SpriteOperation
{
    void apply(final SpriteManager sprites) ;
}
