package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * The episode detail header's binding; views in the order the layout's binding names them
 * (b root, c description container, d duration, t release date, A foreground container,
 * B download, I play, L share, M seekbar, N title container, O title, P equalizer, Q header
 * baseline, S baseline spacer, U bottom spacer, V top spacer).
 */
public final class w20 {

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
    public final Object V;

    public w20(Object b, Object c, Object d, Object t, Object A, Object B, Object I, Object L, Object M, Object N,
               Object O, Object P, Object Q, Object S, Object U, Object V) {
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
        this.V = V;
    }

    /** The root view. */
    public final View f() {
        return (View) b;
    }
}
