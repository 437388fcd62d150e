/* Stand-in for FragmentNavigator's own access to its fragmentViewObserver (a private member of the served navigation-fragment), used by the navigator lambda merged into app/core/MultiCaseLambda kind 2. */
package androidx.navigation.fragment;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.navigation.NavBackStackEntry;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function1;

public final class FragmentNavigatorObservers {
    private FragmentNavigatorObservers() {}

    /** The observer the navigator attaches to the view lifecycle of the entry's fragment. */
    @SuppressWarnings("unchecked")
    public static LifecycleEventObserver viewObserver(FragmentNavigator navigator, NavBackStackEntry entry) {
        try {
            Field field = FragmentNavigator.class.getDeclaredField("fragmentViewObserver");
            field.setAccessible(true);
            return ((Function1<NavBackStackEntry, LifecycleEventObserver>) field.get(navigator)).invoke(entry);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
