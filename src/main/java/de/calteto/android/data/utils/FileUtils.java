/*
 * Reads a named resource through a given class loader and returns its whole text as one string,
 * joined line by line. A missing resource and a read failure surface as two distinct unchecked
 * exceptions. The underlying stream is closed in every case through a helper that only logs
 * failures on close.
 */
package de.calteto.android.data.utils;


import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import logging.Logger2;
import logging.Logging;

public final class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    private FileUtils() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    /**
     * readLine strips line terminators and nothing is re-inserted, so a resource holding "a" and
     * "b" on two lines yields "ab".
     */
    public static String readMockDataFile(ClassLoader cl, String resourceName) {
        InputStream is = cl.getResourceAsStream(resourceName);
        if (is == null) {
            throw new IllegalArgumentException("Resource file not found on classpath: " + resourceName);
        }

        // No charset is passed, so the bytes are decoded with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException("Resource file could not be read: " + resourceName, e);
        } finally {
            // Runs on success and after an IOException alike; closing a stream that reader.close
            // already closed has no effect under the Closeable contract.
            closeQuietly(is);
        }

        return sb.toString();
    }

    /**
     * Failures on close are only logged as warnings, so they never replace the returned text or an
     * exception already being thrown.
     */
    private static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                // Ignored
                Logger2 logger = Logging.logger;
                logger.setTag(TAG);
                logger.warning(e, "Ignored exception");
            }
        }
    }
}
