package app.jobs;

import android.app.job.JobInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.concurrent.TimeUnit;

/**
 * Job settings of the download check: from Android 8 (API 26) it waits for a battery that is not
 * low; from Android 7 (API 24) a failed run is retried with a growing delay.
 */
public final class JobBuilderApi {

    private JobBuilderApi() {
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static void applyConstraints(@NonNull JobInfo.Builder builder) {
        builder.setRequiresBatteryNotLow(true);
    }

    public static void applyScheduling(@NonNull JobInfo.Builder builder) {
        builder.setBackoffCriteria(TimeUnit.SECONDS.toMillis(30), JobInfo.BACKOFF_POLICY_EXPONENTIAL);
    }
}
