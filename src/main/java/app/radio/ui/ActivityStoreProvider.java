/*
 * Supplies the given activity's ViewModelStore lazily: the store is read only when invoke is
 * called, not when the provider is built.
 */
package app.radio.ui;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import functions.NoArgFunction;

public final class ActivityStoreProvider extends Lambda implements NoArgFunction {
    public final ComponentActivity activity$delegate;

    public ActivityStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity$delegate = componentActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity$delegate.getViewModelStore();
    }
}
