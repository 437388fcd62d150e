/*
 * Debounces requests to upload podcast subscription ids. Each sendSubscriberUpdate call restarts a
 * five-second timer on a Handler. When the timer fires, the repository fetches a LiveData of
 * subscriber ids from the database and observes it forever. The first value delivered detaches the
 * observer and hands the ids, together with the stored Airship channel id and app key, to the
 * network data source on the base class executor.
 */
package de.calteto.android.data.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import de.calteto.android.data.R;
import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.repositories.CombinedRepository;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import java.util.Collections;
import java.util.List;

import logging.Logging;

import subscription.SubscriptionDomain;

import app.data.AppSettings;

/**
 * Repository to observe and send locally stored podcast subscriptions to Airship channel/server
 */
public class SubscriptionRepository extends CombinedRepository implements SubscriptionDomain {

    private static final String TAG = SubscriptionRepository.class.getSimpleName();
    /**
     * Bound to the looper of the thread that constructs the repository, so the delayed send runs
     * on that thread.
     */
    private final Handler mHandler = new Handler(Looper.myLooper());
    private final Runnable mSendSubscriptionsRunnable;
    private final static int FETCH_FAVORITES_DELAY_MILLIS = 5_000;
    private final Context mContext;
    private final DatabaseDataSource mDatabaseDataSource;
    private final RadioNetworkDataSource mNetworkDataSource;
    private final AppSettings mPreferenceDomain;

    private final Observer<List<String>> mSubscriberObserver = new Observer<List<String>>() {
        @Override
        public void onChanged(List<String> ids) {
            // Detaching on the first value gives at most one upload per timer run; later database
            // changes are not uploaded until sendSubscriberUpdate is called again.
            mSubscriptionsLiveData.removeObserver(this);
            getExecutor().execute(() -> {
                String airshipChannelId = mPreferenceDomain.getAirshipChannelId();
                String airshipAppKey = mContext.getResources().getString(R.string.airship_app_key);

                Logging.tree.tag(TAG);
                Logging.tree.debug("mSubscriberObserver changed to -> ids = [%s] Sending with [%s], [%s]", ids, airshipChannelId, airshipAppKey);

                // A null id list is sent as an empty list instead of being passed on.
                mNetworkDataSource.sendPodcastSubscriptions(ids == null ? Collections.emptyList() : ids,
                        airshipChannelId, airshipAppKey);
            });
        }
    };

    /**
     * Replaced on each timer run, so it only holds the most recent observation.
     */
    private LiveData mSubscriptionsLiveData;

    public SubscriptionRepository(Context applicationContext, DatabaseDataSource databaseDataSource,
                                  RadioNetworkDataSource networkDataSource, AppSettings appSettings,
                                  TimeoutRuleBase timeoutRuleBase) {
        super(timeoutRuleBase);
        Logging.tree.tag(TAG);
        Logging.tree.info("SubscriptionRepository:init");

        mContext = applicationContext;
        mDatabaseDataSource = databaseDataSource;
        mNetworkDataSource = networkDataSource;

        mPreferenceDomain = appSettings;

        mSendSubscriptionsRunnable = this::observeSubscriberIds;
    }

    @Override
    public void sendSubscriberUpdate() {
        // restart the delay so that repeated calls are sent only once
        mHandler.removeCallbacks(mSendSubscriptionsRunnable);
        // Calls at 0 s and 3 s leave a single send at 8 s, because the second call removes the
        // pending runnable before posting it again.
        mHandler.postDelayed(mSendSubscriptionsRunnable, FETCH_FAVORITES_DELAY_MILLIS);
    }

    /** The body of the delayed send (as mSendSubscriptionsRunnable): starts observing the subscriber ids. */
    public static void initSubscriberObserver(SubscriptionRepository repo) {
        // Starts observing immediately, without the five-second delay that sendSubscriberUpdate
        // applies.
        repo.observeSubscriberIds();
    }

    private void observeSubscriberIds() {
        // observe a live data that returns a list of strings (the content id's)
        mSubscriptionsLiveData = mDatabaseDataSource.fetchSubscriberIds();
        mSubscriptionsLiveData.observeForever(mSubscriberObserver);
    }
}
