package viewmodels;

/** Switches of the measurement library, set when a session is initialized. */
public abstract class ViewModelUtils {

    /** Extra library checks; off in release use. */
    public static boolean enabled;

    /** Device ids are logged as well as the advertising id. */
    public static boolean deviceIdsEnabled;
}
