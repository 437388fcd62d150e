package de.calteto.android.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

import app.data.EpisodeRepository2;
import app.data.Resource;
import app.host.AppHost;
import app.host.AppHostRunner;
import app.sheet.ItemListBottomSheet;
import app.ui.fragments.PodcastDetailFragment2;
import app.ui.fragments.PodcastDiscoverFragment;
import app.ui.fragments.Screens;

import de.calteto.android.domain.models.Episode;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 12: the download monitor, started as the app starts it, turns a stored download request into
 * a download that EpisodeDownloadService is asked to add; later changes start only what changed, and
 * a podcast's auto-download switch (its screen's action sheet) requests its newest episodes; the
 * background job a new episode's push schedules downloads it for an auto-download podcast.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class DownloadMonitorTest {

    private org.robolectric.android.controller.ServiceController<DownloadMonitor> monitor;

    /** Ends the monitor as Android does when the app goes, so it watches no later test's data. */
    @org.junit.After
    public void stopMonitor() {
        if (monitor != null) {
            monitor.destroy();
        }
    }

    /** The episode as its detail screen loads it (stored), then asked for download as its button does. */
    static Episode requestDownload(String episodeId) {
        EpisodeRepository2 episodes = (EpisodeRepository2) AppHost.graph().podcastEpisodeRepository.get();
        AtomicReference<Episode> episode = new AtomicReference<>();
        episodes.fetchEpisode(episodeId).observeForever(value -> episode.set((Episode) ((Resource) value).data));
        assertTrue(AppHost.idleUntil(() -> episode.get() != null, 5000));
        episodes.setEpisodeDownloadRequest(episodeId, episode.get().getParentId(), true);
        return episode.get();
    }

    /** The next start request for the download service, as the monitor makes it. */
    static Intent nextDownloadStart() {
        AtomicReference<Intent> start = new AtomicReference<>();
        assertTrue(AppHost.idleUntil(() -> {
            Intent next = shadowOf(AppHost.app()).getNextStartedService();
            if (next != null && EpisodeDownloadService.class.getName().equals(next.getComponent().getClassName())) {
                start.set(next);
            }
            return start.get() != null;
        }, 20000));
        return start.get();
    }

    @Test
    public void storedDownloadRequestStartsTheDownload() {
        Episode episode = requestDownload("tech-im-alltag-1");
        monitor = Robolectric.buildService(DownloadMonitor.class).create().startCommand(0, 1);

        Intent start = nextDownloadStart();
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, start.getAction());
        DownloadRequest request = start.getParcelableExtra(DownloadService.KEY_DOWNLOAD_REQUEST);
        assertEquals("tech-im-alltag-1", request.id);
        assertEquals(episode.getUrl(), request.uri.toString());
    }

    private static String startedId(Intent start) {
        return ((DownloadRequest) start.getParcelableExtra(DownloadService.KEY_DOWNLOAD_REQUEST)).id;
    }

    @Test
    public void aLaterRequestStartsOnlyItsOwnDownload() {
        requestDownload("tech-im-alltag-1");
        monitor = Robolectric.buildService(DownloadMonitor.class).create().startCommand(0, 1);
        assertEquals("tech-im-alltag-1", startedId(nextDownloadStart()));

        requestDownload("tech-im-alltag-2");
        assertEquals("tech-im-alltag-2", startedId(nextDownloadStart()));
        AppHost.idleUntil(() -> false, 500);
        assertEquals(null, shadowOf(AppHost.app()).getNextStartedService());
    }

    /** Taps the podcast header's more button, then the row of the action sheet that it shows. */
    private static void tapActionSheetRow(PodcastDetailFragment2 header, int row) {
        header.requireView().findViewById(R.id.detail_header_more).performClick();
        String text = header.getString(row);
        Screens.tap(Screens.await(header.requireActivity(), ItemListBottomSheet.class,
                f -> Screens.withText(f.requireView(), text) != null).requireView(), text);
    }

    /** A new episode's push is shown; the job it schedules runs as the job scheduler runs it. */
    private static DownloaderMonitorBackground pushNewEpisode(String episodeId) {
        Bundle push = new Bundle();
        push.putString("category", "new_episode");
        push.putString("episodeName", episodeId);
        push.putString("com.urbanairship.push.ALERT", "A new episode");
        UAirship.h().i.deliverPush(new PushMessage(push), 1);
        JobInfo scheduled = ((JobScheduler) AppHost.app().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(episodeId.hashCode());
        DownloaderMonitorBackground job = Robolectric.buildService(DownloaderMonitorBackground.class).create().get();
        assertTrue(job.onStartJob(new JobParameters(null, null, scheduled.getId(), scheduled.getExtras(), null, null, 0,
                false, false, false, null, null, null)));
        return job;
    }

    /**
     * The podcast screen's action sheet switches auto-download on: the podcast becomes a favourite and its newest
     * episode downloads; a new episode's push then downloads that episode, until the sheet switches it off.
     */
    @Test
    public void podcastsActionSheetSwitchesAutoDownloadOfNewEpisodes() {
        GetPodcastActivity activity = AppHost.launch();
        Intent started;
        do {
            started = shadowOf(AppHost.app()).getNextStartedService();
        } while (!DownloadMonitor.class.getName().equals(started.getComponent().getClassName()));
        monitor = Robolectric.buildService(DownloadMonitor.class, started).create().startCommand(0, 1);
        Screens.tap(Screens.await(activity, PodcastDiscoverFragment.class,
                f -> Screens.withText(f.requireView(), "Science Minute") != null).requireView(), "Science Minute");
        PodcastDetailFragment2 header = Screens.await(activity, PodcastDetailFragment2.class,
                f -> Screens.texts(f.requireView()).contains("Science, Astronomy, Education"));

        tapActionSheetRow(header, R.string.bottomsheet_auto_download_enable);
        assertEquals("science-minute-3", startedId(nextDownloadStart()));
        assertTrue(header.requireView().findViewById(R.id.detail_header_favorite).isSelected());
        pushNewEpisode("science-minute-4");
        assertEquals("science-minute-4", startedId(nextDownloadStart()));

        tapActionSheetRow(header, R.string.bottomsheet_auto_download_disable);
        DownloaderMonitorBackground job = pushNewEpisode("science-minute-5");
        assertTrue(AppHost.idleUntil(() -> shadowOf(job).getIsJobFinished(), 5000));
        AppHost.idle();
        for (Intent next; (next = shadowOf(AppHost.app()).getNextStartedService()) != null; ) {
            DownloadRequest request = next.getParcelableExtra(DownloadService.KEY_DOWNLOAD_REQUEST);
            assertTrue(request == null || !request.id.equals("science-minute-5"));
        }
    }
}
