/*
 * Runs one episode download end to end. DownloadMonitorTest's helpers store a download request and
 * capture the monitor's start intent for EpisodeDownloadService. The service is then built with
 * that same intent and its foreground notification is checked. The test polls the download
 * manager's index until the download completes, then polls the monitor's state map until it marks
 * the episode done. The monitor controller is kept in a field so stop can destroy it after the
 * test.
 */
package de.calteto.android.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.exoplayer2.offline.Download;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.link.SessionLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;

/**
 * Job 11: the app's download service, started as Android starts it with the monitor's request,
 * fetches the episode from the media stand-in in the foreground, and the monitor then sees the
 * episode downloaded.
 */
@RunWith(AppHostRunner.class)
public final class EpisodeDownloadServiceTest {

    private ServiceController<DownloadMonitor> monitor;

    @After
    public void stop() {
        monitor.destroy();
    }

    /**
     * The checked IOException is rethrown unchecked so this lookup can sit inside a runUntil
     * lambda. The result is null while the index has no entry for the id.
     */
    private static Download stored(EpisodeDownloadService service, String id) {
        try {
            return service.getDownloadManager().getDownloadIndex().getDownload(id);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void requestedEpisodeIsDownloadedWithAProgressNotification() {
        DownloadMonitorTest.requestDownload("tech-im-alltag-2");
        monitor = Robolectric.buildService(DownloadMonitor.class).create().startCommand(0, 1);
        Intent add = DownloadMonitorTest.nextDownloadStart();

        AppHost.onWifi();

        // The service is created with the monitor's own intent, so it receives exactly the add
        // request the monitor made.
        EpisodeDownloadService service = Robolectric.buildService(EpisodeDownloadService.class, add).create().startCommand(0, 1).get();
        // it runs in the foreground with the download channel's notification
        assertEquals("download_channel", shadowOf(service).getLastForegroundNotification().getChannelId());
        assertTrue(SessionLink.runUntil(() -> {
            Download download = stored(service, "tech-im-alltag-2");
            return download != null && download.state == Download.STATE_COMPLETED;
        }, 10000));
        // The completed download must hold exactly this many bytes.
        assertEquals(480044, stored(service, "tech-im-alltag-2").getBytesDownloaded());
        // The monitor's state map must also reach done for the episode, not only the download
        // index.
        assertTrue(SessionLink.runUntil(() -> monitor.get().downloadStateMap.get("tech-im-alltag-2").isDownloadDone(), 5000));
    }
}
