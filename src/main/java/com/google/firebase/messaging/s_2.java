package com.google.firebase.messaging;

import android.view.View;

/**
 * A small view binding shared by several layouts; views in the order the layout's binding names
 * them (b root, c, d, t). kind: 15 module list with toolbar (c toolbar binding, d modules
 * container, t scroll view), 16 tag list section (c separator, d title, t subtitle), 17 sleep timer
 * seek bar (c max, d min, t progress).
 */
public final class s_2 {

    public final int kind;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object t;

    public s_2(Object b, Object c, Object d, Object t, int kind) {
        this.kind = kind;
        this.b = b;
        this.c = c;
        this.d = d;
        this.t = t;
    }

    /** The root view. */
    public final View f() {
        return (View) b;
    }
}
