package versions;

import java.util.HashMap;

/**
 * Package infos already looked up, by package name. MultiCaseLambda's in-app update check only
 * touches it before reading the installed version.
 */
public final class PackageInfoCache {

    public static final HashMap entries = new HashMap();

    private PackageInfoCache() {
    }
}
