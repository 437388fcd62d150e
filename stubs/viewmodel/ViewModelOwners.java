package viewmodel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Stand-in for the lifecycle library's per-owner view model lookup (internal there): the provider of an owner's
 * view models.
 */
public final class ViewModelOwners {
    private ViewModelOwners() {
    }

    public static ViewModelProvider from(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner);
    }
}
