package util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers, per package name, whether that package was found installed.
 */
public final class PackageManagerUtils
{
    public static final Map<String, Boolean> installedPackages = new ConcurrentHashMap<>();

    private PackageManagerUtils()
    {
    }
}
