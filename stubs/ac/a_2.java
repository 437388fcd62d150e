/* Stand-in for a shrunk Balloon (com.skydoves:balloon) helper inlined in its overlay/body click listeners merged into app/listeners/ClickHandler kinds 1 and 2: tells the optional overlay click listener about the click. */
package ac;

import com.skydoves.balloon.OnBalloonOverlayClickListener;

public final class a_2 {
    private a_2() {}

    public static void z(Object listener) {
        if (listener instanceof OnBalloonOverlayClickListener) {
            ((OnBalloonOverlayClickListener) listener).onBalloonOverlayClick();
        }
    }
}
