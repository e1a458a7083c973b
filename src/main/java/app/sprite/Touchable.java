/*
 * Read-only view of a sprite used in touch handling: visibility, index, kind and position.
 */
package app.sprite;

public interface Touchable
{
    boolean isVisible() ;

    int getIndex() ;

    int getKind() ;

    int getX() ;

    int getY() ;
}
