/*
 * Lazily reads one navigation argument from the fragment's arguments, chosen by mode. Mode 0
 * returns the nav host id, mode 1 the required host-check string list, and any other value the
 * start destination. Each invoke reads requireArguments again, so it throws while the fragment has
 * no arguments.
 */
package app.ui.fragments;

import android.os.Bundle;

public final class NavArgsSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;

    public NavArgsSupplier(NavigationPageFragment navigationPageFragment, int i10) {
        super(0);
        this.mode = i10;
        this.fragment = navigationPageFragment;
    }

    /**
     * Mode 0 reads the host id and every other mode reads the start id. A missing key yields 0
     * from Bundle.getInt.
     */
    public final Integer readNavArg() {
        Integer num;
        switch (this.mode) {
            case 0:
                Bundle requireArguments = this.fragment.requireArguments();
                return Integer.valueOf(requireArguments.getInt("BUNDLE_KEY_NAV_HOST_ID"));
            default:
                Bundle requireArguments2 = this.fragment.requireArguments();
                num = Integer.valueOf(requireArguments2.getInt("BUNDLE_KEY_NAV_START"));
                break;
        }
        return num;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.mode) {
            case 0:
                obj = readNavArg();
                break;
            case 1:
                Bundle requireArguments = this.fragment.requireArguments();
                obj = requireArguments.getStringArrayList("BUNDLE_KEY_HOST_CHECK");
                // A missing list fails here, at read time, instead of reaching the caller as null.
                app.di.Preconditions.checkNotNull(obj);
                break;
            default:
                obj = readNavArg();
                break;
        }
        return obj;
    }

    public final NavigationPageFragment fragment;
}
