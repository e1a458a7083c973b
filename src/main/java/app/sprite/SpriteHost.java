package app.sprite;

/**
 * What a SpriteManager is created for.
 */
public interface SpriteHost
{
}
