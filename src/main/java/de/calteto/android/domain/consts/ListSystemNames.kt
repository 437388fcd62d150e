package de.calteto.android.domain.consts

/**
 * The type of the items a list holds: station lists hold stations, every other list podcasts.
 */
fun toPlayableType(systemName: ListSystemName): PlayableType =
    if (systemName is StationListSystemName) PlayableType.STATION else PlayableType.PODCAST
