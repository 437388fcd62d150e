/*
 * Logging helpers. log filters by level, formats the message, sends it to Logging.tree, records it
 * in a bounded in-memory history and then hands it to the configured sink. The other methods join
 * tag lists with colons and build jm_2 values from them.
 */
package app.events;

import android.util.Log;

import com.google.android.gms.internal.ads.jm_2;

import app.di.Preconditions;
import kotlin.Pair;
import billing.BillingHolder;
import device.DeviceUtils;
import logging.LogTree;
import logging.Logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public final class Logger2 {

    public static final ArrayList logHistory = new ArrayList();
    public static final AtomicLong sequence;

    static {
        Preconditions.lazy(BillingHolder.provider);
        sequence = new AtomicLong(0L);
    }

    /**
     * Joins with ':' only between entries, so {"a","b","c"} gives "a:b:c" and an empty array gives
     * "". The joined string, the flag and the constant 1 go to the jm_2 constructor.
     */
    public static final jm_2 joinTags(boolean enabled, String[] tags) {
        Preconditions.checkNotNullParameter(tags, "tags");
        String[] tagsCopy = Arrays.copyOf(tags, tags.length);
        StringBuilder sb = new StringBuilder();
        int length = tagsCopy.length;
        for (int i = 0; i < length; i++) {
            sb.append(tagsCopy[i]);
            if (i < tagsCopy.length - 1) {
                sb.append(":");
            }
        }
        String joined = sb.toString();
        Preconditions.checkNotNullExpressionValue(joined, "sb.toString()");
        return new jm_2(joined, enabled, 1);
    }

    public static final void log(String tag, int priority, Throwable throwable, String message, Object... args) {
        // Below priority 6 (Log.ERROR) nothing is logged unless LogConfig.enabled is set. For
        // example, a warning at 5 is dropped while disabled, but 6 and 7 always pass.
        if (LogConfig.enabled || priority >= 6) {
            // Maps the Android priorities 2 to 6 to V, D, I, W and E. Any other value, such as 7,
            // is shown as its number.
            String level = priority != 2 ? priority != 3 ? priority != 4 ? priority != 5 ? priority != 6 ? String.valueOf(priority) : "E" : "W" : "I" : "D" : "V";
            // Formatting happens only when args are given and uses Locale.ROOT, so the output does
            // not depend on the device locale. With no args the message is used as is, even if it
            // contains % signs.
            if (args != null && args.length != 0) {
                if (message != null) {
                    Locale locale = Locale.ROOT;
                    Object[] argsCopy = Arrays.copyOf(args, args.length);
                    message = String.format(locale, message, Arrays.copyOf(argsCopy, argsCopy.length));
                    Preconditions.checkNotNullExpressionValue(message, "format(locale, this, *args)");
                } else {
                    message = null;
                }
            }
            LogTree tree = Logging.tree;
            tree.tag(tag);
            tree.log(priority, throwable, message);
            String fullMessage;
            // Only the history text gets the stack trace appended after a newline. With a null
            // message this gives the text "null" followed by the trace.
            if (throwable != null) {
                DeviceUtils.printStackTrace(throwable);
                fullMessage = message + "\n" + Log.getStackTraceString(throwable);
            } else {
                fullMessage = message;
            }
            // A call with neither a message nor a throwable still reaches the tree, but it is
            // neither recorded nor sent to the sink.
            if (message != null || throwable != null) {
                ArrayList arrayList = logHistory;
                // The history is static and shared across threads, so it is changed only under its
                // own lock. Once it holds 200 entries, the oldest is removed before adding, which
                // keeps at most 200 pairs of timestamp and "level/tag: text".
                synchronized (arrayList) {
                    if (arrayList.size() >= 200 && arrayList.size() > 0) {
                        arrayList.remove(0);
                    }
                    Long time = System.currentTimeMillis();
                    String entry = level + "/" + tag + ": " + fullMessage;
                    arrayList.add(new Pair(time, entry));
                }
                LogSink sink = LogConfig.logger;
                if (sink != null) {
                    // LogConfig.logger must be a ScopedFactory for this cast, and its kind chooses
                    // the route.
                    switch (((ScopedFactory) sink).kind) {
                        // Kind 0 writes straight to Android Log, with the trace appended to the
                        // message, or the trace alone when the message is null. A RuntimeException
                        // from Log.println is swallowed.
                        case 0:
                            if (throwable != null) {
                                DeviceUtils.printStackTrace(throwable);
                                message = message == null ? Log.getStackTraceString(throwable) : message + "\n" + Log.getStackTraceString(throwable);
                            }
                            if (message == null) {
                                break;
                            }
                            try {
                                Log.println(priority, tag, message);
                                break;
                            } catch (RuntimeException ignored) {
                                break;
                            }
                        // Any other kind logs the same message to the tree a second time, under
                        // the tag prefixed with "IvwTracker_".
                        default:
                            tree.tag("IvwTracker_".concat(tag));
                            tree.log(priority, throwable, message);
                            break;
                    }
                }
            }
        }
    }

    /** The logger of tags, as joinTags makes it. */
    public static final jm_2 forTags(boolean enabled, String[] tags) {
        return joinTags(enabled, tags);
    }

    /** The logger of one tag, as tagsOf makes it. */
    public static final jm_2 forTag(String tag) {
        return tagsOf(tag);
    }

    /**
     * Copies the varargs and joins them with the flag set to false.
     */
    public static final jm_2 tagsOf(String... tags) {
        return joinTags(false, Arrays.copyOf(tags, tags.length));
    }
}
