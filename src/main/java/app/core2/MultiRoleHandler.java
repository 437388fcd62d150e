/*
 * One final class implements many unrelated callback interfaces. Its int role field picks the
 * branch that apply, test and hasItems take, and shared static instances come with their roles
 * preset. Static helpers pack an InitPlayerStateTask into a one-time WorkManager request for
 * AirshipWorker and enqueue it under a unique name. Any failure there is wrapped in a
 * SchedulerException and rethrown unchecked. The remaining methods give fixed answers for
 * horizontal carousel geometry: they use only x coordinates and return widths or inputs unchanged.
 * Other methods build the attributes Uri and read notification status from UAirship.
 */
package app.core2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.Adapter;
import app.carousel.LayoutHelper;
import app.carousel.Direction;
import androidx.work.WorkManager;
import app.di.Preconditions;
import app.events.State;
import app.info.Identifier2;
import com.urbanairship.config.AirshipRuntimeConfig;
import urls.UrlBuilder;
import app.ads.Fetcher;
import app.events.TaggedComponent;
import iol.session.AlarmPermissionConstants;

import com.urbanairship.UAirship;
import com.urbanairship.job.AirshipWorker;
import com.urbanairship.job.SchedulerException;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;
import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager;

import functions2.UnaryFunction;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.status.StatusEnum;

import app.task.InitPlayerStateTask;

import com.urbanairship.json.JsonList;

import app.notification.LayerOwner;
import app.notification.NotificationStatus;

import app.time.TimeConverter;

import app.scroll.ScrollHandler;

import app.items.Item;

import logging.Logs;

import app.subscription.PlaybackEngine;
import app.subscription.SubscriptionListMutation;

public final class MultiRoleHandler implements LayerOwner, PlaybackEngine, Fetcher, ScrollHandler, LayoutHelper, UnaryFunction, Function, Predicate {

    /**
     * Each preset fixes its role for good. Roles 15, 20 and 22 pick the null-checked pass-through
     * branches of apply. Role 17 picks the case in test and hasItems, which behaves the same as
     * their default. Role 21 reaches apply's default, State-unwrapping branch.
     */
    public static final MultiRoleHandler roleFifteen = new MultiRoleHandler(15);
    public static final MultiRoleHandler roleSeventeen = new MultiRoleHandler(17);
    public static final MultiRoleHandler roleTwenty = new MultiRoleHandler(20);
    public static final MultiRoleHandler roleTwentyOne = new MultiRoleHandler(21);
    /**
     * Mutable static, unlike the presets; nothing in this class assigns it, so it holds null until
     * some caller does.
     */
    public static MultiRoleHandler sharedInstance;
    public static final MultiRoleHandler roleTwentyTwo = new MultiRoleHandler(22);

    /**
     * Public and non-final, so writing it changes the behavior of every caller sharing one of the
     * static instances.
     */
    public int role;

    /**
     * Maps four sentinel values to shared constants and any other value to a fresh object. For
     * example, -1 gives MINUS_ONE and 7 gives a new StatusEnum(7), so two calls with 7 return
     * distinct instances.
     */
    public static StatusEnum toStatusEnum(int version) {
        return version != Integer.MIN_VALUE ? (
            version != -1 ? (
                version != 0 ? (
                    version != 1 ? new StatusEnum(version) : StatusEnum.ONE
                ) : StatusEnum.ZERO
            ) : StatusEnum.MINUS_ONE
        ) : StatusEnum.MIN_VALUE;
    }

    /**
     * extras and rateLimitIds are stored as JSON text via toString, because Data holds only
     * primitives, strings and their arrays; the worker reads them back under these same string
     * keys.
     */
    public static WorkRequest buildWorkRequest(InitPlayerStateTask event, long minimumDelayMillis) {
        Map extrasMap = new HashMap();
        extrasMap.put("action", event.action);
        extrasMap.put("extras", event.extras.toString());
        extrasMap.put("component", event.component);
        extrasMap.put("network_required", event.networkRequired);
        extrasMap.put("min_delay", event.minDelay);
        extrasMap.put("initial_backoff", event.initialBackoff);
        extrasMap.put("conflict_strategy", event.conflictStrategy);
        extrasMap.put("rate_limit_ids", JsonValue.wrapOpt(event.rateLimitIds).toString());
        Data inputData = new Data(extrasMap);
        // WorkManager throws IllegalStateException here when the serialized payload exceeds its
        // size limit. The returned bytes are discarded, so the call acts as an early size check
        // that enqueueWork then wraps.
        Data.toByteArrayInternal(inputData);

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(AirshipWorker.class);
        // Every request built here carries this tag, so WorkManager queries or cancellations by
        // tag cover all of them.
        builder.addTag("airship");
        builder.setInputData(inputData);
        // Index 1 of BackoffPolicy's declared order is LINEAR, so each retry waits a fixed
        // multiple of the initial backoff rather than doubling.
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // initialBackoff is read as milliseconds, the same unit used for the minimum delay. The
        // builder clamps the backoff to between 10000 ms and 18000000 ms (five hours), with a
        // warning logged on either clamp. For example, an initialBackoff of 5000 becomes 10000,
        // and 20000000 becomes 18000000.
        builder.setBackoffCriteria(BackoffPolicy.values()[1], event.initialBackoff, timeUnit);

        // When no network is required, the request has no network constraint and can run offline.
        NetworkType networkType = NetworkType.NOT_REQUIRED;
        if (event.networkRequired) {
            networkType = NetworkType.CONNECTED;
        }
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(networkType).build();
        builder.setConstraints(constraints);

        // A zero or negative delay sets nothing, so the work may start as soon as its constraints
        // hold.
        if (minimumDelayMillis > 0L) {
            // The initial delay must stay below Long.MAX_VALUE minus the current time, or later
            // time arithmetic would overflow: the builder then throws IllegalArgumentException
            // ("The given initial delay is too large and will cause an overflow!"), which
            // enqueueWork turns into a SchedulerException.
            builder.setInitialDelay(minimumDelayMillis, timeUnit);
        }
        return builder.build();
    }

    /**
     * The unique name is component, a colon, then action; for component "c" and action "a" it is
     * "c:a". A second call for the same pair follows the conflict policy. REPLACE cancels the
     * pending request and APPEND_OR_REPLACE chains after it. KEEP drops the new request while one
     * is still pending.
     */
    public static void enqueueWork(Context context, InitPlayerStateTask event, long minimumDelayMillis) {
        try {
            WorkRequest workRequest = MultiRoleHandler.buildWorkRequest(event, minimumDelayMillis);
            ExistingWorkPolicy conflictPolicy;
            // Any value other than 0 or 1, including negatives, falls to KEEP.
            switch (event.conflictStrategy) {
                case 0:
                    conflictPolicy = ExistingWorkPolicy.REPLACE;
                    break;
                case 1:
                    conflictPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE;
                    break;
                default:
                    conflictPolicy = ExistingWorkPolicy.KEEP;
                    break;
            }
            StringBuilder tagBuilder = new StringBuilder();
            tagBuilder.append(event.component);
            tagBuilder.append(':');
            tagBuilder.append(event.action);
            String uniqueName = tagBuilder.toString();
            WorkManager workManager = WorkManager.getInstance(context);
            // The cast holds because buildWorkRequest always uses OneTimeWorkRequest.Builder.
            workManager.enqueueUniqueWork(uniqueName, conflictPolicy, Collections.singletonList((OneTimeWorkRequest) workRequest));
        } catch (Exception requestTooLargeException) {
            Throwable rethrowUnchecked_receiver = new SchedulerException(requestTooLargeException);
            // rethrowUnchecked never returns; throwing its result only satisfies the compiler's
            // reachability check.
            throw MultiRoleHandler.rethrowUnchecked(rethrowUnchecked_receiver);
        }
    }

    /**
     * Role 0 sends apply to its State-unwrapping default branch.
     */
    public MultiRoleHandler() {
        this.role = 0;
    }

    public MultiRoleHandler(int role) {
        this.role = role;
    }

    /**
     * constructorMarker is ignored. For example, (9, 0) yields role 2, so apply's mutation-parsing
     * branch can't be reached through this constructor, while (14, 0) stays 14.
     */
    public MultiRoleHandler(int role, int constructorMarker) {
        this(MultiRoleHandler.canonicalRole(role));
    }

    // Roles without a dedicated variant fall back to role 2.
    private static int canonicalRole(int role) {
        switch (role) {
            case 3:
            case 4:
            case 5:
            case 14:
            case 18:
            case 19:
            case 23:
            case 25:
            case 27:
            case 28:
            case 29:
                return role;
        }
        return 2;
    }

    @Override
    public final int getDistanceToPosition(int horizontal, int vertical) {
        return horizontal;
    }

    @Override
    public final Object apply(Object object) {
        // Roles 9, 8, 13, 15, 20 and 22 have their own branches; every other role, including 0, 2,
        // 17 and 21, takes the default.
        switch (this.role) {
            case 9: {
                // Each element is parsed on its own. An invalid mutation is logged and skipped, so
                // the result can be shorter than the input, and an empty list gives an empty
                // result.
                JsonList mutations = ((JsonValue)object).optList();
                ArrayList payloads = new ArrayList();
                for (JsonValue mutation : (Iterable<JsonValue>) mutations) {
                    try {
                        Object parsedMutation = SubscriptionListMutation.parse(mutation);
                        payloads.add(parsedMutation);
                    } catch (JsonException exception) {
                        Logs.error(exception, "Invalid subscription list mutation!");
                    }
                }
                return payloads;
            }
            case 8: {
                return JsonValue.wrapOpt((List)object);
            }
            case 13: {
                return object;
            }
            // A value of another type fails the cast with ClassCastException; null passes the cast
            // and reaches the null check.
            case 15: {
                object = (TaggedComponent)object;
                Preconditions.checkNotNullParameter(object, "it");
                return object;
            }
            case 20: {
                object = (Item)object;
                Preconditions.checkNotNullParameter(object, "it");
                return object;
            }
            case 22: {
                object = (Identifier2)object;
                Preconditions.checkNotNullParameter(object, "it");
                return object;
            }
            default: {
                // The default unwraps a State to its data field, so the input must be a State.
                State state = (State)object;
                Preconditions.checkNotNullParameter(state, "it");
                return state.data;
            }
        }
    }

    @Override
    public final NotificationStatus getNotificationStatus() {
        // When the checked flag is false, no package lookup happens and an empty status is
        // returned.
        if (UAirship.h().g.h) {
            UAirship.h().g.getClass();
            PackageInfo packageInfo = UAirship.c();
            // -1 is the version code encoded when no package info is available.
            long versionCode = -1;
            if (packageInfo == null) return NotificationStatus.of(TimeConverter.encode(versionCode));
            versionCode = AlarmPermissionConstants.getVersionCode(packageInfo);
            return NotificationStatus.of(TimeConverter.encode(versionCode));
        }
        return NotificationStatus.empty();
    }

    /**
     * Shifts every attached child by scrollPx along x; manager.target must be a
     * RecyclerView.LayoutManager or the cast throws.
     */
    @Override
    public final void dispatchScroll(int scrollPx, Adapter manager) {
        ((RecyclerView.LayoutManager)manager.target).offsetChildrenHorizontal(scrollPx);
    }

    @Override
    public final int getItemOffset(int viewHolderWidth) {
        return viewHolderWidth;
    }

    /**
     * Advances the position by the child width for this position and keeps y. For example, x 100
     * with width 40 gives 140.
     */
    @Override
    public final void placeViewHolder(Direction layer, int position, Point nextViewPosition) {
        int childWidth = layer.applyTo(position);
        nextViewPosition.set(nextViewPosition.x + childWidth, nextViewPosition.y);
    }

    @Override
    public final Uri buildNamedUserAttributesUri(AirshipRuntimeConfig airship, String namedUserId) {
        // The fixed prefix goes through appendEncodedPath, while the id and the final segment go
        // through appendPath, giving device URL, api/named_users/, the id, then attributes.
        UrlBuilder uriBuilder = airship.getUrls().deviceUrl();
        uriBuilder.appendEncodedPath("api/named_users/");
        uriBuilder.appendPath(namedUserId);
        uriBuilder.appendPath("attributes");
        return uriBuilder.build();
    }

    @Override
    public final boolean isViewInBounds(Point viewPosition, int viewSize, int size, int threshold, int pageSize) {
        // Only x is tested, and size is ignored. With x 500, viewSize 100, threshold 1080 and
        // pageSize 0, both tests hold (400 < 1080, 600 > 0) and the result is true. With x -150,
        // -50 > 0 fails and the result is false.
        boolean lessThanUpper = viewPosition.x - viewSize < threshold + pageSize;
        boolean greaterThanLower = viewPosition.x + viewSize > -pageSize;
        if (lessThanUpper && greaterThanLower) {
            return true;
        }
        return false;
    }

    @Override
    public final int getPositionOffset(int i) {
        return 0;
    }

    @Override
    public final int getScrollDistance(int targetPosition, int currentPosition) {
        return targetPosition;
    }

    @Override
    public final float computeScale(Point currentViewPosition, float scrollItemSize, float scrollItemHalfSize) {
        // Subtracts the view's x from the item size, and the half size is unused. For example, 300
        // and x 120 give 180.
        return scrollItemSize - currentViewPosition.x;
    }

    @Override
    public final int getPositionForOffset(int currentValue, int offsetValue) {
        return currentValue;
    }

    @Override
    public final void computeTargetPoint(Point currentViewPosition, int offsetPx, Point target) {
        // Writes into target and leaves currentViewPosition untouched. For example, (200, 50) with
        // offset 30 gives (170, 50).
        target.set(currentViewPosition.x - offsetPx, currentViewPosition.y);
    }

    @Override
    public final boolean hasPendingScroll() {
        return true;
    }

    @Override
    public final boolean canScrollForward() {
        return false;
    }

    @Override
    public final Object fetchEmptyResult(int page, String name, Map options) {
        return null;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.role) {
            case 17: {
                return this.hasItems((List)obj);
            }
        }
        return this.hasItems((List)obj);
    }

    public final boolean hasItems(List<?> list) {
        switch (this.role) {
            case 17: {
                Preconditions.checkNotNullParameter(list, "it");
                // XOR with true negates, so an empty list gives false and a one-element list gives
                // true; role 17 matches the default path.
                return list.isEmpty() ^ true;
            }
        }
        Preconditions.checkNotNullParameter(list, "it");
        return list.isEmpty() ^ true;
    }

    @Override
    public final boolean onLayoutManagerAttached(DiscreteScrollLayoutManager manager) {
        // The manager's recycler-view proxy works on the manager itself.
        RecyclerView.LayoutManager layoutManager = manager;
        // At least one child must be attached: getChildAt returns null for an index out of range,
        // and the later getLeft call would then throw.
        View firstChild = layoutManager.getChildAt(0);
        int leftBoundary = layoutManager.getChildCount() + -1;
        View leftBoundaryChild = layoutManager.getChildAt(leftBoundary);
        int customOffset = manager.X;
        int rightBoundary = manager.Q + customOffset;
        // Needs the decorated left edge of the first child to be past the negated offset, and
        // excludes adapter position 0, so the first item never reports room on the left.
        boolean canScrollLeft = firstChild.getLeft() - layoutManager.getLeftDecorationWidth(firstChild) > -customOffset && layoutManager.getPosition(firstChild) > 0;
        int rightBoundary2 = leftBoundaryChild.getRight();
        // Mirrors the left test using the last child's decorated right edge against Q plus the
        // offset, requiring its position to be below P() minus one.
        boolean canScrollRight = rightBoundary2 + layoutManager.getRightDecorationWidth(leftBoundaryChild) < rightBoundary && layoutManager.getPosition(leftBoundaryChild) < manager.P() + -1;
        boolean canScroll = canScrollLeft || canScrollRight;
        return canScroll;
    }

    // Throws the given exception without the compiler requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
        // The cast to T is erased at runtime, so the exception is thrown as it is, whatever its
        // declared type.
        throw (T) exception;
    }
}
