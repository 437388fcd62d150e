package callbacks;

/**
 * The screen that keeps the rows picked in a list: a row's pick box adds or removes its id, with
 * the title and icon where the row has them.
 */
public interface StationTheme {

    void addItem(String id, String title, String iconUrl);

    void removeItem(String id);
}
