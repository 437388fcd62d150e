package de.calteto.android.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.content.Intent;
import android.os.PersistableBundle;

import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;

import app.data.EpisodeRepository2;
import app.data.Resource;
import app.host.AppHost;
import app.host.AppHostRunner;

import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Episode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 12: the download monitor, started as the app starts it, turns a stored download request into
 * a download that EpisodeDownloadService is asked to add; later changes start only what changed, and
 * a podcast's auto-download switch requests its newest episodes; the background job a new episode's
 * push schedules downloads it for an auto-download podcast.
 */
@RunWith(AppHostRunner.class)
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
        }, 5000));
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

    /** The podcast and its episodes as the podcast screen loads them (stored). */
    static PlayableIdentifier loadPodcast() {
        PlayableIdentifier podcast = new PlayableIdentifier("tech-im-alltag", PlayableType.PODCAST);
        EpisodeRepository2 episodes = (EpisodeRepository2) AppHost.graph().podcastEpisodeRepository.get();
        AtomicReference<Object> stored = new AtomicReference<>();
        episodes.fetchEpisodes(podcast, null, true).observeForever(value -> {
            if (((Resource) value).status == app.data.FetchStatus.UPDATED) {
                stored.set(value);
            }
        });
        AtomicReference<Object> playable = new AtomicReference<>();
        AppHost.graph().playableDomain().fetchFullPlayable(podcast).observeForever(value -> {
            if (((Resource) value).status == app.data.FetchStatus.UPDATED) {
                playable.set(value);
            }
        });
        assertTrue(AppHost.idleUntil(() -> stored.get() != null && playable.get() != null, 5000));
        return podcast;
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

    @Test
    public void switchingAutoDownloadOnDownloadsThePodcastsNewestEpisode() {
        PlayableIdentifier podcast = loadPodcast();
        monitor = Robolectric.buildService(DownloadMonitor.class).create().startCommand(0, 1);
        AppHost.idleUntil(() -> false, 300);

        // the podcast screen's switch; one episode (the setting's default count), the newest
        AppHost.graph().podcastDomain().setAutoDownloadValue(podcast, true);
        assertEquals("tech-im-alltag-3", startedId(nextDownloadStart()));
    }

    @Test
    public void newEpisodeJobDownloadsItForAnAutoDownloadPodcast() {
        PlayableIdentifier podcast = loadPodcast();
        AppHost.graph().podcastDomain().setAutoDownloadValue(podcast, true);
        AtomicReference<Object> stored = new AtomicReference<>();
        ((de.calteto.android.data.repositories.EpisodeRepository) AppHost.graph().podcastEpisodeRepository.get())
                .fetchAutoDownloadStates().observeForever(value -> {
                    java.util.Map<?, ?> states = (java.util.Map<?, ?>) ((Resource) value).data;
                    Object state = states == null ? null : states.get("tech-im-alltag");
                    if (state != null && ((de.calteto.android.domain.models.AutoDownloadState) state).isAutoDownload()) {
                        stored.set(state);
                    }
                });
        assertTrue(AppHost.idleUntil(() -> stored.get() != null, 5000));

        // the job that a new-episode push schedules, run as the job scheduler runs it
        PersistableBundle extras = new PersistableBundle();
        extras.putString("BUNDLE_KEY_EPISODE_ID", "tech-im-alltag-3");
        extras.putString("de.calteto.android.KEY_CONTENT_INTENT_NAME", "de.calteto.getpodcast.ui.GetPodcastActivity");
        JobParameters params = new JobParameters(null, null, "tech-im-alltag-3".hashCode(), extras, null, null, 0,
                false, false, false, null, null, null);
        DownloaderMonitorBackground job = Robolectric.buildService(DownloaderMonitorBackground.class).create().get();
        assertTrue(job.onStartJob(params));

        assertEquals("tech-im-alltag-3", startedId(nextDownloadStart()));
        assertTrue(AppHost.idleUntil(() -> shadowOf(job).getIsJobFinished(), 3000));
        assertFalse(shadowOf(job).getIsRescheduleNeeded());
    }
}
