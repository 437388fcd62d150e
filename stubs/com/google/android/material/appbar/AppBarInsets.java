/* Stand-in for AppBarLayout's own window-insets listener (material internals; the fields it updates are private in the served material 1.12): hands the insets to the bar's package-private onWindowInsetChanged, which keeps them when the bar fits system windows and redoes layout when they change. Used by app/wrap/MultiDelegate kind 3. */
package com.google.android.material.appbar;

import androidx.core.view.WindowInsetsCompat;

public final class AppBarInsets {
    private AppBarInsets() {}

    public static WindowInsetsCompat onWindowInsetChanged(AppBarLayout appBarLayout, WindowInsetsCompat insets) {
        return appBarLayout.onWindowInsetChanged(insets);
    }
}
