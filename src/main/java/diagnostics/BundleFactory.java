package diagnostics;

import android.app.job.JobParameters;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;

import java.nio.charset.Charset;

/**
 * Readable text of download objects for logging.
 */
public final class BundleFactory {

    private BundleFactory() {
    }

    public static String describeDownload(@Nullable Download download) {
        if (download == null) {
            return "null";
        }
        return "Download{state=" + download.state + ", percent=" + download.getPercentDownloaded()
                + ", bytes=" + download.getBytesDownloaded() + ", failureReason=" + download.failureReason
                + ", stopReason=" + download.stopReason + ", request=" + describeRequest(download.request) + "}";
    }

    public static String describeRequest(@Nullable DownloadRequest request) {
        if (request == null) {
            return "null";
        }
        return "DownloadRequest{id=" + request.id + ", uri=" + request.uri + ", data='"
                + (request.data == null ? null : new String(request.data, Charset.defaultCharset())) + "'}";
    }

    public static String describeManager(@Nullable DownloadManager manager) {
        if (manager == null) {
            return "null";
        }
        return "DownloadManager{initialized=" + manager.isInitialized() + ", idle=" + manager.isIdle()
                + ", paused=" + manager.getDownloadsPaused() + ", current=" + manager.getCurrentDownloads().size()
                + ", notMetRequirements=" + manager.getNotMetRequirements() + "}";
    }

    public static String describeJobParameters(@Nullable JobParameters parameters) {
        if (parameters == null) {
            return "null";
        }
        return "JobParameters{jobId=" + parameters.getJobId() + ", extras=" + parameters.getExtras() + "}";
    }
}
