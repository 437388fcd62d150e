package de.calteto.android.data.repositories;

import androidx.annotation.IntRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonSyntaxException;

import de.calteto.android.data.api.ApiData;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.datasources.packets.RepoKey;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.exceptions.RepositoryException;

import app.data.FetchStatus;
import app.data.Resource;

import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

import logging.LogTree;
import logging.Logging;

import retrofit2.Response;

/**
 * Abstract resource types that join local database LiveData with remote fetches. They are inner
 * classes, so every resource shares this repository's timeout rules and executor.
 */
public abstract class CombinedRepository extends Repository {

    private static final String TAG = CombinedRepository.class.getSimpleName();

    private static final int OFFSET_ZERO = 0;

    /**
     * Paging constants. Remote pages default to 50 items; local paging uses 50 items with a
     * prefetch distance of 30.
     */
    private static final int PREFETCH_DISTANCE = 30;
    private static final int PAGE_SIZE_NETWORK = 50;
    private static final int PAGE_SIZE_DB = 50;

    private final TimeoutRuleBase mTimeoutRuleBase;

    /**
     * A null rule base turns remote fetching off entirely: refreshRemote then returns without a
     * request and without a status, and hasFetched does nothing.
     */
    public CombinedRepository(@Nullable final TimeoutRuleBase timeoutRuleBase) {
        mTimeoutRuleBase = timeoutRuleBase;
    }

    /**
     * Merges three status streams (DB, API, prefetch) and the mapped local data into one Resource
     * LiveData.
     */
    public abstract class MappedResource<Entity, Model, Mapped, Key extends RepoKey, RemoteData> extends RemoteResource<Key, RemoteData> {

        protected final MutableLiveData<FetchStatus> mDbStatus = new MutableLiveData<>();
        protected final MutableLiveData<FetchStatus> mPrefetchStatus = new MutableLiveData<>();
        protected final MediatorLiveData<Resource> mMappedResult = new MediatorLiveData<>();

        public MappedResource(@NonNull RepoData<Key> data) {
            super(data);
        }

        /**
         * React to a newly available status from the API
         * @param status newly observed status which can be used for further evaluation
         */
        @MainThread
        protected void onApiStatus(@NonNull FetchStatus status) {
            evaluateStatus("API");
        }

        private void onDbStatus(@NonNull FetchStatus status) {
            evaluateStatus("DB");
        }

        private void onPrefetchStatus(@NonNull final FetchStatus status) {
            evaluateStatus("Prefetch");
        }

        /**
         * The status argument of each callback is unused; the decision reads the current value of
         * all three streams. This writes with setValue, so it must run on the main thread.
         */
        private void evaluateStatus(String from) {
            LogTree logger = Logging.logger;
            logger.tag(TAG);
            logger.debug(
                    "Status (%s) from source [%s]: DB status [%s], API status [%s], Prefetch Status [%s]",
                    mRepoData.getKey(), from, mDbStatus.getValue(), mApiStatus.getValue(), mPrefetchStatus.getValue()
            );

            // Only the case where every source reports NOT_FOUND is handled here. Any other
            // combination leaves the result to the local data callbacks.
            if (FetchStatus.NOT_FOUND == mDbStatus.getValue() &&
                    FetchStatus.NOT_FOUND == mApiStatus.getValue() &&
                    FetchStatus.NOT_FOUND == mPrefetchStatus.getValue()) {
                // only overwrite the value if something about it has really changed
                if (mMappedResult.getValue() == null || !mMappedResult.getValue().equals(Resource.notFound())) {
                    mMappedResult.setValue(Resource.notFound());
                }
            }
        }

        /**
         * Call this once per instance. MediatorLiveData rejects a source added again with a
         * different observer, and each method reference here creates a new observer.
         */
        public void monitorStatus() {
            // Monitor the status from all sources
            mMappedResult.addSource(mDbStatus, this::onDbStatus);
            mMappedResult.addSource(mApiStatus, this::onApiStatus);
            mMappedResult.addSource(mPrefetchStatus, this::onPrefetchStatus);
        }

        public abstract Mapped map(Entity entity);
    }

    /**
     * Runs one guarded remote fetch and reports its outcome through mApiStatus and the error
     * stream.
     */
    public abstract class RemoteResource<Key extends RepoKey, RemoteData> {

        protected final MutableLiveData<FetchStatus> mApiStatus = new MutableLiveData<>();

        protected final RepoData<Key> mRepoData;

        public RemoteResource(@NonNull RepoData<Key> data) {
            mRepoData = data;
        }

        private void refreshWithLimit(int limit) {
            refreshRemote(OFFSET_ZERO, limit);
        }

        private void refreshDefault() {
            refreshRemote(OFFSET_ZERO);
        }

        /**
         * Posts LOADING before the call starts, so observers see it even if the fetch fails right
         * away.
         */
        private boolean doRefreshRemote(@NonNull ApiData<Key> request) {
            mApiStatus.postValue(FetchStatus.LOADING);
            switch (getRemoteSource()) {
                case RADIO_API_RESPONSE:
                    return refreshRemoteApi(request);
                case RAW:
                    return refreshRawData(request);
                default:
                    throw new IllegalArgumentException("Unknown remote source");
            }
        }

        private boolean refreshRemoteApi(ApiData<Key> request) {
            // Fetch using the radio network API
            Response<RemoteData> response;
            // Only these three exception types are turned into an error-stream entry and a false
            // result. Any other exception propagates to the executor.
            try {
                // Make a call to the REST api
                response = loadRemoteApiData(request);
            } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                LogTree logger = Logging.logger;
                logger.tag(TAG);
                logger.error(e, "Exception during network call: [%s]", e.getMessage());
                getMutableErrorStream().postValue(new RepositoryException(e));
                return false;
            }
            return processApiData(request, response);
        }

        /**
         * The raw chain treats a null result as a failed fetch.
         */
        private boolean refreshRawData(ApiData<Key> request) {
            RemoteData raw = loadRawData(request);
            if (raw != null) {
                return processResponse(request, raw);
            } else {
                getMutableErrorStream().postValue(new RepositoryException("No response"));
                return false;
            }
        }

        /**
         * A null response means no request was made, as with the default loadRemoteApiData. A
         * non-2xx response or an empty body both count as "Bad response".
         */
        private boolean processApiData(final ApiData<Key> request, final Response<RemoteData> response) {
            if (response != null) {
                if (response.isSuccessful() && response.body() != null) {
                    LogTree logger = Logging.logger;
                    logger.tag(TAG);
                    logger.debug("processApiData Network refresh result: [%s] -> [%s]", response, response.body());
                    return processResponse(request, response.body());
                } else {
                    LogTree logger = Logging.logger;
                    logger.tag(TAG);
                    logger.warn("processApiData Unknown error in API response, bad ResponseData [%s] ", response);
                    MutableLiveData errorStream = getMutableErrorStream();
                    response.code();
                    errorStream.postValue(new RepositoryException("Bad response"));
                    return false;
                }
            } else {
                LogTree logger = Logging.logger;
                logger.tag(TAG);
                logger.warn("processApiData No request was made for [%s]", request);
                getMutableErrorStream().postValue(new RepositoryException("No response"));
                return false;
            }
        }

        /**
         * Invalid data fails the fetch but posts nothing to the error stream; it is only logged.
         */
        private boolean processResponse(final ApiData<Key> request, RemoteData data) {

            boolean result = false;
            // The safety timeout is refreshed before saving, and only for data that passes
            // validate.
            if (validate(data)) {
                hasFetched(request);
                saveRemoteResult(data, request);
                result = true;
            } else {
                // With a nonzero offset an invalid page is logged at the lower level, because
                // paging may have run past the last page.
                if(request.getOffset() > 0) {
                    // Offset paging sometimes fetches beyond the last page. In this case an error is NOT so severe.
                    LogTree logger = Logging.logger;
                    logger.tag(TAG);
                    logger.verbose("API result invalid, probably end of list: response = [%s], request = [%s]", data, request);
                } else {
                    LogTree logger = Logging.logger;
                    logger.tag(TAG);
                    logger.warn("API result invalid: response = [%s], request = [%s]", data, request);
                }
            }

            return result;
        }

        /**
         * The same UPDATED or NOT_FOUND result goes to this resource and to every request that was
         * queued while this one ran.
         */
        private void setApiStatusResult(final List<MutableLiveData<FetchStatus>> observers, final boolean success) {
            mApiStatus.postValue(success ? FetchStatus.UPDATED : FetchStatus.NOT_FOUND);
            for (MutableLiveData<FetchStatus> observer : observers) {
                observer.postValue(success ? FetchStatus.UPDATED : FetchStatus.NOT_FOUND);
            }
        }

        /**
         * Fetches a page of the default size from remote, starting at the given offset.
         */
        @WorkerThread
        public final void refreshRemote(@IntRange(from = 0) int offset) {
            refreshRemote(offset, PAGE_SIZE_NETWORK);
        }

        /**
         * Returns without a request when the rule base is null or the safety timeout has not
         * passed. Observers then keep their previous API status, but a LOADING status becomes NOT_FOUND.
         */
        @WorkerThread
        public final void refreshRemote(@IntRange(from = 0) int offset, @IntRange(from = 1) int maxItems) {

            final ApiData<Key> request = ApiData.make(mRepoData, maxItems, offset);

            if (mTimeoutRuleBase != null && shouldFetch(request)) {
                if (mTimeoutRuleBase.acquireRequestRun(request)) {
                    // Run actual request
                    boolean apiSuccessful = false;
                    try {
                        apiSuccessful = doRefreshRemote(request);
                    } finally {
                        // Release the lock, then hand the final state to all waiting requests
                        mTimeoutRuleBase.releaseRequestRun(request);
                        setApiStatusResult(mTimeoutRuleBase.popWaitingRequests(request), apiSuccessful);
                    }
                } else {
                    // A duplicate request does not run. Its status LiveData is queued and later
                    // receives the running request's result from setApiStatusResult.
                    mTimeoutRuleBase.pushWaitingRequest(request, mApiStatus);
                    LogTree logger = Logging.logger;
                    logger.tag(TAG);
                    logger.warn("Request for [%s] already running, not starting another one", request);
                }
            } else if (mApiStatus.getValue() == FetchStatus.LOADING) {
                // ends the LOADING that a paged resource sets before its first fetch
                mApiStatus.postValue(FetchStatus.NOT_FOUND);
            }
        }

        /**
         * Override when getRemoteSource returns RAW. The default null result makes every raw fetch
         * fail with "No response".
         */
        public RemoteData loadRawData(ApiData<Key> request) {
            return null;
        }
        /**
         * Override for RADIO_API_RESPONSE sources. The default null result makes processApiData
         * report "No response".
         */
        public Response<RemoteData> loadRemoteApiData(ApiData<Key> request) throws IOException {
            // not implemented
            return null;
        }

        public boolean shouldRefreshInitially(@NonNull RepoData<Key> data) {
            return true;
        }

        /**
         * Checks if remote fetching is allowed or not. Default implementation checks the safety timeout.
         * @param request the object to fetch when allowed
         * @return true if fetching is allowed, false otherwise
         */
        public boolean shouldFetch(final ApiData<Key> request) {
            // Dereferences the rule base without a check. It is safe only because refreshRemote
            // tests it for null first.
            return mTimeoutRuleBase.hasSafetyTimeoutPassed(request);
        }

        /**
         * Freely add any additional error checking/validation methods here
         * @param data data to be saved
         * @return true if data passes and can be saved, false otherwise
         */
        public boolean validate(RemoteData data) {
            // not implemented
            return true;
        }

        public void saveRemoteResult(final RemoteData data, ApiData<Key> request) {
            // not implemented
        }

        /**
         * Called after a valid remote result; updates the safety timeout for the request.
         */
        public void hasFetched(final ApiData<Key> request) {
            if (mTimeoutRuleBase != null) {
                mTimeoutRuleBase.updateSafetyTimeout(request);
            }
        }

        /**
         * Overwrite this to let the resource use the raw data chain.
         */
        @NonNull
        public RemoteSource getRemoteSource() {
            return RemoteSource.RADIO_API_RESPONSE;
        }

        /**
         * Refreshes the first page from remote on the executor, if the safety timeout allows it
         */
        public final void refresh() {
            // Moves the fetch onto the executor, because refreshRemote is meant to run on a worker
            // thread.
            getExecutor().execute(this::refreshDefault);
        }

        /**
         * Same as refresh with the exception of using another limit/amount to fetch from the backend
         */
        public final void refresh(@IntRange(from = 0) int maxItems) {
            // maxItems is passed on as the page size, starting at offset 0.
            getExecutor().execute(() -> {
                refreshWithLimit(maxItems);
            });
        }
    }


    /**
     * Resource for a single local entity; the remote data has the same type as the entity.
     */
    public abstract class SimpleResource<Entity, Model, Key extends RepoKey> extends MappedResource<Entity, Model, Model, Key, Entity> {

        private LiveData mRawResult;

        public SimpleResource(@NonNull RepoData<Key> data) {
            super(data);
        }

        private void initPrefetching() {
            if (!mRepoData.getKey().doesPrefetching()) {
                // always indicate prefetching as 'not found' if the key does not support it
                mPrefetchStatus.setValue(FetchStatus.NOT_FOUND);
            }
        }

        /**
         * A null limit falls back to PAGE_SIZE_NETWORK, for example 50 items. Without API
         * interest, or when the initial refresh is declined, the API status is set to NOT_FOUND at
         * once.
         */
        private void initApi() {
            if (mRepoData.getKey().hasApiInterest() && shouldRefreshInitially(mRepoData)) {
                final Integer limit = mRepoData.getLimit();
                refresh(limit == null ? PAGE_SIZE_NETWORK : limit);
            } else {
                mApiStatus.setValue(FetchStatus.NOT_FOUND);
            }
        }

        /**
         * Loads the local source before mediation, because mediateResults attaches mRawResult. A
         * cold start (getRawEntity) skips mediation and status monitoring but still runs prefetch
         * and API setup.
         */
        private void start(boolean hotStart) {

            mRawResult = loadLocalData();
            if (hotStart) {
                // Mediate entity passing (results) through the UI-callback immediately.
                mediateResults();
                // Monitor status changes from DB/API and react upon them
                monitorStatus();
                // Do at least some initial UI feedback to the consumer.
                mMappedResult.setValue(new Resource(FetchStatus.LOADING, null));
            }
            // Activate prefetching in terms of repository management.
            initPrefetching();

            // Start the remote refresh if the key is interested in API data.
            initApi();
        }

        public final LiveData getRawEntity() {
            start(false);
            return mRawResult;
        }

        /**
         * Load the initial data from the local DB.
         * @return your Dao data call
         */
        @NonNull
        public LiveData loadLocalData() {
            return new MutableLiveData<>();
        }

        /**
         * Interception method to manipulate the loaded entity BEFORE it is sent back to the consumer.
         * Pre-processing of the entity!
         * Will be called on the UI thread.
         * @param data loaded entity
         * @return the updated entity
         */
        @MainThread
        public Entity updateLocalData(Entity data) {
            return data;
        }

        /**
         * Interception method to manipulate the loaded entity BEFORE it is sent back to the consumer.
         * Pre-processing of the entity!
         * Will be called from another thread.
         * @param data loaded entity
         * @return the updated entity
         */
        @WorkerThread
        public Entity updateLocalDataAsync(Entity data) {
            return data;
        }

        @WorkerThread
        @NonNull
        public FetchStatus getStatus(Entity entity) {
            return FetchStatus.UPDATED;
        }


        /**
         * Realize this method like a Transformation: Return the finished product you want to be mediated
         * towards the UI-world. The mapped entity will be put into the {@link Resource} of the
         * LiveData you end up with.
         */
        @Override
        public abstract Model map(Entity entity);

        /**
         * Handles the results of the local data source.
         */
        @MainThread
        private void onRawResultLocal(Object requestResult) {
            // A null local result sets mDbStatus to NOT_FOUND. Non-null data sets it to UPDATED
            // and goes to mapping.
            if(requestResult != null) {
                mDbStatus.setValue(FetchStatus.UPDATED);
                refreshLocal((Entity) requestResult);
            } else {
                mDbStatus.setValue(FetchStatus.NOT_FOUND);
            }
        }

        @WorkerThread
        private void onLocalRefreshed(Object result) {
            // Runs on the executor, so the result is posted rather than set. The status is taken
            // from the updated entity, not the raw one.
            final Entity updated = updateLocalDataAsync((Entity) result);
            mMappedResult.postValue(new Resource(getStatus(updated), map(updated)));
        }

        @MainThread
        private void refreshLocal(Entity data) {
            // The main-thread hook runs first; its output then goes to updateLocalDataAsync and
            // map off the main thread.
            final Entity updateResult = updateLocalData(data);
            getExecutor().execute(() -> onLocalRefreshed(updateResult));
        }

        @MainThread
        private void mediateResults() {
            mMappedResult.addSource(mRawResult, this::onRawResultLocal);
        }

        @MainThread
        public final LiveData getMappedResource() {
            start(true);
            return mMappedResult;
        }
    }

    /**
     * Resource for paged local lists. Remote pages are requested when the local list reaches its
     * end.
     */
    public abstract class PagedResource<Entity, Model, Key extends RepoKey, RemoteData>
            extends MappedResource<Entity, PagedList, Model, Key, RemoteData> {

        private final PagedList.BoundaryCallback mBoundaryCallback = new PagedList.BoundaryCallback() {
            @Override
            public void onZeroItemsLoaded() {
                LogTree logger = Logging.logger;
                logger.tag(TAG);
                logger.verbose("onZeroItemsLoaded for mRepoData = [%s]", mRepoData);
                if (mDbStatus.getValue() == null) {
                    // the first list's callback, which comes before that list: the list may predate
                    // what a fetch that has already ended saved (onLocalResult then loads it again)
                    return;
                }
                // no DB data at all
                if (mRepoData.getKey().hasApiInterest() && mApiStatus.getValue() != FetchStatus.LOADING) {
                    // A fetch that is still LOADING is not overwritten, so an empty table during
                    // the first download is not reported as NOT_FOUND.
                    mApiStatus.setValue(FetchStatus.NOT_FOUND);
                }
            }

            @Override
            public void onItemAtEndLoaded(@NonNull Object itemAtEnd) {
                LogTree logger = Logging.logger;
                logger.tag(TAG);
                logger.debug("onItemAtEndLoaded with: itemAtEnd = [%s]", itemAtEnd);
                // The boundary callback only schedules the fetch; the offset calculation and
                // network call run on the executor.
                getExecutor().execute(this::refreshNextPage);
            }

            @WorkerThread
            private void refreshNextPage() {
                // The default offset is 0, so a subclass that does not override getNextItemOffset
                // refetches the first page each time.
                final int nextOffset = getNextItemOffset();
                // A null limit means unbounded paging. Pages are always 50 items, so the last
                // fetch may run past the limit: offset 80 with limit 100 requests items 80 to 129.
                if (mRepoData.getLimit() == null ||
                        nextOffset < mRepoData.getLimit()) {
                    refreshRemote(nextOffset);
                }
            }
        };

        /** The last local list, reloaded when a fetch ends after it came empty. */
        private PagedList mLocalList;

        public PagedResource(@NonNull RepoData<Key> data) {
            super(data);
        }

        /**
         * A fetch that saved while the local list was empty reloads the list: the reload shows what
         * the fetch saved, or reports NOT_FOUND through onZeroItemsLoaded, since an empty save
         * writes no row the list reads and so would leave the result LOADING.
         */
        @Override
        protected void onApiStatus(@NonNull FetchStatus status) {
            if (status == FetchStatus.UPDATED && mDbStatus.getValue() == FetchStatus.NOT_FOUND && mLocalList != null) {
                mLocalList.getDataSource().invalidate();
            } else if (status == FetchStatus.NOT_FOUND && mDbStatus.getValue() == FetchStatus.UPDATED) {
                // a skipped fetch ended the LOADING under which the local list was sent as CACHED
                triggerResult(mLocalList);
            }
            super.onApiStatus(status);
        }

        private void initPrefetching() {
            if (!mRepoData.getKey().doesPrefetching()) {
                // always indicate prefetching as 'not found' if the key does not support it
                mPrefetchStatus.setValue(FetchStatus.NOT_FOUND);
            }
        }

        /**
         * Unlike SimpleResource, this ignores shouldRefreshInitially and the RepoData limit, and
         * always fetches the first default-size page.
         */
        private void initApi() {
            if (mRepoData.getKey().hasApiInterest()) {
                // LOADING at once: the fetch posts it from its worker, and an empty first local page
                // that comes before must not be reported as NOT_FOUND
                mApiStatus.setValue(FetchStatus.LOADING);
                refresh();
            } else {
                mApiStatus.setValue(FetchStatus.NOT_FOUND);
            }
        }

        /**
         * Checks whether the locally loaded list can be shown; by default any non-empty list is usable.
         */
        public boolean isUsableData(@NonNull PagedList data) {
            // An empty list counts as missing data, so the DB status becomes NOT_FOUND.
            return !data.isEmpty();
        }

        /**
         * Useful, if the remote call to collect the next page requires a details key like a page-id
         * or similar. This can be achieved by dynamically calculating the key using this method.
         */
        @IntRange(from = 0)
        public int getNextItemOffset() {
            // The offset must be at least 0.
            return OFFSET_ZERO;
        }

        /**
         * Returns a mapped LiveData containing the {@link Resource}
         */
        public final MediatorLiveData getMappedResource() {
            return start();
        }

        private MediatorLiveData<Resource> start() {
            // Mediate entity passing (results) through the UI-callback immediately.
            mediateResults();
            // Monitor status changes from DB/API and react upon them
            monitorStatus();
            // Do at least some initial UI feedback to the consumer.
            mMappedResult.setValue(new Resource(FetchStatus.LOADING, null));
            // Activate prefetching in terms of repository management.
            initPrefetching();
            // Start the remote refresh if the key is interested in API data.
            initApi();
            return mMappedResult;
        }

        @NonNull
        public abstract DataSource.Factory loadLocalData();

        @Override
        public abstract Model map(Entity entity);

        /**
         * Handles the paged results of the local data source.
         */
        @MainThread
        private void onLocalResult(final PagedList requestResult) {
            mLocalList = requestResult;
            // Check against empty list and set result accordingly
            if (requestResult != null && isUsableData(requestResult)) {
                // DB status is set before the result so that status observers see UPDATED before
                // the data arrives.
                mDbStatus.setValue(FetchStatus.UPDATED);
                triggerResult(requestResult);
            } else {
                if (mDbStatus.getValue() == null && mApiStatus.getValue() == FetchStatus.UPDATED) {
                    // the first list came empty after its fetch ended: it may predate what the fetch saved
                    requestResult.getDataSource().invalidate();
                }
                mDbStatus.setValue(FetchStatus.NOT_FOUND);
            }
        }

        @MainThread
        private void mediateResults() {
            mMappedResult.addSource(loadLocalDataByFactory(), this::onLocalResult);
        }

        @MainThread
        private LiveData<PagedList> loadLocalDataByFactory() {
            DataSource.Factory dataSourceFactory = ((DataSource.Factory<Integer, Entity>) loadLocalData()).map(this::map);

            // Paged list config: no placeholders, DB page size and prefetch distance
            final PagedList.Config pagedListConfig = new PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(PAGE_SIZE_DB)
                    .setPrefetchDistance(PREFETCH_DISTANCE)
                    .build();

            LivePagedListBuilder pagedListBuilder = new LivePagedListBuilder(dataSourceFactory, pagedListConfig);
            // The boundary callback is attached only for keys with API interest. Other keys never
            // page from remote.
            if (mRepoData.getKey().hasApiInterest()) {
                pagedListBuilder.setBoundaryCallback(mBoundaryCallback);
            }

            return pagedListBuilder.build();
        }

        private void triggerResult(@NonNull PagedList result) {
            LogTree logger = Logging.logger;
            logger.tag(TAG);
            logger.debug("Setting [%d] paged models to result", result.size());
            // Data arriving while the API fetch is still running is marked CACHED; otherwise it is
            // UPDATED.
            final FetchStatus status = mApiStatus.getValue() == FetchStatus.LOADING ? FetchStatus.CACHED : FetchStatus.UPDATED;
            mMappedResult.setValue(new Resource(status, result));
        }
    }

}
