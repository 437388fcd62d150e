/*
 * A shared single INSTANCE acts as a one-argument Kotlin function that turns an arguments Bundle
 * into an ActionModuleFragment.
 */
package app.ui.fragments2;

import android.os.Bundle;

import app.ui.fragments.ActionModuleFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ActionModuleFragmentFactory extends FunctionReferenceImpl implements Function1 {
    public static final ActionModuleFragmentFactory INSTANCE = new ActionModuleFragmentFactory();

    public ActionModuleFragmentFactory() {
        // Arity 1, the owner class, the name and the signature string only describe the reference;
        // invoke does not read them.
        super(1, ActionModuleFragment.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/ActionModuleFragment;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        // Delegates to newInstance; a non-Bundle argument throws ClassCastException at the cast,
        // while null passes it.
        return ActionModuleFragment.newInstance((Bundle) o);
    }
}
