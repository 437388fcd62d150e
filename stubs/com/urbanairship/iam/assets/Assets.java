// Stand-in for Airship (not served by the registry); written from the app's callers. The cached files of an in-app message: file(key) is where the asset of key is kept.
package com.urbanairship.iam.assets;

import androidx.annotation.NonNull;

import java.io.File;

public class Assets {

    @NonNull
    private final File rootDirectory;

    public Assets(@NonNull File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @NonNull
    public File file(@NonNull String key) {
        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs();
        }
        return new File(rootDirectory, Integer.toHexString(key.hashCode()));
    }
}
