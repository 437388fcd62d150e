/*
 * Handles both callbacks of an episode notification, and both read the episode id from the
 * "episodeName" extra. When the notification is displayed, it schedules a persisted JobScheduler
 * job for DownloaderMonitorBackground that carries the id, unless 100 or more jobs are already
 * pending. When it is clicked, it passes the intent returned by b_2.A for the "%s/e/%s" format,
 * with the payload's autoplay flag, to openPage. No state is kept between calls, so the two
 * callbacks can run in any order.
 */
package app.push;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.n00;
import com.google.android.play.core.appupdate.b_2;

import de.calteto.android.download.DownloaderMonitorBackground;

import app.notification.NotificationChannels;

import iol.session.AlarmPermissionConstants;

import app.di.Preconditions;

import app.jobs.JobBuilderApi;

import logging.Logger2;
import logging.Logging;

import java.util.Objects;

import java.util.List;

/**
 * Command handler for episode notifications: schedules a download check when the
 * notification is displayed and opens the episode detail page when it is clicked.
 *
 *
 */
public class EpisodeNotificationHandler extends BaseNotificationHandler {

    /*
     * This handler evaluates the episodeId from the push payload and schedules a job
     * that checks the download of that episode.
     */
    @Override
    public final void handleDisplayed(@NonNull final Context context, @NonNull final Bundle extras) {
        Logger2 logger = Logging.logger;
        logger.setTag("d");
        logger.debug("handleDisplayed with: bundle = [%s]", extras);
        // A missing key gives null, and TextUtils.isEmpty treats null and "" alike, so neither
        // case schedules anything.
        final String episodeId = extras.containsKey("episodeName") ? extras.getString("episodeName") : null;

        if (!TextUtils.isEmpty(episodeId)) {
            JobScheduler allJobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // Fails with a NullPointerException here instead of later if the system returns no
            // JobScheduler.
            Objects.requireNonNull(allJobs);
            List<JobInfo> allPending = allJobs.getAllPendingJobs();
            // Skip scheduling when too many jobs are already pending
            if (allPending.size() >= 100) {
                n00.d(String.format("APPS_V5-1445 Can't schedule [%s], already have [%s]", episodeId, allPending));
            } else {
                // The job gets its inputs only through this PersistableBundle, which is stored
                // with the persisted job across reboots.
                PersistableBundle extras2 = new PersistableBundle();
                extras2.putString("BUNDLE_KEY_EPISODE_ID", episodeId);
                extras2.putString("de.calteto.android.KEY_CONTENT_INTENT_NAME", AlarmPermissionConstants.CONTENT_INTENT_NAME);
                // The job id comes from the episode id's hashCode, so a repeat notification for
                // the same episode reuses the id, and JobScheduler replaces the pending job
                // instead of adding one. For example, "abc" always maps to 96354. Different ids
                // can share a hash and replace each other.
                final int jobId = episodeId.hashCode();
                ComponentName componentname = new ComponentName(context, DownloaderMonitorBackground.class);
                JobInfo.Builder builder = new JobInfo.Builder(jobId, componentname)
                        .setExtras(extras2)
                        .setPersisted(true)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                // Called only on Android O (API 26) and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannels.requireStorageNotLow(builder);
                }
                if (Preconditions.isOreo()) {
                    JobBuilderApi.applyConstraints(builder);
                }
                // applyScheduling runs when either isOreo or isNougat holds; otherwise the job is
                // built without it.
                if (Preconditions.isOreo()) {
                    JobBuilderApi.applyScheduling(builder);
                } else if (Preconditions.isNougat()) {
                    JobBuilderApi.applyScheduling(builder);
                }
                final JobInfo build = builder.build();
                // The result is only logged; a RESULT_FAILURE is not retried.
                int result2 = allJobs.schedule(build);
                logger.setTag("d");
                logger.info("scheduled Download check for episode [%s], success? [%s]", episodeId, result2 == JobScheduler.RESULT_SUCCESS);
            }
        }
    }

    /*
     * This handler evaluates the episodeId from the push payload and opens the
     * episode detail page, forwarding an autoplay hint if it was sent in the push payload.
     */
    @Override
    public void handleClicked(@NonNull final Context context, @NonNull final Bundle extras) {
        Logger2 logger = Logging.logger;
        logger.setTag("d");
        logger.debug("handleClicked called with: context = [%s], bundle = [%s]", context, extras);
        final String episodeId = extras.containsKey("episodeName") ? extras.getString("episodeName") : null;

        // A missing or empty id only logs, and no page is opened.
        if (TextUtils.isEmpty(episodeId)) {
            logger.setTag("d");
            logger.debug(
                    "Episode id [%s] - push payload not as expected, parameter [%s] missing",
                    episodeId,
                    "episodeName"
            );
        } else {
            // True if either the AUTOPLAY_ON or the AUTOPLAY key carries its accepted value.
            boolean autoplay = isAutoplayRequested(extras);
            logger.setTag("b");
            logger.debug("launchEpisodeDetailPage with: episodeId = [%s]", episodeId);
            // openPage logs and returns if the intent is null, so no null check is needed here.
            openPage(context, b_2.A(context, "%s/e/%s", episodeId, autoplay, false));
        }
    }
}
