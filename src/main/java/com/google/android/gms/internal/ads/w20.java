package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * The episode detail header's binding; views in the order the layout's binding names them
 * (a root, b description container, c duration, d release date, t foreground container,
 * A download, B play, I share, L seekbar, M title container, N title, O equalizer, P header
 * baseline, Q baseline spacer, S bottom spacer, U top spacer).
 */
public final class w20 {

    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object t;
    public final Object A;
    public final Object B;
    public final Object I;
    public final Object L;
    public final Object M;
    public final Object N;
    public final Object O;
    public final Object P;
    public final Object Q;
    public final Object S;
    public final Object U;

    public w20(Object a, Object b, Object c, Object d, Object t, Object A, Object B, Object I, Object L, Object M,
               Object N, Object O, Object P, Object Q, Object S, Object U) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.t = t;
        this.A = A;
        this.B = B;
        this.I = I;
        this.L = L;
        this.M = M;
        this.N = N;
        this.O = O;
        this.P = P;
        this.Q = Q;
        this.S = S;
        this.U = U;
    }

    /** The root view. */
    public final View f() {
        return (View) a;
    }
}
