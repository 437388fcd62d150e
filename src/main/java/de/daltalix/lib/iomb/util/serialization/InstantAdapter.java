package de.daltalix.lib.iomb.util.serialization;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.time.Instant;

/** Moshi adapter of the measurement's JSON: an Instant as its ISO-8601 text (e.g. 2026-12-16T09:00:00Z). */
public final class InstantAdapter {
    public static final InstantAdapter a = new InstantAdapter();

    @ToJson
    public String toJson(Instant instant) {
        return instant.toString();
    }

    @FromJson
    public Instant fromJson(String text) {
        return Instant.parse(text);
    }
}
