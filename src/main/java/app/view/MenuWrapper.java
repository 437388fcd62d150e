/*
 * Wraps support menu items and sub-menus lazily, caching each wrapper in a SimpleMap keyed by the
 * wrapped object so that repeated calls return the same instance. The caches are created on first
 * use, and the Context given to the constructor is passed to every wrapper created. Static helpers
 * compare a set with any object and trim a map's keys down to a collection. toArray copies
 * elements obtained from the abstract getElement into an array, following the usual collection
 * toArray rules.
 */
package app.view;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import collection.MenuCollection;
import collection.SimpleMap;
import data.EntrySource;

public abstract class MenuWrapper {
    /**
     * Declared as Object and cast at each use; wrapSubMenu stores its SimpleMap cache here.
     */
    public Object subMenus;
    public Object context;
    public Object menuItems;

    public MenuWrapper(Context context) {
        this.context = (Context) context;
    }

    /**
     * Returns true for the same reference; otherwise object must be a Set of equal size whose
     * elements set contains. A NullPointerException or ClassCastException from containsAll counts
     * as unequal.
     */
    public static boolean setEquals(Set<?> set, Object object) {
        if (set == object) {
            return true;
        }

        if (object instanceof Set) {
            Set<?> s = (Set<?>) object;

            try {
                return set.size() == s.size() && set.containsAll(s);
            } catch (NullPointerException | ClassCastException ignored) {
            }
        }

        return false;
    }

    public abstract void clear();

    /**
     * Removes keys through the key-set iterator, so the map can change during the loop. Keys {a,
     * b, c} against collection [a] leave {a} and return true; nothing removed returns false.
     */
    public static boolean retainMapKeys(Collection<?> collection, Map<?, ?> map) {
        int oldSize = map.size();
        for (Iterator<?> it = map.keySet().iterator(); it.hasNext(); ) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }

        return oldSize != map.size();
    }

    public abstract int size();

    public final MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            SupportMenuItem mfaItem = (SupportMenuItem) item;
            // The cache is allocated only when the first support item arrives.
            if ((SimpleMap) menuItems == null) {
                menuItems = new SimpleMap<SupportMenuItem, MenuItem>();
            }
            // A wrapper is built only on a cache miss, so the same support item maps to one
            // wrapper instance for as long as the cache holds it.
            MenuItem wrapper = (MenuItem) ((SimpleMap) menuItems).getOrDefault(mfaItem, null);
            if (wrapper == null) {
                wrapper = new MenuItemWrapper((Context) context, mfaItem);
                ((SimpleMap) menuItems).put(mfaItem, wrapper);
            }
            return wrapper;
        }
        // Plain MenuItems are returned unchanged and are not cached.
        return item;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu mfaSubMenu = (SupportSubMenu) subMenu;
            if ((SimpleMap) subMenus == null) {
                subMenus = new SimpleMap<SupportSubMenu, SubMenu>();
            }
            SubMenu wrapper = (SubMenu) ((SimpleMap) subMenus).getOrDefault(mfaSubMenu, null);
            if (wrapper == null) {
                wrapper = new SubMenuWrapper((Context) context, mfaSubMenu);
                ((SimpleMap) subMenus).put(mfaSubMenu, wrapper);
            }
            return wrapper;
        }
        // Plain SubMenus are returned unchanged and are not cached.
        return subMenu;
    }

    public abstract int indexOfKey(Object key);

    /**
     * A too-small array is replaced by a new one of the same component type and exact size. A
     * larger array gets a null just after the last element, so size 3 with a length-5 array fills
     * indexes 0 to 2 and sets index 3 to null. The offset is passed to getElement for every index.
     */
    public final Object[] toArray(int offset, Object[] arr) {
        int size = size();
        if (arr.length < size) {
            arr = (Object[]) Array.newInstance(arr.getClass().getComponentType(), size);
        }

        for (int i = 0; i < size; i++) {
            arr[i] = getElement(i, offset);
        }
        if (arr.length > size) {
            arr[size] = null;
        }

        return arr;
    }

    public abstract void putEntry(Object obj1, Object obj2);

    public abstract void putAll(EntrySource source);

    public abstract int indexOfValue(Object value);

    public abstract Object setValueAt(int index, Object value);

    public MenuWrapper(Object object0) {
        this.menuItems = new float[2];
        this.subMenus = new int[1];
    }

    public abstract void removeAt(int index);

    public abstract Object getElement(int index, int offset);

    public abstract void ensureCapacity();

    public abstract MenuCollection getMapView();

    public abstract void prepare();

    public abstract void finish();

    public abstract void invalidate();

    public abstract void reset();
}
