/*
 * Enumerates two filtering criteria: having valid streams and not being blocked.
 */
package de.calteto.android.domain.consts

enum class FilterBy {
    HAS_VALID_STREAMS,
    IS_NOT_BLOCKED;
}
