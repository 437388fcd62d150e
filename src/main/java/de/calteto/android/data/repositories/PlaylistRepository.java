/*
 * Resolves a media identifier to a playable stream URI in the background and posts the result into
 * a LiveData. It also holds player-side state: playback speed, ad state and view references.
 * fetchPlaylistById hands the work to the shared executor. fetchPlaylistData takes a source
 * string, either the debug stream from settings or the stored stream data. verifyMedia parses it
 * with MediaUrlParser, and getDefinitiveMediaUri follows PLAYLIST entries by downloading their
 * bodies until it reaches a stream or gives up. toPlaylistData then wraps the URI and the saved
 * episode progress in a Resource.
 */
package de.calteto.android.data.repositories;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.ExternalNetworkDataSource;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaItemType;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.models.StreamData;

import java.io.IOException;

import app.data.AppSettings;
import app.data.FetchStatus;
import app.data.PlayerAdState;
import app.data.PlayerStateRepository;
import app.data.Resource;

import logging.Logging;

import media.IdNamePair;
import media.support.MediaUrlParser;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class PlaylistRepository extends CombinedRepository implements PlayerStateRepository {

    private static final String TAG = PlaylistRepository.class.getSimpleName();

    private final ExternalNetworkDataSource mExternalNetworkDataSource;
    private final DatabaseDataSource mDatabase;
    private final AppSettings mPreferences;

    /**
     * Holds no value until setPlayerAdState is first called, so isPlayerAdRunning returns false
     * before then.
     */
    private final MutableLiveData<PlayerAdState> mPlayerAdState = new MutableLiveData<>();

    /**
     * Null until setPlayerViewContainer is called; the getter returns the same reference it was
     * given.
     */
    private ViewGroup mPlayerView;

    private TextView mDebugView;

    public PlaylistRepository(@NonNull ExternalNetworkDataSource externalNetworkDataSource,
                              @NonNull DatabaseDataSource dataSourceProcessor,
                              @NonNull TimeoutRuleBase ruleBase,
                              @NonNull AppSettings preferences) {
        super(ruleBase);
        mExternalNetworkDataSource = externalNetworkDataSource;
        mDatabase = dataSourceProcessor;
        mPreferences = preferences;
    }

    @Override
    public LiveData fetchEpisodeById( @NonNull String id ) {
        // Episodes use the EPISODE type, so toPlaylistData later reads their stored progress.
        return fetchPlaylistById(new MediaIdentifier(id, MediaType.EPISODE));
    }

    @Override
    public LiveData fetchPlaylistById( @NonNull MediaIdentifier identifier ) {
        // Returned empty and filled later by postValue from the executor thread; observers get
        // either an UPDATED resource or Resource.notFound().
        MutableLiveData result = new MutableLiveData();
        getExecutor().execute(() -> fetchPlaylistDataById(identifier, result));
        return result;
    }

    private void fetchPlaylistDataById( @NonNull MediaIdentifier identifier, @NonNull MutableLiveData result ) {
        fetchPlaylistData(identifier, result);
    }

    private void fetchPlaylistData( @NonNull MediaIdentifier identifier, @NonNull MutableLiveData result  ) {
        Logging.logger.tag(TAG);
        Logging.logger.debug("fetchPlaylistData with: identifier = [%s]", identifier);

        IdNamePair localIdData;

        // a debug stream from the preferences replaces the stored stream data
        String sm = mPreferences.getDebugStream();
        // A non-null debug stream wins over the database lookup; its second element is false, so
        // the resulting StreamData is marked as not local.
        if (sm != null) {
            localIdData = new IdNamePair(sm, false);
        } else {
            localIdData = mDatabase.fetchStreamDataImmediate(identifier);
        }

        Uri idUri = null;
        if (localIdData != null) {
            // The first element is the raw stream string; it is parsed and, if it is a playlist,
            // resolved over the network, so this runs off the main thread.
            idUri = verifyMedia((String) localIdData.first);
        }

        // Both null and the Uri.EMPTY instance count as failure and lead to a not-found resource.
        if (idUri != null && idUri != Uri.EMPTY) {
            Logging.logger.tag(TAG);
            Logging.logger.debug("Found local playlist: ID [%s] -> [%s]", identifier, idUri);
            // The second element of the stored pair carries the local flag handed to StreamData.
            result.postValue(toPlaylistData(identifier, idUri, (Boolean) localIdData.second));
        } else {
            Logging.logger.tag(TAG);
            Logging.logger.info("Unable to get playlist URL for id [%s] and data [%s]", identifier, localIdData);
            result.postValue(Resource.notFound());
        }
    }

    /**
     * Converts an IdNamePair to {@link Uri}.
     *
     * @param idNamePair id-uri-pair which could be a definitive stream url or need further dispatch
     * @return the definitive url or null if it cannot be retrieved (i.e. unsupported)
     */
    @Nullable
    private Uri getDefinitiveMediaUri( @Nullable IdNamePair idNamePair ) {
        // Resolves recursively: a PLAYLIST pair is downloaded and parsed into a new pair, which is
        // resolved again. Example: a playlist whose body parses to a STREAM pair returns that
        // stream's Uri after one nested call. Only pairs built by MediaUrlParser.getMediaUrl2
        // reach here, hence the casts to Uri and MediaItemType.
        if (idNamePair == null || idNamePair.first == null || idNamePair.second == null) {
            return null;
        }

        switch ((MediaItemType) idNamePair.second) {
            // HLS candidates fall through and are returned as-is, like direct streams.
            case HLS_CANDIDATE:
                // no break;
            case STREAM:
                return (Uri) idNamePair.first;
            case PLAYLIST:
                // A null result from the download is handled by the null check at the top of the
                // nested call.
                IdNamePair playlistIdNamePair = fetchMediaFromExternal((Uri) idNamePair.first);
                return getDefinitiveMediaUri(playlistIdNamePair);
            case UNSUPPORTED:
                Logging.logger.tag(TAG);
                Logging.logger.info("Unsupported format found in candidate: %s. Cannot play", idNamePair);
                return null;
            default:
                Logging.logger.tag(TAG);
                Logging.logger.warn("Unknown MediaItemType enum value?! [%s]", idNamePair.second);
                return null;
        }
    }

    @Nullable
    private IdNamePair fetchMediaFromExternal( @NonNull Uri url ) {
        @Nullable String externalStreamUrl;

        // When a debug stream is set and is not itself a playlist, it replaces the downloaded
        // playlist body, and no request is made.
        String sm = mPreferences.getDebugStream(); // allows forcing a stream
        IdNamePair debugPair = sm != null ? MediaUrlParser.getMediaUrl2(sm) : null;
        // A debug string that itself parses as a playlist is not used as the body. It would parse
        // to PLAYLIST again, and getDefinitiveMediaUri would fetch once more with the same
        // override, every time.
        if (sm != null && (debugPair == null || debugPair.second != MediaItemType.PLAYLIST)) {
            externalStreamUrl = sm;
        } else {
            externalStreamUrl = fetchMediaStringFromExternal(url);
        }

        // A null or empty body ends resolution; getDefinitiveMediaUri returns null for it.
        if (TextUtils.isEmpty(externalStreamUrl)) {
            Logging.logger.tag(TAG);
            Logging.logger.error("External get request for playlist unsuccessful, response: [%s]", externalStreamUrl);
            return null;
        }

        return MediaUrlParser.getMediaUrl2(externalStreamUrl);
    }

    @Nullable
    private String fetchMediaStringFromExternal( @NonNull Uri externalStreamUrl ) {
        @Nullable String requestedMediaString = null;
        try {
            // Only a non-null, successful response with a body is read; anything else leaves the
            // result null.
            Response<ResponseBody> externalResponse = mExternalNetworkDataSource.get(externalStreamUrl);
            Logging.logger.tag(TAG);
            Logging.logger.debug("external response: [%s]", externalResponse);

            if (externalResponse != null && externalResponse.isSuccessful() && externalResponse.body() != null) {
                requestedMediaString = externalResponse.body().string();
                Logging.logger.tag(TAG);
                Logging.logger.debug("external response string: [%s]", requestedMediaString);
            }
        } catch (IOException | IllegalStateException e) {
            Logging.logger.tag(TAG);
            Logging.logger.exception(e, "External get request for playlist error: [%s]", e.getMessage());
        }

        return requestedMediaString;
    }

    @NonNull
    private Resource toPlaylistData( @NonNull MediaIdentifier playerIdentifier, @Nullable Uri idUri, boolean isLocal ) {
        Resource result;

        if (idUri != null && idUri != Uri.EMPTY) {
            long episodeProgress = 0L;
            // Stations have no progress and keep 0; other types read the stored progress by slug,
            // so a half-played episode resumes from its saved position.
            if (playerIdentifier.getType() != MediaType.STATION) {
                episodeProgress = mDatabase.fetchEpisodeProgress(playerIdentifier.getSlug());
            }
            result = new Resource(FetchStatus.UPDATED, new StreamData(idUri, episodeProgress, isLocal));
        } else {
            Logging.logger.tag(TAG);
            Logging.logger.error("Cannot determine definitive result for candidate [%s]", idUri);
            // Even the not-found resource carries a StreamData, with progress 0 and the given
            // local flag.
            result = new Resource(FetchStatus.NOT_FOUND, new StreamData(idUri, 0L, isLocal));
        }

        return result;
    }

    private Uri verifyMedia( @NonNull String idName ) {
        IdNamePair definitiveIdNamePair = MediaUrlParser.getMediaUrl2(idName);
        return getDefinitiveMediaUri(definitiveIdNamePair);
    }

    @Override
    public LiveData<Float> getPlaybackSpeed( @NonNull MediaIdentifier identifier ) {
        return mDatabase.getPodcastSpeedByEpisode(identifier.getSlug());
    }

    @Override
    public void savePlaybackSpeed( @NonNull String episodeSlug, float speed ) {
        // The database write runs on the shared executor, off the calling thread.
        getExecutor().execute( () -> mDatabase.savePodcastSpeedByEpisode(episodeSlug, speed) );
    }

    @Override
    public LiveData<PlayerAdState> getPlayerAdStateUpdates() {
        return mPlayerAdState;
    }

    @Override
    public boolean isPlayerAdRunning() {
        PlayerAdState state = mPlayerAdState.getValue();

        Logging.logger.tag(TAG);
        Logging.logger.debug("isAdRunning returned: [%s]", state);

        // Only LOADED and STARTED count as running; no value yet, or any other state, gives false.
        return state == PlayerAdState.LOADED || state == PlayerAdState.STARTED;
    }

    @Override
    public void setPlayerAdState( @NonNull PlayerAdState state ) {
        Logging.logger.tag(TAG);
        Logging.logger.debug("setAdState called with: state = [%s]", state);

        // setValue updates the value at once for getPlayerAdStateUpdates observers and, by
        // LiveData rules, must be called on the main thread.
        mPlayerAdState.setValue(state);
    }

    @Override
    public ViewGroup getPlayerViewContainer() {
        return mPlayerView;
    }

    @Override
    public void setPlayerViewContainer(@NonNull ViewGroup mPlayerView) {
        this.mPlayerView = mPlayerView;
    }

    public TextView getPlayerDebugView() {
        return mDebugView;
    }

    /**
     * Accepts null to drop the held debug view.
     */
    public void setPlayerDebugView( @Nullable TextView playerDebugView) {
        mDebugView = playerDebugView;
    }
}
