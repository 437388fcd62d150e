package tabs;

import android.os.Bundle;

/**
 * One page of the bottom bar as deep links use it: its bottom item, its start destination, and
 * navigation inside it.
 */
public interface TabHostFragment {
    int getMenuItemId();

    int getStartDestination();

    void navigate(int destinationId, Bundle args, boolean animated);
}
