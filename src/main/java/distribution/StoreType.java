package distribution;

/**
 * The app store the app was installed from.
 */
public enum StoreType {
    GOOGLE_PLAY,
    AMAZON,
    HUAWEI,
    SAMSUNG
}
