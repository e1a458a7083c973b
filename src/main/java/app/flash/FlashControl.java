package app.flash;

/**
 * Switches a light on and off.
 */
public interface FlashControl
{
    /**
     * Called when the light is no longer needed.
     */
    void release() ;

    /**
     * Takes the wanted state rather than toggling, so callers need not track the current one.
     */
    void setOn(boolean on) ;

    void prepare() ;
}
