/*
 * Declares two remote source kinds, RADIO_API_RESPONSE and RAW, for callers to tag data with.
 */
package de.calteto.android.data.repositories

enum class RemoteSource {
    RADIO_API_RESPONSE,

    RAW
}
