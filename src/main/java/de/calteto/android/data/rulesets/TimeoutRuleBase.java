package de.calteto.android.data.rulesets;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.MutableLiveData;

import androidx.core.os.LocaleListCompat;

import de.calteto.android.data.api.ApiData;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logging.Logger2;
import logging.Logging;

import app.data.AppSettings;
import app.data.FetchStatus;

import util.Durations;

/**
 * A rule base class to implement rules related to whether a resource request should be run
 * or not depending on the request's frequency.
 */
public final class TimeoutRuleBase {

    private static final String TAG = TimeoutRuleBase.class.getSimpleName();

    private final AppSettings mPreferences;
    // Contains a map with flags which state whether or not a certain timeout id is currently
    // running.
    private final Map<String, Boolean> mRunners = new ConcurrentHashMap<>();
    // Contains a map with a list of waiters to certain timeout ids, i.e. requests that will be
    // delayed until the id is no longer in the running state.
    private final Map<String, List<MutableLiveData<FetchStatus>>> mWaiters = new ConcurrentHashMap<>();

    public TimeoutRuleBase(AppSettings preferences) {
        mPreferences = preferences;
    }

    /**
     * True only when strictly more than timeoutMillis has elapsed. With a last request at 1000 and
     * now at 6000, a 5000 ms timeout has not passed yet. If the stored time lies in the future,
     * the difference is negative and the result is false.
     */
    private boolean checkTimeoutHasPassed(final long lastRequest, final long timeoutMillis) {
        long currentMillis = System.currentTimeMillis();
        long timeDiff = currentMillis - lastRequest;
        return timeDiff > timeoutMillis;
    }

    /**
     * Checks if the timeout given by {@code timeoutKey} has passed, i.e. if the
     * time period elapsed since the timeout has been set is greater than {@code interval}.
     *
     * @param timeoutKey A key by which a timeout can be found.
     * @param interval   The timespan of the timeout, given in milliseconds.
     *
     * @return True if the timeout has passed, false in any other case.
     */
    private boolean hasTimeoutPassed(String timeoutKey, long interval) {
        // The stored value is the timestamp last written by updateTimeout for this key, in epoch
        // milliseconds.
        long lastRequest = mPreferences.getTimeoutByKey(timeoutKey);
        return checkTimeoutHasPassed(lastRequest, interval);
    }

    private static void logDenial(String safetyKey, long requestTimeoutMillis) {
        Logger2 logger = Logging.logger;
        logger.setTag(TAG);
        logger.debug("Timeout " + safetyKey
                + " of " + Durations.formatDurationSeconds(TimeUnit.MILLISECONDS.toSeconds(requestTimeoutMillis))
                + " has not passed yet. Not refreshing.");
    }

    /**
     * The key is built from the key's class name, the unique string key, the paging window, a
     * fixed literal and the first default locale's language tag, for example
     * "Foo_abc[0_20]_25723_en-US". Different pages or locales are therefore throttled separately.
     * A null locale leaves the suffix empty. Changing any part of this format orphans the
     * timestamps already stored under the old keys.
     */
    private String toSafetyKey(@NonNull final ApiData<?> apiData) {
        final Locale locale = LocaleListCompat.getDefault().get(0);
        final String ret = apiData.getKey().getClass().getSimpleName()
                + "_" + apiData.uniqueStringKey()
                + "[" + apiData.getOffset() + "_" + apiData.getCount() + "]"
                + "_25723"
                + "_" + (locale == null ? "" : locale.toLanguageTag());
        Logger2 logger = Logging.logger;
        logger.setTag(TAG);
        logger.debug("toSafetyKey returned [%s]", ret);
        return ret;
    }

    // Persistently sets the timeout given by the key to the current timestamp.
    private void updateTimeout(String timeoutKey) {
        mPreferences.putTimeoutByKey(timeoutKey, System.currentTimeMillis());
    }

    /**
     * Tries to acquire the "running" state for a refresh request of a given resource, identified by
     * the parameter {@code apiData}, e.g. an older refresh request for that
     * resource might still be running, so acquiring the "running" state is not possible.
     *
     * @param apiData  A data object which holds data to a specified resource. In this specific
     *                 case it is used to generate a timeout key out of the resource specs.
     * @return True if the refresh run state has been acquired or false if it's already acquired
     * by another request for the same resource.
     */
    public boolean acquireRequestRun(@NonNull final ApiData<?> apiData) {
        // put returns the previous value atomically, so between two releases only one caller can
        // see a value other than TRUE and win. Entries are never removed; FALSE and absent both
        // mean free.
        Boolean curr = mRunners.put(toSafetyKey(apiData), Boolean.TRUE);
        return !Boolean.TRUE.equals(curr);
    }

    @WorkerThread
    public boolean hasSafetyTimeoutPassed(@Nullable final ApiData<?> apiData) {
        // The null check must stay first, because the later conditions dereference apiData.
        if (apiData == null // no resource description is given at all, therefore no restrictions
                || TextUtils.isEmpty(apiData.getKey().asStringKey()) // no key can be found...
                || mPreferences.isTimeoutsDisabled() // all timeouts are disabled
        ) {
            return true;
        }

        final String timeoutKey = toSafetyKey(apiData);
        // Each resource key supplies its own threshold in milliseconds.
        final long interval = apiData.getKey().requestThresholdMillis();
        boolean timeoutHasPassed = hasTimeoutPassed(timeoutKey, interval);

        if (!timeoutHasPassed) {
            // ..log the denial...
            logDenial(timeoutKey, interval);
        }
        return timeoutHasPassed;
    }

    /**
     * Get all requests that are waiting for the resource given by {@code apiData}.
     * Afterwards the list of waiters for this resource is removed.
     *
     * @param apiData A data object which holds data to a specified resource. In this specific
     *                case it is used to generate a timeout key out of the resource specs.
     * @return A list of stored requests after this list has been cleared internally.
     * If the given timeout key cannot be found the method won't find any list
     * of waiters so it will return an empty list.
     */
    @NonNull
    public synchronized List<MutableLiveData<FetchStatus>> popWaitingRequests(@NonNull final ApiData<?> apiData) {
        // This runs under the instance lock shared with pushWaitingRequest, so no waiter can be
        // added between the get and the remove. Later pushes start a fresh list. The empty result
        // is immutable, so callers must not add to it.
        String timeoutKey = toSafetyKey(apiData);
        List<MutableLiveData<FetchStatus>> waiters = mWaiters.get(timeoutKey);
        mWaiters.remove(timeoutKey);
        if (waiters == null) {
            return Collections.emptyList();
        }

        return waiters;
    }

    /**
     * Add a waiting request to the list of waiters for the resource given by {@code apiData}.
     * The waiting requests can later be taken by running {@link #popWaitingRequests(ApiData)}.
     * <p>
     * If there's no list of waiters for this timeout key a new list will be created and will then
     * be filled with this new request.
     *
     * @param apiData A data object which holds data to a specified resource. In this specific
     *                case it is used to generate a timeout key out of the resource specs.
     * @param waiter  A request that is returned by {@link #popWaitingRequests(ApiData)}.
     */
    public synchronized void pushWaitingRequest(@NonNull final ApiData<?> apiData, @NonNull MutableLiveData<FetchStatus> waiter) {
        // Creating the list if absent and then appending is only atomic because this is
        // synchronized with popWaitingRequests.
        String timeoutKey = toSafetyKey(apiData);
        if (mWaiters.get(timeoutKey) == null) {
            mWaiters.put(timeoutKey, new ArrayList<>());
        }
        List<MutableLiveData<FetchStatus>> waiters = mWaiters.get(timeoutKey);
        Objects.requireNonNull(waiters);
        waiters.add(waiter);
    }

    /**
     * Sets the "not running" state for a refresh request of a given resource, identified by
     * the parameter {@code apiData}.
     *
     * @param apiData A data object which holds data to a specified resource. In this specific
     *                case it is used to generate a timeout key out of the resource specs.
     */
    public void releaseRequestRun(@NonNull final ApiData<?> apiData) {
        // This stores FALSE instead of removing the entry. acquireRequestRun treats FALSE as free.
        // It is not synchronized and relies on the concurrent map alone.
        mRunners.put(toSafetyKey(apiData), Boolean.FALSE);
    }

    /**
     * Store the timeout for a certain request in preferences so it won't be run again until
     * the timeout lapsed.
     *
     * @param apiData A data object which holds data to a specified resource. In this specific
     *                case it is used to generate a timeout key out of the resource specs.
     */
    public void updateSafetyTimeout(@NonNull final ApiData<?> apiData) {
        // This writes the current time under the same key that hasSafetyTimeoutPassed reads, so
        // that key is denied until the key's threshold has elapsed.
        updateTimeout(toSafetyKey(apiData));
    }
}
