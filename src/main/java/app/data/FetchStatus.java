/*
 * Enumerates four fetch states callers can switch on: loading, updated, cached and not found.
 */
package app.data;

public enum FetchStatus {
    LOADING,
    UPDATED,
    CACHED,
    NOT_FOUND
}
