package androidx.navigation.fragment;

import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * A LiveData observer made from a Kotlin function: onChanged(value) calls the function. Two
 * observers of the same function are equal, so removeObserver(new h_2(fn, k)) finds the one
 * registered earlier. The kind tells the call sites apart and takes no part in the behaviour.
 */
public final class h_2 implements Observer, FunctionAdapter {

    public final Function1 function;
    public final int kind;

    public h_2(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof Observer && other instanceof FunctionAdapter
                && Objects.equals(function, ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
