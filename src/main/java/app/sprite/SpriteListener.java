package app.sprite;

/**
 * Told by SpriteManager.notifyListener when sprites change.
 */
public interface SpriteListener
{
    /**
     * Carries no details of what changed.
     */
    void onSpritesChanged() ;
}
