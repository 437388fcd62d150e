// Stand-in for an Airship layout container view (Airship is not served by the registry), under the
// shrunk name the app's code uses; written from the callers: a constraint layout that keeps, per
// child id, whether the child takes the window insets itself (W) and the child's padding (a0).
package com.urbanairship.android.layout.view;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public class d_2 extends ConstraintLayout {

    /** Children (by id) that consume the window insets themselves. */
    public final SparseBooleanArray W = new SparseBooleanArray();
    /** The padding of each child (by id). */
    public final SparseArray<Object> a0 = new SparseArray<>();

    public d_2(@NonNull Context context) {
        super(context);
    }
}
