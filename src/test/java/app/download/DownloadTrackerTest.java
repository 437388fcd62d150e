/*
 * Runs a DownloadTracker against a real ExoPlayer DownloadManager built on a Robolectric database,
 * with a writer that logs each call as a string. Tests hand download snapshots straight to
 * onDownloadChanged, then drive the main looper, either by idling it or by advancing its clock one
 * second, and the expected writes appear only after the looper has run. The manager's index holds
 * one stopped episode-1, and a snapshot for an id it does not hold produces no writes. onIdle ends
 * the once-a-second loop, and tearDown calls it so no loop outlives a test.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadProgress;
import com.google.android.exoplayer2.offline.DownloadRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.data.DownloadStatusWriter;

/**
 * Job 12, download monitoring: while an episode downloads, its progress (and, past 5 percent, its
 * size) is written once a second; completion records the size, and a failed or removed download is
 * cleared and its progress loop stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class DownloadTrackerTest {

    /** Records what the tracker writes, in order. */
    static final class RecordingWriter implements DownloadStatusWriter {
        /**
         * Calls are kept as strings in call order, so a test can compare the whole sequence,
         * including the truncated percent and the byte counts.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void setDownloadProgress(String mediaId, int progress) { calls.add("progress " + mediaId + " " + progress); }
        @Override public void setDownloadSize(String mediaId, long fileSize) { calls.add("size " + mediaId + " " + fileSize); }
        @Override public void setDownloadComplete(String mediaId, long fileSize) { calls.add("complete " + mediaId + " " + fileSize); }
        @Override public void unsetDownload(String mediaId) { calls.add("unset " + mediaId); }
    }

    private final RecordingWriter writer = new RecordingWriter();
    private DownloadTracker tracker;
    private DownloadManager manager;
    private StandaloneDatabaseProvider database;

    /**
     * The URI only has to be well formed, because the manager's downloader factory throws and
     * nothing is fetched.
     */
    private static DownloadRequest request(String id) {
        return new DownloadRequest.Builder(id, Uri.parse("https://media.invalid/" + id + ".mp3")).build();
    }

    /**
     * Builds a snapshot with the given state and progress; start and update times are zero and the
     * content length is unset.
     */
    private static Download download(String id, int state, long bytes, float percent) {
        DownloadProgress progress = new DownloadProgress();
        progress.bytesDownloaded = bytes;
        progress.percentDownloaded = percent;
        // The stop reason is non-zero only for a stopped download and the failure reason is set
        // only for a failed one, so each snapshot pairs its state with a matching reason.
        return new Download(request(id), state, 0, 0, C.LENGTH_UNSET, state == Download.STATE_STOPPED ? 1 : 0,
                state == Download.STATE_FAILED ? Download.FAILURE_REASON_UNKNOWN : Download.FAILURE_REASON_NONE, progress);
    }

    /**
     * Runs every task that is now due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper's clock by one second and runs whatever the tracker scheduled
     * within that time.
     */
    private static void oneSecondLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        database = new StandaloneDatabaseProvider(app);
        DefaultDownloadIndex index = new DefaultDownloadIndex(database);
        // an episode download the manager holds (stopped, so nothing is fetched here)
        index.putDownload(download("episode-1", Download.STATE_STOPPED, 0, C.PERCENTAGE_UNSET));
        // The downloader factory throws if the manager ever tries to download, so every state
        // change in these tests comes only from the snapshots passed by hand.
        manager = new DownloadManager(app, index, downloadRequest -> {
            throw new UnsupportedOperationException("nothing is downloaded in this test");
        });
        // DownloadManager loads its index off the main thread and finishes on the main looper, so
        // the test idles the looper and sleeps in turns for at most ten seconds before asserting
        // that the manager is initialized.
        long end = System.currentTimeMillis() + 10_000;
        while (!manager.isInitialized() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(manager.isInitialized());
        // The tracker is created after initialization, so each test starts with no loop running.
        tracker = new DownloadTracker(writer);
    }

    @After
    public void tearDown() {
        // Stops any progress loop a test left scheduled before the manager and database are
        // released.
        tracker.onIdle(manager);
        manager.release();
        database.close();
    }

    @Test
    public void downloadingEpisodeWritesProgressAndSizeEverySecondUntilIdle() {
        // 42.9 percent is written as 42, with the fraction cut off; above 5 percent the byte count
        // 4200 follows as the size.
        tracker.onDownloadChanged(manager, download("episode-1", Download.STATE_DOWNLOADING, 4200, 42.9f), null);
        idle();
        assertEquals(List.of("progress episode-1 42", "size episode-1 4200"), writer.calls);

        oneSecondLater();
        // One second later the loop writes progress and size again: two more calls, four in all.
        assertEquals(4, writer.calls.size());

        // the manager is idle: the loop ends
        tracker.onIdle(manager);
        oneSecondLater();
        // No new writes follow onIdle, so the count stays at four.
        assertEquals(4, writer.calls.size());
    }

    @Test
    public void smallProgressWritesNoSizeAndUnknownProgressWritesNothing() {
        tracker.onDownloadChanged(manager, download("episode-1", Download.STATE_DOWNLOADING, 100, 3f), null);
        idle();
        // At 3 percent only progress is written, because the 5 percent threshold holds back the
        // size.
        assertEquals(List.of("progress episode-1 3"), writer.calls);
        tracker.onIdle(manager);
        writer.calls.clear();

        tracker.onDownloadChanged(manager, download("episode-1", Download.STATE_DOWNLOADING, 0, C.PERCENTAGE_UNSET), null);
        idle();
        oneSecondLater();
        // An unknown percentage writes nothing, neither at once nor one second later.
        assertTrue(writer.calls.isEmpty());
    }

    @Test
    public void failedDownloadIsClearedAndItsProgressStops() {
        tracker.onDownloadChanged(manager, download("episode-1", Download.STATE_DOWNLOADING, 1000, 10f), null);
        // The failure arrives before the looper runs, so the progress write from the first change
        // never shows up and the only call is the unset.
        tracker.onDownloadChanged(manager, download("episode-1", Download.STATE_FAILED, 1000, 10f), null);
        idle();
        oneSecondLater();
        assertEquals(List.of("unset episode-1"), writer.calls);
    }

    @Test
    public void completedDownloadRecordsItsSize() {
        tracker.onDownloadChanged(manager, download("episode-1", Download.STATE_DOWNLOADING, 1000, 10f), null);
        tracker.onDownloadChanged(manager, download("episode-1", Download.STATE_COMPLETED, 65536, 100f), null);
        idle();
        oneSecondLater();
        // Completion writes the byte count 65536; the progress from the earlier change never
        // appears, and the loop does not go on.
        assertEquals(List.of("complete episode-1 65536"), writer.calls);
    }

    @Test
    public void downloadTheManagerDoesNotHoldWritesNoProgress() {
        // episode-2 is not in the index the manager was built on, so even at 50 percent nothing is
        // written.
        tracker.onDownloadChanged(manager, download("episode-2", Download.STATE_DOWNLOADING, 1000, 50f), null);
        idle();
        oneSecondLater();
        assertTrue(writer.calls.isEmpty());
    }
}
