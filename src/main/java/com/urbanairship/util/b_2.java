package com.urbanairship.util;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

import di.provider.ProviderBinding;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.UndeliveredElementException;

/**
 * Small helpers the app's code calls under this shrunk name: argument and state checks, a view
 * margin reset, a random id provider, the font-scale flag and the undelivered-element handler of
 * channels.
 */
public final class b_2 {

    /** Whether the system font scale can still be read; cleared once it was found missing. */
    public static boolean b = true;

    /** Hands out a new random id on each get(). */
    public static final ProviderBinding<String> h = () -> UUID.randomUUID().toString();

    private b_2() {
    }

    /** Throws IllegalArgumentException with message when expression is false. */
    public static void j(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** Throws IllegalStateException with message when not called on the main thread. */
    public static void m(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** Returns value; throws IllegalArgumentException when it is null or empty. */
    public static String n(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** Returns reference; throws NullPointerException when it is null. */
    public static <T> T q(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** Returns reference; throws NullPointerException with message when it is null. */
    public static <T> T r(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Sets all margins of view to zero. */
    public static void z(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.setMargins(0, 0, 0, 0);
            margins.setMarginStart(0);
            margins.setMarginEnd(0);
            view.setLayoutParams(margins);
        }
    }

    /**
     * Runs the undelivered-element handler on element. A failure is added to exception when one is
     * given, else returned as a new UndeliveredElementException; null when the handler succeeded.
     */
    @SuppressWarnings("unchecked")
    public static UndeliveredElementException h(Object handler, Object element, UndeliveredElementException exception) {
        try {
            ((Function1<Object, ?>) handler).invoke(element);
        } catch (Throwable t) {
            if (exception != null && exception.getCause() != t) {
                exception.addSuppressed(t);
            } else {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, t);
            }
        }
        return exception;
    }
}
