// Stand-in for the item-change listener of DiscreteScrollView (com.yarolegovich:discrete-scrollview),
// which the registry does not serve; written from the app's callers (P4).
package carousel;

/**
 * Told when the user has scrolled the carousel to another item and let go.
 */
public interface CarouselItemListener {

    void onItemSelectedByUser(boolean selected);
}
