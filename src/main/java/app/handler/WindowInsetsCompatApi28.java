/*
 * Adds display-cutout support on top of the shared insets wrapper around platform WindowInsets. It
 * exposes the platform cutout as a compat object, consumes the cutout into a new wrapper, and
 * defines equality over both the wrapped platform insets and the root-view insets.
 */
package app.handler;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class WindowInsetsCompatApi28 extends WindowInsetsCompatBase {
    public WindowInsetsCompatApi28(WindowInsetsCompat compat, WindowInsetsCompatApi28 other) {
        super(compat, other);
    }

    public WindowInsetsCompatApi28(WindowInsetsCompat compat, WindowInsets insets) {
        super(compat, insets);
    }

    @Override
    public WindowInsetsCompat consumeDisplayCutout() {
        return WindowInsetsCompat.wrap(null, platformInsets.consumeDisplayCutout());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsCompatApi28)) {
            return false;
        }
        WindowInsetsCompatApi28 other = (WindowInsetsCompatApi28) obj;
        return Objects.equals(this.platformInsets, other.platformInsets) && Objects.equals(rootViewInsets, other.rootViewInsets);
    }

    @Override
    public DisplayCutoutCompat getDisplayCutout() {
        // When the platform insets have no cutout, this returns null rather than an empty wrapper.
        DisplayCutout displayCutout = platformInsets.getDisplayCutout();
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutCompat(displayCutout);
    }

    @Override
    public int hashCode() {
        // Hashes only the platform insets; this agrees with equals, since equal objects always
        // have equal platform insets.
        return platformInsets.hashCode();
    }
}
