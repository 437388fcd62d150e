package androidx.navigation;

import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Stand-in for NavController's private addEntryToBackStack(destination, args, entry, restoredEntries)
 * (navigation-runtime 2.7), whose body app.ui.fragments.SponsoredModuleCallback's last kind holds
 * merged in (the back-stack restore callback). The library keeps the method private, so this calls it
 * by reflection.
 */
public final class NavControllerBackStack {

    private NavControllerBackStack() {
    }

    public static void addEntryToBackStack(NavController controller, NavDestination destination, Bundle args,
            NavBackStackEntry entry, List<NavBackStackEntry> restoredEntries) {
        try {
            Method method = NavController.class.getDeclaredMethod("addEntryToBackStack", NavDestination.class,
                    Bundle.class, NavBackStackEntry.class, List.class);
            method.setAccessible(true);
            method.invoke(controller, destination, args, entry, restoredEntries);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("NavController.addEntryToBackStack not reachable", e);
        }
    }
}
