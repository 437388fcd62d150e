/*
 * Builds DownloadManagers through DownloadManagerProvider from hand-made dependencies, each
 * wrapped in a provider that returns a fixed value, then checks the requirements and a real
 * download. The settings object is a proxy that answers only isMeteredDownloadAllowed, so a
 * provider that reads any other setting fails the test. Every manager built is kept in a list and
 * released in tearDown, before the shared executor is stopped and the cache released. A 64 KiB
 * local file is downloaded through its file URI into the SimpleCache, and the tracker's writer
 * records the completed size.
 */
package app.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import app.host.AppHost;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.data.AppSettings;
import app.data.DownloadStatusWriter;
import app.download.DownloadTracker;
import inject.DependencyProvider;

/**
 * Job 11, episode downloads: the download manager the graph builds (DownloadManagerProvider) fetches an
 * episode's media into the download cache, and its DownloadTracker writes the completion for the episode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class DownloadManagerProviderTest {

    /** Records what the tracker writes, in order. */
    static final class RecordingWriter implements DownloadStatusWriter {
        final List<String> calls = new ArrayList<>();
        /**
         * Stays -1 until a completion is written; the download test polls on this value.
         */
        long completedSize = -1;

        @Override public void setDownloadProgress(String mediaId, int progress) { calls.add("progress " + mediaId); }
        @Override public void setDownloadSize(String mediaId, long fileSize) { calls.add("size " + mediaId); }
        @Override public void setDownloadComplete(String mediaId, long fileSize) {
            calls.add("complete " + mediaId);
            completedSize = fileSize;
        }
        @Override public void unsetDownload(String mediaId) { calls.add("unset " + mediaId); }
    }

    private Application app;
    private SimpleCache cache;
    private StandaloneDatabaseProvider database;
    private ExecutorService executor;
    private final RecordingWriter writer = new RecordingWriter();
    private final List<DownloadManager> managers = new ArrayList<>();

    /**
     * Any other method throws UnsupportedOperationException naming that method, so an unexpected
     * read shows up in the failure.
     */
    private static AppSettings settings(boolean meteredAllowed) {
        return (AppSettings) Proxy.newProxyInstance(AppSettings.class.getClassLoader(), new Class[]{AppSettings.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("isMeteredDownloadAllowed")) {
                        return meteredAllowed;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    /**
     * Wraps a ready value as a DependencyProvider whose get returns that same instance on every
     * call.
     */
    private static <T> DependencyProvider<T> of(T value) {
        return () -> value;
    }

    /**
     * Every manager a test builds shares the same writer, cache, database and executor, while the
     * tracker and the settings are new on each call.
     */
    private DownloadManager manager(boolean meteredAllowed) {
        DownloadManagerProvider provider = new DownloadManagerProvider(new DownloadModule(app),
                of(new DownloadTracker(writer)), of(cache), of(new DefaultDataSource.Factory(app)), of(database),
                of(settings(meteredAllowed)), of(executor));
        // The result of get() is cast to DownloadManager and remembered so tearDown can release
        // it.
        DownloadManager manager = (DownloadManager) provider.get();
        managers.add(manager);
        return manager;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        database = new StandaloneDatabaseProvider(app);
        // SimpleCache locks its folder to one instance at a time, so the cache is released in
        // tearDown before the next test builds a new one in the same folder; NoOpCacheEvictor
        // never removes content, so the size check sees every byte.
        cache = new SimpleCache(new File(app.getCacheDir(), "downloads"), new NoOpCacheEvictor(), database);
        // One background thread serves as the download executor, and shutdownNow in tearDown
        // interrupts any task still running.
        executor = Executors.newSingleThreadExecutor();
        AppHost.onWifi(); // the download requirements read it
    }

    @After
    public void tearDown() {
        for (DownloadManager manager : managers) {
            manager.release();
        }
        executor.shutdownNow();
        cache.release();
    }

    @Test
    public void meteredSettingPicksTheNetworkRequirement() {
        Requirements any = manager(true).getRequirements();
        Requirements unmetered = manager(false).getRequirements();
        // The looper is idled after both managers are built, so their queued work on the main
        // thread runs before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        // Allowing metered downloads leaves a plain network requirement, while forbidding them
        // requires an unmetered network.
        assertTrue(any.isNetworkRequired());
        assertFalse(any.isUnmeteredNetworkRequired());
        assertTrue(unmetered.isUnmeteredNetworkRequired());
    }

    @Test
    public void episodeDownloadCompletesAndIsRecorded() throws IOException, InterruptedException {
        File media = new File(app.getFilesDir(), "episode-1.mp3");
        // 64 KiB of bytes cycling through 0 to 255; only the length matters to the assertions.
        byte[] bytes = new byte[64 * 1024];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        try (FileOutputStream out = new FileOutputStream(media)) {
            out.write(bytes);
        }

        DownloadManager manager = manager(true);
        manager.addDownload(new DownloadRequest.Builder("episode-1", Uri.fromFile(media)).build());
        // A new DownloadManager starts with downloads paused, so without resumeDownloads the
        // request would stay queued.
        manager.resumeDownloads();

        // Polls for up to 20 seconds, idling the main looper so the manager's callbacks reach the
        // tracker, until the writer's completedSize leaves -1.
        long end = System.currentTimeMillis() + 20_000;
        while (writer.completedSize < 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A non-zero mask would mean the Wi-Fi setup did not satisfy the requirements, and then
        // the download would never start.
        assertEquals("requirements not met", 0, manager.getNotMetRequirements());
        assertTrue("no completion written: " + writer.calls, writer.calls.contains("complete episode-1"));
        // The written size must equal the file length of 65536 bytes.
        assertEquals(bytes.length, writer.completedSize);
        Download download = manager.getDownloadIndex().getDownload("episode-1");
        assertEquals(Download.STATE_COMPLETED, download.state);
        // The cache holds exactly the file's bytes and nothing more.
        assertEquals(bytes.length, cache.getCacheSpace());
    }
}
