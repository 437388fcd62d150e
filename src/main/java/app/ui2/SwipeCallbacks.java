/*
 * Receives drag moves as from and to positions, and swipes as a single position.
 */
package app.ui2;

public interface SwipeCallbacks
{
    void onMoved( int originalPosition, int targetPosition );

    void onSwiped( int originalPosition );
}
