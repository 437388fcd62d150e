/* Stand-in for NavigationBarView's access to its own item-selected listener (a private field of the served material 1.12), used by the bar's menu callback merged into app/wrap/MultiDelegate. */
package bottomnav;

import com.google.android.material.navigation.NavigationBarView;

import java.lang.reflect.Field;

public final class NavigationBarListeners {
    private NavigationBarListeners() {}

    /** The listener set with setOnItemSelectedListener, or null. */
    public static NavigationBarView.OnItemSelectedListener selectedListener(NavigationBarView view) {
        try {
            Field field = NavigationBarView.class.getDeclaredField("selectedListener");
            field.setAccessible(true);
            return (NavigationBarView.OnItemSelectedListener) field.get(view);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
