package de.calteto.android.data.utils;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Objects;

public class UrlUtils {

    private UrlUtils() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    /**
     * Checks if two given URLs point to the same resource. This test is somewhat loose: It checks
     * if the hosts are identical and each URLs path points to the same resource.
     *
     * @param one The first URL.
     * @param two The second URL.
     * @return True if the URLs point to the same resource within the same host.
     */
    public static boolean looselyEquals(final Uri one, final Uri two) {

        // Identical URIs, or two nulls, match here before any host or path access.
        if (Objects.equals(one, two)) {
            return true;
        }

        if (one == null || two == null || one.getHost() == null) {
            return false;
        }

        return one.getHost().equalsIgnoreCase(two.getHost()) // hosts are the same
                && normalizePath(one.getPath()).equals(normalizePath(two.getPath())); // and paths are the same
    }

    /**
     * In order to test the URLs paths we need to correct them. One special case regarding
     * the URLs path is, that two potentially identical URLs might differ in a slash "/"
     * at the end of one of both paths.
     * <p>
     * So since sometimes an URL path may end with a slash and sometimes it may not we cannot
     * simply compare the two paths directly to see if they're equal.
     * <p>
     * In order to fix this we have to normalize the path before we compare it.
     *
     * @param path The URL path to normalize.
     * @return The given parameter "path", ending with a slash.
     */
    private static String normalizePath(final String path) {
        // Both "/a" and "/a/" become "/a/", and an empty path becomes "/".
        return (path.endsWith("/")) ? path : path + "/";
    }

    /**
     * If a given URL string does not start with the https or http scheme, we add https as default
     * scheme.
     *
     * @param url A string containing a URL with or without a scheme.
     * @return The trimmed string {@code url}, prefixed with https if it had no http or https scheme.
     */
    public static String normalizeUrlString(@NonNull final String url) {
        final String trimmed = url.trim();

        // If no scheme is given we need to auto-complete it.
        return (!(trimmed.startsWith("https://") || trimmed.startsWith("http://")))
                ? "https://" + trimmed
                : trimmed;
    }
}
