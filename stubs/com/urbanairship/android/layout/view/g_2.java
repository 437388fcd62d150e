// Stand-in for an Airship layout view that can be switched on and off (Airship is not served by the
// registry), under the shrunk name the app's code uses; written from the callers (setEnabled).
package com.urbanairship.android.layout.view;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class g_2 extends FrameLayout {

    public g_2(@NonNull Context context) {
        super(context);
    }
}
