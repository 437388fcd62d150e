/*
 * Tests the image cache content provider through a ContentResolver. setUp registers the provider
 * under its authority. Each test writes or names a file, turns its absolute path into a content
 * URI with uriOf, and opens it read-only. A file under the cache dir is served with its bytes. A
 * file elsewhere, a path climbing out with .., and a missing file each end in
 * FileNotFoundException.
 */
package de.calteto.android.player.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Job 30, the image cache provider: car and widget clients read cached artwork through
 * content://de.calteto.getpodcast.imageauthority/<path>, but only files inside the app's cache dir.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class ImageCacheContentProviderTest {

    private static final String AUTHORITY = "de.calteto.getpodcast.imageauthority";

    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // The provider is registered before the resolver is taken, so openFileDescriptor calls for
        // AUTHORITY reach it.
        Robolectric.setupContentProvider(ImageCacheContentProvider.class, AUTHORITY);
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
    }

    private static Uri uriOf(File file) {
        // The URI path is the file's full absolute path, not a path relative to the cache dir.
        return new Uri.Builder().scheme("content").authority(AUTHORITY).path(file.getAbsolutePath()).build();
    }

    private static byte[] write(File file, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Parent dirs such as image_manager_disk_cache are created first; the result of mkdirs is
        // ignored, so a dir that already exists is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return bytes;
    }

    // Closing the stream closes the descriptor (ParcelFileDescriptor.close would need java.io opened to Robolectric).
    private static byte[] read(ParcelFileDescriptor pfd, int size) throws IOException {
        byte[] bytes = new byte[size];
        try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
            // A single read of at most size bytes. The copy is trimmed to the count read, and a -1
            // at end of stream becomes an empty array through max with 0. For example, size 64 and
            // the nine bytes of "png bytes" give got a length of 9.
            int n = in.read(bytes);
            byte[] got = new byte[Math.max(n, 0)];
            System.arraycopy(bytes, 0, got, 0, got.length);
            return got;
        }
    }

    @Test
    public void cachedImageIsServed() throws IOException {
        File image = new File(app.getCacheDir(), "image_manager_disk_cache/logo.png");
        byte[] bytes = write(image, "png bytes");
        ParcelFileDescriptor pfd = resolver.openFileDescriptor(uriOf(image), "r");
        assertNotNull(pfd);
        assertArrayEquals(bytes, read(pfd, 64));
    }

    @Test
    public void fileOutsideTheCacheDirIsRefused() throws IOException {
        // The file really exists but sits in the files dir, so refusing it can only come from its
        // location.
        File secret = new File(app.getFilesDir(), "secret.txt");
        write(secret, "not for others");
        try {
            resolver.openFileDescriptor(uriOf(secret), "r");
            fail("a file outside the cache dir was served");
        } catch (FileNotFoundException expected) {
            // refused
        }
        // ".." segments can't climb out of the cache dir either
        File climbing = new File(app.getCacheDir(), "../" + app.getFilesDir().getName() + "/secret.txt");
        try {
            // getAbsolutePath keeps the .. segment unresolved, so the provider receives a path
            // that starts at the cache dir yet leads into the files dir.
            resolver.openFileDescriptor(uriOf(climbing), "r");
            fail("a path climbing out of the cache dir was served");
        } catch (FileNotFoundException expected) {
            // refused
        }
    }

    @Test
    public void missingCachedFileIsNotFound() {
        // The file is never written, so its path lies inside the cache dir but the file does not
        // exist.
        File missing = new File(app.getCacheDir(), "nothing_here.png");
        try {
            resolver.openFileDescriptor(uriOf(missing), "r");
            fail("a missing file was served");
        } catch (FileNotFoundException expected) {
            // not found
        }
    }
}
