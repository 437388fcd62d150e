package app.di;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.data.FetchStatus;
import app.data.Resource;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.models.Sponsorable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.UninitializedPropertyAccessException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlin.jvm.functions.Function0;

/**
 * The null and equality checks that compiled Kotlin code makes (parameters, platform-typed
 * expressions, lateinit properties), and the app's small shared helpers beside them.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw reported(new NullPointerException());
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw reported(new NullPointerException(message));
        }
        return value;
    }

    /** A non-null parameter received null. */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw reported(new NullPointerException(nullMessage(name)));
        }
    }

    public static void checkParameter(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void requireParameter(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    /** A platform call declared non-null returned null. */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw reported(new NullPointerException(expression + " must not be null"));
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void requireValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkBooleanNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** A lateinit property was read before it was set. */
    public static void throwUninitializedProperty(String propertyName) {
        throw reported(new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized"));
    }

    public static void throwUninitialized(String propertyName) {
        throwUninitializedProperty(propertyName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throwUninitializedProperty(propertyName);
    }

    public static void throwUninitializedPropertyAccess(String propertyName) {
        throwUninitializedProperty(propertyName);
    }

    /** The message for a null non-null parameter, naming the method that received it. */
    public static String nullMessage(String parameterName) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        String caller = "<unknown>";
        String self = Preconditions.class.getName();
        for (int i = trace.length - 1; i >= 0; i--) {
            if (trace[i].getClassName().equals(self)) {
                if (i + 1 < trace.length) {
                    caller = trace[i + 1].getClassName() + "." + trace[i + 1].getMethodName();
                }
                break;
            }
        }
        return "Parameter specified as non-null is null: method " + caller + ", parameter " + parameterName;
    }

    /** Drops the stack frames down to the last one of {@code className}, so the trace starts at the caller. */
    public static void reportException(String className, Throwable throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
    }

    /* ---- media descriptions: the id is "slug#TYPE" (MediaIdentifier.toFullUniqueId) ---- */

    /** Null for a null description or one without a media id. */
    public static MediaIdentifier getMediaIdentifier(MediaDescriptionCompat description) {
        if (description == null || description.getMediaId() == null) {
            return null;
        }
        return MediaIdentifier.fromUniqueId(description.getMediaId());
    }

    public static MediaIdentifier getIdentifier(MediaDescriptionCompat description) {
        return getMediaIdentifier(description);
    }

    public static MediaIdentifier toMediaIdentifier(MediaDescriptionCompat description) {
        return getMediaIdentifier(description);
    }

    public static MediaIdentifier extractIdentifier(MediaDescriptionCompat description) {
        return getMediaIdentifier(description);
    }

    /** Throws when the description has no media id. */
    public static MediaType getMediaType(MediaDescriptionCompat description) {
        return getMediaIdentifier(description).getType();
    }

    /** A station is an endless stream; everything else is an episode. Throws without a media id. */
    public static boolean isStation(MediaDescriptionCompat description) {
        return getMediaType(description) == MediaType.STATION;
    }

    public static boolean isStationDescription(MediaDescriptionCompat description) {
        return isStation(description);
    }

    /** Station streams play music; episodes are speech. */
    public static boolean isMusic(MediaDescriptionCompat description) {
        return isStation(description);
    }

    /** Episodes have a known duration, so their progress can be shown in full. */
    public static boolean hasFullProgress(MediaDescriptionCompat description) {
        return !isStation(description);
    }

    /** Throws if extras is null; a missing status reads as 0, never downloaded. */
    public static boolean isDownloaded(MediaDescriptionCompat description) {
        return description.getExtras().getLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS)
                == MediaDescriptionCompat.STATUS_DOWNLOADED;
    }

    /** Downloaded media plays from the device and needs no network. */
    public static boolean isLocalMedia(MediaDescriptionCompat description) {
        return description.getExtras() != null && isDownloaded(description);
    }

    public static long getDurationMillis(MediaDescriptionCompat description) {
        return description.getExtras().getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
    }

    public static long getDuration(MediaDescriptionCompat description) {
        return getDurationMillis(description);
    }

    /** Whole seconds, truncated. */
    public static int getDurationSeconds(MediaDescriptionCompat description) {
        return (int) TimeUnit.MILLISECONDS.toSeconds(getDurationMillis(description));
    }

    /** Lets the extras read back the app's own parcelables. */
    public static void prepareExtras(Bundle extras) {
        extras.setClassLoader(MediaIdentifier.class.getClassLoader());
    }

    /* ---- time ---- */

    /** The time left at the given speed, as h:mm:ss or m:ss; never below zero. */
    public static String formatRemainingTime(long durationMillis, long positionMillis, float speed) {
        long leftMillis = (long) Math.max(0.0f, (durationMillis - positionMillis) / (speed > 0 ? speed : 1.0f));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(leftMillis);
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long rest = seconds % 60;
        return hours > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(java.util.Locale.US, "%d:%02d", minutes, rest);
    }

    public static String formatTimeLeft(long durationMillis, long positionMillis, float speed) {
        return formatRemainingTime(durationMillis, positionMillis, speed);
    }

    /* ---- resources and playback states ---- */

    /** Data is there: fetched fresh or from the cache. */
    public static boolean isSuccessful(Resource resource) {
        return resource != null && (resource.status == FetchStatus.UPDATED || resource.status == FetchStatus.CACHED);
    }

    public static boolean isSuccess(Resource resource) {
        return isSuccessful(resource);
    }

    public static boolean isLoaded(Resource resource) {
        return isSuccessful(resource);
    }

    public static boolean isResourceLoaded(Resource resource) {
        return isSuccessful(resource);
    }

    public static boolean hasData(Resource resource) {
        return isSuccessful(resource);
    }

    /** Fetched fresh from the server. */
    public static boolean isUpdated(Resource resource) {
        return resource != null && resource.status == FetchStatus.UPDATED;
    }

    /** Still loading with nothing shown yet. */
    public static boolean isLoading(FetchStatus status, Collection<?> shown) {
        return status == FetchStatus.LOADING && (shown == null || shown.isEmpty());
    }

    /** Still loading while earlier data stays shown. */
    public static boolean isUnchanged(FetchStatus status, Collection<?> shown) {
        return status == FetchStatus.LOADING && shown != null && !shown.isEmpty();
    }

    public static boolean matches(FetchStatus status, Object loadState) {
        return status == loadState;
    }

    public static boolean sameAs(Object first, Object second) {
        return first == second;
    }

    /** Playback states that change what a list shows as current. */
    public static boolean isRelevantState(int state) {
        return state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED
                || state == PlaybackStateCompat.STATE_STOPPED || state == PlaybackStateCompat.STATE_BUFFERING
                || state == PlaybackStateCompat.STATE_ERROR;
    }

    public static boolean isActiveState(int state) {
        return isRelevantState(state);
    }

    public static boolean isOk(BillingResult result) {
        return result != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /* ---- platform versions ---- */

    public static boolean isNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAtLeastNougat() {
        return isNougat();
    }

    /** ProgressBar.setProgress(int, boolean) exists from Nougat. */
    public static boolean canAnimateProgress() {
        return isNougat();
    }

    /** With multi-window (API 24+) players pause in onStop, not onPause. */
    public static boolean usesStartStopLifecycle() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
    }

    public static boolean isOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean useLineBoundsHeight() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** From API 31 a foreground start may throw ForegroundServiceStartNotAllowedException. */
    public static boolean restrictsForegroundStarts() {
        return isAtLeastS();
    }

    public static boolean isForegroundStartSupported() {
        return isAtLeastS();
    }

    /** Typed getParcelableExtra exists from API 33. */
    public static boolean hasTypedParcelableExtras() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean hasTypedParcelableExtra() {
        return hasTypedParcelableExtras();
    }

    /** POST_NOTIFICATIONS is a runtime permission from API 33. */
    public static boolean isNotificationPermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean requiresNotificationPermission() {
        return isNotificationPermissionSupported();
    }

    /* ---- small helpers ---- */

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> Lazy<T> lazy(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** {@code prefix + suffix}, the suffix given first. */
    public static String concat(String suffix, String prefix) {
        return prefix + suffix;
    }

    public static String getIconUrl(Sponsorable item) {
        return item == null ? null : item.getIconUrl();
    }

    public static boolean areTypesEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Shows a short hint anchored to the view, as the feedback snackbars do. */
    public static void showFeedback(Context context, int messageRes, View anchor, Object host) {
        if (anchor == null) {
            return;
        }
        Snackbar.make(anchor, context.getString(messageRes), Snackbar.LENGTH_SHORT).show();
    }

    /** An exception no coroutine caught: to the context's exception handler, else the thread's. */
    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }

    /** The first context with the elements of the second added. */
    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    private static <T extends Throwable> T reported(T throwable) {
        reportException(Preconditions.class.getName(), throwable);
        return throwable;
    }
}
