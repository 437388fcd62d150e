package de.calteto.android.domain.consts

import app.tracking2.TrackingNamed
import java.util.Locale

enum class ItemType : TrackingNamed {
    STATION,
    PODCAST,
    EPISODE;

    override fun getTrackingName(): String {
        // Lowercasing uses the device locale, so in Turkish "EPISODE" gives "epısode" with a
        // dotless i.
        return name.lowercase(Locale.getDefault())
    }
}
