// Stand-in for Airship (not served by the registry); written from the app's callers. The cached files of an in-app message: file(key) is where the asset of key is kept.
package com.urbanairship.iam.assets;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import com.urbanairship.json.JsonMap;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Assets {

    @NonNull
    private final File rootDirectory;
    /** The metadata kept with the assets (read back by the parcel creator). */
    @NonNull
    public final JsonMap metadata;
    /** The metadata of single assets (e.g. an image's width and height), by the asset's key. */
    private final Map<String, JsonMap> assetMetadata = new HashMap<>();

    public Assets(@NonNull File rootDirectory) {
        this(rootDirectory, JsonMap.EMPTY_MAP, null);
    }

    /** The assets under rootDirectory with their metadata; the third value is unused here. */
    public Assets(@NonNull File rootDirectory, @Nullable JsonMap metadata, @Nullable Object unused) {
        this.rootDirectory = rootDirectory;
        this.metadata = metadata == null ? JsonMap.EMPTY_MAP : metadata;
    }

    /** Keeps metadata for the asset of key, replacing what was kept for it. */
    public void setMetadata(@NonNull String key, @NonNull JsonMap metadata) {
        assetMetadata.put(key, metadata);
    }

    @NonNull
    public File file(@NonNull String key) {
        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs();
        }
        return new File(rootDirectory, Integer.toHexString(key.hashCode()));
    }
}
