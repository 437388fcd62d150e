package bundles;

import android.app.job.JobParameters;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;

import app.events.ScopedFactory;
import app.tracking3.Screen;
import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.TagType;

/**
 * The argument bundles of the modules of a screen (as the module fragments read them in
 * readArguments) and the descriptions of downloads and jobs for the log.
 */
public abstract class BundleFactory {

    /** The factory of the measurement's pending event queue (IombSetupProvider's module provider). */
    public static final ScopedFactory HOLDER_FACTORY = ScopedFactory.PENDING_QUEUE;

    /** A module of screen: its screen and module (ordinals) and its key, the module's identifier. */
    public static Bundle createBundle(Screen screen, Module module) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_SCREEN", screen.ordinal());
        bundle.putInt("BUNDLE_KEY_MODULE", module.ordinal());
        bundle.putString("BUNDLE_KEY_MODULE_KEY", module.getIdentifier());
        return bundle;
    }

    /** A module at position of a screen; the position makes its key unique on the screen. */
    public static Bundle createBundle(Screen screen, Module module, int position) {
        Bundle bundle = createBundle(screen, module);
        bundle.putInt("BUNDLE_KEY_MODULE_POSITION", position);
        bundle.putString("BUNDLE_KEY_MODULE_KEY", module.getIdentifier() + "_" + position);
        return bundle;
    }

    /** The arguments of a full-screen list of a module. */
    public static Bundle createArguments(Screen screen, Module module) {
        return createBundle(screen, module);
    }

    /** A module of screen for one item (a station, a tag); the item's id makes its key unique. */
    public static Bundle createModuleBundle(Screen screen, Module module, String itemId) {
        Bundle bundle = createBundle(screen, module);
        bundle.putString("BUNDLE_KEY_MODULE_KEY", module.getIdentifier() + "_" + itemId);
        return bundle;
    }

    /** A list module: its list, how many items it shows, its title and how it shows them. */
    public static void putListArguments(Bundle bundle, ListSystemName systemName, int limit, String title, DisplayType displayType) {
        bundle.putParcelable("BUNDLE_KEY_SYSTEM_NAME", (Parcelable) systemName);
        bundle.putInt("BUNDLE_KEY_LIMIT", limit);
        bundle.putString("BUNDLE_KEY_TITLE", title);
        bundle.putInt("BUNDLE_KEY_DISPLAY_TYPE", displayType.ordinal());
    }

    /** A tag module: its tag type and how many tags it shows. */
    public static void putTagArguments(Bundle bundle, TagType tagType, int limit) {
        bundle.putInt("BUNDLE_KEY_TAG_TYPE", tagType.ordinal());
        bundle.putInt("BUNDLE_KEY_TAG_LIMIT", limit);
    }

    public static String describeDownload(Download download) {
        if (download == null) {
            return "null";
        }
        return "Download{id=" + download.request.id + ", state=" + download.state + ", percent="
                + download.getPercentDownloaded() + ", bytes=" + download.getBytesDownloaded()
                + ", failureReason=" + download.failureReason + "}";
    }

    public static String describeRequest(DownloadRequest request) {
        if (request == null) {
            return "null";
        }
        return "DownloadRequest{id=" + request.id + ", uri=" + request.uri + ", mimeType=" + request.mimeType
                + ", dataLength=" + (request.data == null ? 0 : request.data.length) + "}";
    }

    public static String describeManager(DownloadManager manager) {
        if (manager == null) {
            return "null";
        }
        return "DownloadManager{initialized=" + manager.isInitialized() + ", idle=" + manager.isIdle()
                + ", paused=" + manager.getDownloadsPaused() + ", current=" + manager.getCurrentDownloads().size() + "}";
    }

    public static String describeJobParameters(JobParameters params) {
        if (params == null) {
            return "null";
        }
        return "JobParameters{jobId=" + params.getJobId() + ", extras=" + params.getExtras() + "}";
    }
}
