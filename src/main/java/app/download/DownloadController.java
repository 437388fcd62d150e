/*
 * Turns download requests from the app into ExoPlayer downloads and keeps the download monitor
 * service running. startDownload looks up the episode and leaves the rest to a ResourceObserver.
 * doStartDownload builds the DownloadRequest, hands it to EpisodeDownloadService and records an
 * analytics event. The request's custom data comes from encode, and decode reverses it for whoever
 * holds the stored bytes. enqueue routes a podcast to the repository's auto-download check, and
 * ensureDownloadMonitorRunning starts the DownloadMonitor service only when starting it is
 * allowed.
 */
package app.download;

import android.app.ActivityManager;
import android.app.ForegroundServiceStartNotAllowedException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.gms.internal.ads.n00;

import contracts.DownloadHandler;

import app.data.AppSettings;
import app.data.EpisodeRepository2;
import app.data.PlayerStateRepository;
import app.di.AppComponentImpl;
import app.download2.DownloadRegistry;

import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Downloadable;
import de.calteto.android.domain.models.StreamData;
import de.calteto.android.download.DownloadMonitor;
import de.calteto.android.download.EpisodeDownloadService;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import logging.Logger;
import logging.Logging;

import app.download3.DownloadData;

import media.support.ResourceObserver;

import app.tracking.events.AnalyticsTracker;

import app.di.Preconditions;

public final class DownloadController implements DownloadHandler {

    /**
     * Used for service starts and analytics in doStartDownload; ensureDownloadMonitorRunning uses
     * its own context argument instead.
     */
    public final Context context;
    /**
     * Source of the episode LiveData that startDownload observes.
     */
    public final PlayerStateRepository repository;
    public final AppSettings downloadStore;

    public DownloadController(Context context, PlayerStateRepository repository, AppSettings store) {
        Logger logger = Logging.LOGGER;
        logger.tag("a");
        logger.info("DownloadController:init");
        this.context = context;
        this.repository = repository;
        downloadStore = store;
    }

    @Override
    public void startDownload(Downloadable downloadable) {
        Logger logger = Logging.LOGGER;
        logger.tag("a");
        logger.debug("startDownload: downloadable = {%s}", downloadable);
        String episodeId = downloadable.getId();
        // The downloadable's id is used directly as the episode id for the lookup.
        LiveData episodeResource = repository.fetchEpisodeById(episodeId);
        // observeForever has no lifecycle owner, so the ResourceObserver stays attached until
        // removeObserver is called on episodeResource; the LiveData is handed to it along with the
        // downloadable and this controller.
        episodeResource.observeForever(new ResourceObserver(this, downloadable, episodeResource, 1));
    }

    /**
     * Auto-download was just switched on for a podcast: its newest episodes, as many as the
     * auto-download setting allows, are flagged for download now, and the download monitor starts
     * the flagged downloads.
     */
    public void enqueue(int kind, String podcastSlug, PlayableType type) {
        Logger logger = Logging.LOGGER;
        logger.tag("a");
        logger.info("enqueue called with: kind = [%s], podcastSlug = [%s], type = [%s]", kind, podcastSlug, type);
        // The registry's listener is cast to AppComponentImpl, so enqueue requires that listener
        // to be the app component; the podcast episode repository is fetched from it on each call.
        AppComponentImpl component = (AppComponentImpl) DownloadRegistry.INSTANCE.listener;
        EpisodeRepository2 episodes = (EpisodeRepository2) component.podcastEpisodeRepository.get();
        // The repository receives podcastSlug wrapped as a one-element set.
        episodes.checkPodcastsForAutoDownload(Collections.singleton(podcastSlug));
    }

    public static void doStartDownload(DownloadController controller, StreamData streamData, DownloadData downloadData) {
        Logger logger = Logging.LOGGER;
        logger.tag("a");
        logger.info("doStartDownload called with: streamData = {%s}, downloadData = {%s}", streamData, downloadData);
        // The download id doubles as the request id, which is the key DownloadTracker and
        // ProgressUpdater use for their maps and store writes.
        DownloadRequest request = new DownloadRequest.Builder(downloadData.downloadId, streamData.getUri())
                .setData(encode(downloadData))
                .build();
        // When the check passes, a refused foreground start is caught and logged instead of
        // crashing; otherwise the call runs without that guard.
        if (Preconditions.isForegroundStartSupported()) {
            try {
                // The final true asks DownloadService to start in the foreground, which is the
                // case the refusal exception covers.
                DownloadService.sendAddDownload(controller.context, EpisodeDownloadService.class, request, true);
            } catch (ForegroundServiceStartNotAllowedException exception) {
                Logging.LOGGER.exception(exception, "sendAddDownloadCompat", new Object[]{});
                n00.f(exception);
            }
        } else {
            DownloadService.sendAddDownload(controller.context, EpisodeDownloadService.class, request, true);
        }
        // Runs after either branch, including when the foreground start was refused.
        AnalyticsTracker.trackDownload(controller.context, downloadData.downloadId, true);
    }

    // Joins the download id and label with "!SEP!"; empty when there is no id.
    private static byte[] encode(DownloadData downloadData) {
        String downloadId = downloadData.downloadId;
        if (TextUtils.isEmpty(downloadId)) {
            return new byte[0];
        }
        // An empty or null title is written as the text "null", which decode turns back into a
        // null title.
        String label = TextUtils.isEmpty(downloadData.title) ? "null" : downloadData.title;
        // The default charset is used here and in decode, so the bytes round-trip only when both
        // run with the same default.
        byte[] separator = "!SEP!".getBytes(Charset.defaultCharset());
        List<byte[]> parts = Arrays.asList(downloadId.getBytes(Charset.defaultCharset()),
                label.getBytes(Charset.defaultCharset()));
        // Two parts need exactly one separator: for id "ep1" and label "Intro" the buffer is 3 + 5
        // + 5 = 13 bytes, holding ep1!SEP!Intro.
        int separatorCount = parts.size() - 1;
        int total = 0;
        for (byte[] part : parts) {
            total += part.length;
        }
        byte[] result = new byte[separator.length * separatorCount + total];
        int offset = 0;
        int index = 0;
        for (byte[] part : parts) {
            // Empty parts copy nothing but still get their separator, so the offsets stay
            // consistent with the computed size.
            if (part.length > 0) {
                System.arraycopy(part, 0, result, offset, part.length);
                offset += part.length;
            }
            // No separator follows the last part, which is why separatorCount is one less than the
            // part count.
            if (index < separatorCount && separator.length > 0) {
                System.arraycopy(separator, 0, result, offset, separator.length);
                offset += separator.length;
            }
            index++;
        }
        return result;
    }

    // Splits encode's bytes at the first "!SEP!" back into id and label; null when data is
    // missing or has no separator. The "null" label stands for no title.
    public static DownloadData decode(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        String text = new String(data, Charset.defaultCharset());
        // indexOf finds the first separator, so a title that itself contains the separator stays
        // whole in the label.
        int separator = text.indexOf("!SEP!");
        if (separator < 0) {
            return null;
        }
        String title = text.substring(separator + "!SEP!".length());
        // For ep1!SEP!null this yields id ep1 with a null title, and ep1!SEP!Intro yields title
        // Intro.
        return new DownloadData(text.substring(0, separator), "null".equals(title) ? null : title);
    }

    @Override
    public void ensureDownloadMonitorRunning(Context context, String targetClass) {
        Logger logger = Logging.LOGGER;
        logger.tag("a");
        logger.info("ensureDownloadMonitorRunning with targetClassName = [%s]", targetClass);
        // From API 26 Android restricts starting background services from a process that is not in
        // the foreground. The start is therefore tried only when the first listed process has
        // importance 100 or lower, 100 being IMPORTANCE_FOREGROUND.
        if (Build.VERSION.SDK_INT >= 26) {
            ActivityManager activityManager = Objects.requireNonNull((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null && processes.get(0).importance <= 100) {
                Intent service = new Intent(context, DownloadMonitor.class);
                service.putExtra("de.calteto.android.KEY_CONTENT_INTENT_NAME", targetClass);
                try {
                    // A refused start surfaces as a RuntimeException, which is logged rather than
                    // propagated.
                    context.startService(service);
                } catch (RuntimeException exception) {
                    Logging.LOGGER.exception(exception, "startServiceSafe not allowed", new Object[]{});
                    n00.f(exception);
                }
                return;
            }
            // Reached only when the process list is null or the first process ranks below
            // foreground importance; nothing is started.
            logger.tag("a");
            logger.warn("App started but not fully in foreground, prevented service start crash");
        } else {
            // Below API 26 the service is started without the importance check, still catching any
            // RuntimeException.
            Intent exportMonitor = new Intent(context, DownloadMonitor.class);
            exportMonitor.putExtra("de.calteto.android.KEY_CONTENT_INTENT_NAME", targetClass);
            try {
                context.startService(exportMonitor);
            } catch (RuntimeException exception) {
                Logging.LOGGER.exception(exception, "startServiceSafe not allowed", new Object[]{});
                n00.f(exception);
            }
        }
    }
}
