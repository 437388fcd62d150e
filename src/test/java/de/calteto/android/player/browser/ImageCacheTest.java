package de.calteto.android.player.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.net.Uri;

import app.browse.DescriptionSenderTask;
import app.host.AppHost;
import app.host.AppHostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

/**
 * Job 30: a logo the app cached for the car's browse tree is read by an outside client through the
 * image provider's content URI.
 */
@RunWith(AppHostRunner.class)
public final class ImageCacheTest {

    @Test
    public void cachedLogoIsServedToOutsideClients() throws Exception {
        // the browse tree caches the logo off the main thread and hands out its content URI
        CompletableFuture<Uri> cached = CompletableFuture.supplyAsync(() -> {
            try {
                return DescriptionSenderTask.getResolvableUri(AppHost.app(), "http://localhost:8085/media/logo-nordwind-fm.png");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(AppHost.idleUntil(cached::isDone, 5000));
        Uri logo = cached.get();

        ContentResolver resolver = AppHost.app().getContentResolver();
        byte[] head = new byte[4];
        try (InputStream in = resolver.openInputStream(logo)) {
            assertTrue(in.read(head) == 4);
        }
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
    }
}
