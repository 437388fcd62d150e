/*
 * A read-only ContentProvider that hands out files from the app's cache directory. openFile
 * canonicalizes both the URI path and the cache directory, then opens the file read-only only if
 * it lies inside that directory and exists. Every other operation does nothing and returns null or
 * 0, and onCreate does no setup.
 */
package de.calteto.android.player.browser;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A {@link ContentProvider} to load images from internal cache to external components.
 */

public class ImageCacheContentProvider extends ContentProvider {
    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode)
            throws FileNotFoundException {

        ParcelFileDescriptor pfd = null;
        Context context = getContext();
        // With no context or an empty path, no exception is thrown and null is returned.
        if (context != null && uri.getPath() != null && !uri.getPath().isEmpty()) {
            File image;
            String cacheDir;
            try {
                // resolve ".." segments and links before comparing against the cache dir
                image = new File(uri.getPath()).getCanonicalFile();
                cacheDir = context.getCacheDir().getCanonicalPath();
            } catch (IOException e) {
                throw new FileNotFoundException("File [" + uri.getPath() + "] not found");
            }
            // The separator is appended so a sibling directory does not pass as inside the cache;
            // for example, /data/x/cache2/a does not start with /data/x/cache/.
            if (!image.getPath().startsWith(cacheDir + File.separator)) {
                //can't access files outside of the cache dir
                throw new FileNotFoundException("Illegal file access, trying to access a file "
                        + "outside the cache dir");
            } else if (!image.exists()) {
                //no file available
                throw new FileNotFoundException("File [" + image + "] not found");

            } else {
                // The mode argument is ignored, and the file is always opened read-only.
                pfd = ParcelFileDescriptor.open(image, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }
        return pfd;
    }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }
}
