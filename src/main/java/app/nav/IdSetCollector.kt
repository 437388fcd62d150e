package app.nav

/**
 * The ids array comes first, then low bits, then high bits. Values found in more than one place
 * are yielded again.
 */
internal suspend fun SequenceScope<Int>.collectIds(set: InitPlayerStateTask) {
    // Hybrid layout: first collect positions stored in the overflow `ids` array
    set.ids?.let { 
        for (i in 0 until it.size) {
            yield(it[i])
        }
    }
    // Then collect positions represented by the two 64-bit segments
    if (set.lowBits != 0L) {
        for (i in 0..63) {
            if ((set.lowBits and (1L shl i)) != 0L) yield(set.baseId + i)
        }
    }
    if (set.highBits != 0L) {
        for (i in 0..63) {
            if ((set.highBits and (1L shl i)) != 0L) yield(set.baseId + 64 + i)
        }
    }
}
