/*
 * Receives the CachedItem list that DescriptionSenderTask builds.
 */
package app.browse;

import androidx.annotation.NonNull;

import java.util.List;

import app.cache.CachedItem;

public interface ListCallback {
    void onItemsLoaded(@NonNull List<CachedItem> metadataList);
}
