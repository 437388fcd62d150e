/*
 * Declares the app's settings as plain getters and setters over primitives, strings, domain enums,
 * a few maps and SparseArrays; every read returns its value directly, with no LiveData. Callers
 * that must react to later changes register a SharedPreferences.OnSharedPreferenceChangeListener
 * with addListener and drop it with removeListener. Three reads return a boxed Boolean and so
 * admit null. isCmpEnabledGlobal is the only member that also reports back through a callback.
 */
package app.data;

import android.content.SharedPreferences;
import android.util.SparseArray;

import de.calteto.android.domain.consts.Feature;
import de.calteto.android.domain.consts.PlayerDataSourceMode;
import de.calteto.android.domain.consts.api.ApiMode;
import de.calteto.android.domain.models.AutostartStationType;
import de.calteto.android.domain.models.ReviewTriggerType;

import java.util.Map;
import java.util.Set;

import de.calteto.android.domain.models.Tag;
import prime.PrimeBannerLocation;

public interface AppSettings {

    int getNightMode();

    void setNightmode(int mode);

    int getSleeptimerMinutes();

    int getSleeptimerMinimum();

    int getSleeptimerMaximum();

    boolean isSleepTimerActive();

    void setSleepTimerActive(boolean active);

    void setSleeptimerMinutes(int minutes);

    boolean isAutoplayAllowed();

    void setAutoplayAllowed(boolean autoplay);

    /**
     * The value type is a wildcard, so callers get each value as an unknown type and must check or
     * cast it themselves.
     */
    Map<String, ?> getAllUserProperties();

    boolean isTimeoutsDisabled();

    int getSkipSeconds();

    /**
     * Keyed by any string, so one pair of calls serves many separate timeouts; it pairs with
     * putTimeoutByKey under the same key.
     */
    long getTimeoutByKey(String key);

    void putTimeoutByKey(String key, long timeoutDuration);

    void setTimeoutsDisabled(boolean disabled);

    int getMaxNewAge();

    int getLocationPrecision();

    int getAutoDownloadCount();

    int getAutoDeleteAgeHours();

    boolean isAutoDeleteEnabled();

    void setAutoDeleteEnabled(boolean enabled);

    void setAutoDeleteHours(int hoursOld);

    void setAutoDownloadCount(int count);

    /**
     * Whether the prime banner is shown at the given place, as the remote config says.
     */
    boolean showPrimeBanner(PrimeBannerLocation location);

    String getDebugStream();

    String getAirshipChannelId();

    void setAirshipChannelId(String channelId);

    String getApiBaseUrl();

    ApiMode getApiMode();

    void setApiMode(ApiMode mode);

    void setPlayerDataSource(PlayerDataSourceMode dataSourceMode);

    PlayerDataSourceMode getPlayerDataSource();

    boolean isSpeechTracking();

    void setSpeechTrackingEnabled(boolean enabled);

    boolean isShareSeo();

    boolean isAdTesting();

    void setAdTesting(boolean adTesting);

    boolean isAdMultiSize();

    void setAdMultiSize(boolean adMultiSize);

    boolean getMightShowOnboarding();

    boolean isLogForced();

    void setLogForced(boolean forceLogging);

    Set<Tag> getUserInterests();

    void setUserInterests(Set<Tag> interests);

    String getLegalUrl();

    String getPrivacyUrl();

    String getTermsConditionsUrl();

    void setMightShowOnboarding(boolean mightShowOnboarding);

    /**
     * Queried per Feature, and lockFirstTimeFeatureUsage takes the same Feature, so each feature
     * is tracked on its own.
     */
    boolean isFirstTimeFeatureUsage(Feature feature);

    void lockFirstTimeFeatureUsage(Feature feature);

    boolean isFirstOpen();

    void setHasOpened();

    long getAutoProgressSeconds();

    /**
     * Takes the standard SharedPreferences listener type, whose onSharedPreferenceChanged names
     * the changed key; pass it to removeListener to stop the callbacks.
     */
    void addListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    void removeListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    boolean isAutoProgress();

    void setAutoProgress(boolean autoProgress);

    boolean isDebugMode();

    boolean getFeaturePodcastHeaderPlay();

    boolean isPlaybackSkipSilence();

    void setPlayerSkipSilence(boolean playerSkipSilence);

    /**
     * Boxed Boolean, so the type allows null, and callers must check before unboxing to avoid a
     * NullPointerException.
     */
    Boolean getUserLastPrimeState();

    void setUserLastPrimeState(boolean isPrime);

    void destroy();

    boolean isPrebidEnabled();

    void setPrebidEnabled(boolean prebidEnabled);

    long getUserReviewDelaySeconds();

    ReviewTriggerType getUserReviewTriggerType();

    void setUserReviewRequestFlag(boolean requested);

    boolean getUserReviewRequestFlag();

    boolean isMeteredStreamAllowed();

    void setMeteredStreamAllowed(boolean meteredStreamAllowed);

    boolean isDebugModeStrict();

    boolean hasUserSeenPrimeScreen();

    void setUserSeenPrimeScreen();

    long getPrimeClaimCount();

    /**
     * SparseArray maps int keys to texts; get on an absent key yields null.
     */
    SparseArray<String> getPrimeClaimTexts();

    SparseArray<String> getPrimeIapClaimTexts();

    String getPrimeTeaserBackgroundImageUrl();

    /**
     * Raw Map, so the compiler checks neither key nor value types at call sites.
     */
    Map getDeepLinkExceptions();

    boolean knowsHowToUseCast();

    void setKnowsHowToUseCast();

    boolean isCmpEnabledOnDevice();

    void setCmpEnabledOnDevice(boolean enabled);

    /**
     * Returns a boolean at once and also takes a CmpDecisionCallback, which receives a context
     * object and a doReportChange flag.
     */
    boolean isCmpEnabledGlobal(CmpDecisionCallback onDone);

    boolean isDebugBuild();

    void setMeteredDownloadAllowed(boolean meteredDownloadAllowed);

    boolean isMeteredDownloadAllowed();

    void setRewindForwardSeconds(int seconds);

    String getFirebaseInstallationToken();

    void setFirebaseInstallationToken(String token);

    boolean hasNotifiedMuteRecently();

    void setNotifiedMute();

    void setWidgetEnabled(boolean flagHandled);

    void setRequestedUpdate(int versionCode);

    /**
     * Checked with the same int versionCode that setRequestedUpdate takes.
     */
    boolean hasRequestedUpdate(int versionCode);

    String getPrimeButtonText();

    boolean isConsentStagingMode();

    void setConsentStagingMode(boolean stagingMode);

    /**
     * The same null rule as getUserLastPrimeState applies here and to isConsentAdjustGiven.
     */
    Boolean isConsentGoogleGiven();

    Boolean isConsentAdjustGiven();

    void setConsentGoogleGiven(boolean given);

    void setConsentAdjustGiven(boolean given);

    void setConsentAirshipGiven(boolean given);

    AutostartStationType getAutostartStation();

    void setCmpDecisionMade();

    boolean isInternalAppInstalled();

    boolean hasDebugPopups();

    void setDebugPopups(boolean showDebugPopups);

    void setDebugStream(String debugStream);
}
