package com.airbnb.lottie;

import java.util.concurrent.Callable;

/**
 * R8-merged Callable of the IOMB processor (not a Lottie class), by kind: 6 builds the library info or the
 * config path of a config, 7 the config of one event. The IOMB processing steps are not in the tree, so every
 * kind fails when called.
 */
public final class f_2 implements Callable<Object> {

    public final int kind;
    public final Object first;
    public final Object second;

    public f_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
        throw new UnsupportedOperationException("IOMB step " + this.kind + " is not available");
    }
}
