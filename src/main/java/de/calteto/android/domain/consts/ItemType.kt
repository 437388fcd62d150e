package de.calteto.android.domain.consts

import app.tracking2.TrackingNamed
import java.util.Locale

enum class ItemType : TrackingNamed {
    STATION,
    PODCAST,
    EPISODE;

    override fun getTrackingName(): String {
        // Lowercasing uses the root locale, so the name is the same whatever the device
        // locale is.
        return name.lowercase(Locale.ROOT)
    }
}
