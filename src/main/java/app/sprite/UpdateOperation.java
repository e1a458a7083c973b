package app.sprite;

/**
 * Periodic update posted by the timer; disabled layers are skipped.
 */
final class UpdateOperation implements SpriteOperation
{
    @Override
    public final void apply(SpriteManager sprites)
    {
        for (SpriteLayer layer : (Iterable<SpriteLayer>) sprites)
        {
            if (layer.isEnabled())
            {
                // Sprites of enabled layers are walked without being acted on
                for (Object sprite : layer)
                {
                }
            }
        }
    }
}
