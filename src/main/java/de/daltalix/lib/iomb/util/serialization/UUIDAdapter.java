package de.daltalix.lib.iomb.util.serialization;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.util.UUID;

/** Moshi adapter of the measurement's JSON: a UUID as its canonical text. */
public final class UUIDAdapter {
    public static final UUIDAdapter a = new UUIDAdapter();

    @ToJson
    public String toJson(UUID uuid) {
        return uuid.toString();
    }

    @FromJson
    public UUID fromJson(String text) {
        return UUID.fromString(text);
    }
}
