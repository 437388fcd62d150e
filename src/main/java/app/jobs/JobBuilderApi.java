package app.jobs;

import android.app.job.JobInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.concurrent.TimeUnit;

/**
 * Job settings that need Android 8 (API 26): the download check waits for a battery that is not
 * low, and a failed run is retried with a growing delay.
 */
@RequiresApi(Build.VERSION_CODES.O)
public final class JobBuilderApi {

    private JobBuilderApi() {
    }

    public static void applyConstraints(@NonNull JobInfo.Builder builder) {
        builder.setRequiresBatteryNotLow(true);
    }

    public static void applyScheduling(@NonNull JobInfo.Builder builder) {
        builder.setBackoffCriteria(TimeUnit.SECONDS.toMillis(30), JobInfo.BACKOFF_POLICY_EXPONENTIAL);
    }
}
