package callbacks;

/**
 * Marks an object the app's registries hand callbacks to (the application component).
 */
public interface BaseCallbacks {
}
