/*
 * A process-wide singleton that turns the raw JSON elements from the last refresh into typed
 * config values. Every getter goes through value(), which treats a missing key and a JSON null
 * alike. Then string(), bool(), number() or parse() fall back to the key's code default, and parse
 * failures give null instead of throwing. Two groups of subscribers exist. Listener callbacks and
 * highlight LiveData publishers sit in onFetch and rerun after each refresh. Consent listeners in
 * cmpListeners learn whether the consent flag changed across that refresh. Before the first
 * refreshRemote(), every read gives its default or null.
 */
package de.calteto.android.data.datasources;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.data.CmpDecisionCallback;
import app.data.FetchStatus;
import app.data.Resource;
import de.calteto.android.data.entities.PodcastPlaylistListEntity;
import de.calteto.android.data.entities.firebase.HighlightsEntity;
import de.calteto.android.data.entities.firebase.RemoteTagShortList;
import de.calteto.android.data.entities.firebase.TeaserCarouselConfigEntity;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.AutostartStationType;
import de.calteto.android.domain.models.ReviewTriggerType;
import de.calteto.android.domain.models.firebase.OnboardingConfig;
import de.calteto.android.domain.models.firebase.SelectionDefault;

/**
 * The app's remote config. Every value is read by its RemoteKey / RemoteKeyDefault id: the
 * fetched value when there is one, else the default kept in code (RemoteKeyDefault) or none
 * (RemoteKey). The remote config service can't be had here: refreshRemote() takes the fetched
 * values from the JSON object in the file that the system property remote.config.file names (no
 * file: no fetched values), then tells the subscribers.
 */
public final class RemoteConfigManager {

    /**
     * Eagerly built; the static getters and the highlight LiveData all read through this instance,
     * so a refresh is seen everywhere.
     */
    public static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    /** A subscriber to a config value: the current value, and whether it is the one from before the fetch. */
    public interface Listener<T> {
        void onUpdate(T value, boolean isInitialCallback);
    }

    private static final Gson GSON = new Gson();

    /**
     * Listener updates after a refresh are posted here, so they run on the main thread whichever
     * thread called refreshRemote().
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced as a whole and never changed in place, so a reader sees either the old map or the
     * new one; volatile makes the swap visible across threads.
     */
    private volatile Map<String, JsonElement> fetched = Collections.emptyMap();
    /**
     * Set by the first refreshRemote() and never reset, not even by destroy(); subscribe() uses it
     * to flag callbacks that still carry pre-fetch values.
     */
    private volatile boolean fetchDone;
    /**
     * Copy-on-write lets LiveData add or remove its publisher while refreshRemote() iterates over
     * a snapshot.
     */
    private final List<Runnable> onFetch = new CopyOnWriteArrayList<>();
    private final List<CmpDecisionCallback> cmpListeners = new CopyOnWriteArrayList<>();

    private RemoteConfigManager() {
    }

    // ---- fetching -------------------------------------------------------------------------

    /** Takes the fetched values again and tells every subscriber. */
    public void refreshRemote() {
        // Starts empty, so a missing file, an unreadable file, or JSON whose top level is not an
        // object all end with no fetched values.
        Map<String, JsonElement> values = new HashMap<>();
        String path = System.getProperty("remote.config.file");
        if (path != null && new File(path).isFile()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    values.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                // A failure leaves no fetched values at all rather than a partial set.
                values.clear();
            }
        }
        // Read before the swap so listeners can be told whether this refresh changed the flag. For
        // example, if it was false and the file now holds true, listeners get (true, true);
        // refreshing the same file again gives (true, false).
        boolean cmpBefore = getCmpActive();
        fetched = values;
        // Marked done before callbacks run, so a subscribe() made from inside a callback passes
        // isInitialCallback false.
        fetchDone = true;
        // Listener entries only post to the main thread here, while highlight publishers run
        // inline and post their LiveData value.
        for (Runnable callback : onFetch) {
            callback.run();
        }
        boolean cmpAfter = getCmpActive();
        for (CmpDecisionCallback listener : cmpListeners) {
            listener.onCmpDecision(cmpAfter, cmpAfter != cmpBefore);
        }
    }

    /** Drops every subscriber. */
    public void destroy() {
        onFetch.clear();
        cmpListeners.clear();
    }

    // ---- raw values ----------------------------------------------------------------------

    private JsonElement value(Remote key) {
        JsonElement element = fetched.get(key.id());
        return element == null || element.isJsonNull() ? null : element;
    }

    private String string(Remote key) {
        JsonElement element = value(key);
        if (element != null) {
            // Primitives give their text without quotes; arrays and objects come back as JSON
            // text, which parse() and the list getters decode again.
            return element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }
        // String.valueOf turns a non-string default into text, so a number default of 500 reads as
        // "500". Plain RemoteKey ids have no default and give null.
        return key instanceof RemoteKeyDefault ? String.valueOf((Object) ((RemoteKeyDefault) key).defaultValue()) : null;
    }

    private boolean bool(RemoteKeyDefault key) {
        JsonElement element = value(key);
        // The fetched element wins over the default. A string primitive is read through its text,
        // so "true" reads as true but "yes" reads as false.
        return element != null ? element.getAsBoolean() : (Boolean) key.defaultValue();
    }

    private long number(RemoteKeyDefault key) {
        JsonElement element = value(key);
        // getAsLong also accepts a numeric string such as "1500". The default is widened through
        // Number, so an Integer or a Long default both work.
        return element != null ? element.getAsLong() : ((Number) key.defaultValue()).longValue();
    }

    private <T> T parse(Remote key, Class<T> type) {
        String json = string(key);
        // Empty text counts as unset, like a missing value.
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Malformed JSON, or a shape that does not fit type, gives null; callers must treat null
        // as unset or unreadable.
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private <T> void subscribe(Remote key, Class<T> type, Listener<T> listener) {
        // Registered before the first call. Every later call is posted to the main thread with
        // isInitialCallback false, and these entries are removed only by destroy().
        onFetch.add(() -> mainHandler.post(() -> listener.onUpdate(parse(key, type), false)));
        boolean initial = !fetchDone;
        // This first call runs on the caller's thread. It is flagged initial only while no refresh
        // has happened, when the value can only be the default.
        listener.onUpdate(parse(key, type), initial);
    }

    // ---- values --------------------------------------------------------------------------

    public static long getSearchSubmitDelay() {
        return INSTANCE.number(RemoteKeyDefault.SEARCH_SUBMIT_DELAY);
    }

    /** Whether the prime banner shows at location (FEATURE_PRIME_BANNER_<location>). */
    public boolean getFeaturePrimeBanner(Enum<?> location) {
        try {
            // The key id is built from the location's enum name, so location HOME looks up
            // FEATURE_PRIME_BANNER_HOME. A location with no such constant makes valueOf throw, and
            // that reads as banner off.
            return bool(RemoteKeyDefault.valueOf("FEATURE_PRIME_BANNER_" + location.name()));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public boolean isShareSeo() {
        return bool(RemoteKeyDefault.SHARE_PODCAST_SEO);
    }

    public long getReviewDelaySeconds() {
        return number(RemoteKeyDefault.REVIEW_TRIGGER_DELAY);
    }

    public ReviewTriggerType getReviewTriggerType() {
        return ReviewTriggerType.of(string(RemoteKeyDefault.REVIEW_TRIGGER_TYPE));
    }

    public long getAutoSwitchSeconds() {
        return number(RemoteKeyDefault.AUTO_SWITCH_SECONDS);
    }

    public AutostartStationType getAutostartStation() {
        return AutostartStationType.of(string(RemoteKeyDefault.AUTOSTART_STATION));
    }

    public boolean getFeaturePodcastHeaderPlay() {
        return bool(RemoteKeyDefault.FEATURE_PODCAST_HEADER_PLAY);
    }

    public String getLegalUrl() {
        return string(RemoteKeyDefault.URL_LEGAL);
    }

    public String getTermsConditionsUrl() {
        return string(RemoteKeyDefault.URL_TERMS_CONDITIONS);
    }

    public String getPrivacyUrl() {
        return string(RemoteKeyDefault.URL_PRIVACY);
    }

    public boolean getPromoOnPrerollEnabled() {
        return bool(RemoteKeyDefault.PROMO_PREROLL_ENABLED);
    }

    public boolean getPromoOnDetailEnabled() {
        return bool(RemoteKeyDefault.PROMO_DETAIL_ENABLED);
    }

    /** Links that open elsewhere than the app: the config's JSON object of link -> target. */
    public Map<Uri, Uri> getDeepLinkExceptions() {
        // LinkedHashMap keeps the entry order of the config object.
        Map<Uri, Uri> result = new LinkedHashMap<>();
        JsonElement element = value(RemoteKey.DEEPLINK_EXCEPTIONS);
        // The value may be a JSON object or a string holding one; a string that is not an object
        // gives null and so an empty map.
        JsonObject object = element == null ? null
                : element.isJsonObject() ? element.getAsJsonObject() : safeObject(element.getAsString());
        if (object != null) {
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                result.put(Uri.parse(entry.getKey()), Uri.parse(entry.getValue().getAsString()));
            }
        }
        return result;
    }

    private static JsonObject safeObject(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The SparseArray index is the key's position in the argument list, not a running count. Blank
     * claims leave gaps: with only claims 1 and 3 set, the indexes are 0 and 2.
     */
    private SparseArray<String> claims(RemoteKey... keys) {
        SparseArray<String> result = new SparseArray<>();
        for (int i = 0; i < keys.length; i++) {
            String text = string(keys[i]);
            if (text != null && !text.isEmpty()) {
                result.put(i, text);
            }
        }
        return result;
    }

    public SparseArray<String> getPrimeClaimTexts() {
        return claims(RemoteKey.PRIME_PROMO_CLAIM_1, RemoteKey.PRIME_PROMO_CLAIM_2, RemoteKey.PRIME_PROMO_CLAIM_3,
                RemoteKey.PRIME_PROMO_CLAIM_4);
    }

    public SparseArray<String> getPrimeIapClaimTexts() {
        return claims(RemoteKey.PRIME_IAP_CLAIM_1, RemoteKey.PRIME_IAP_CLAIM_2, RemoteKey.PRIME_IAP_CLAIM_3,
                RemoteKey.PRIME_IAP_CLAIM_4);
    }

    public long getPrimeClaimCount() {
        return number(RemoteKeyDefault.PRIME_CLAIM_COUNT);
    }

    public String getPrimeButtonText() {
        return string(RemoteKey.PRIME_PROMO_STORE_BUTTON_TEXT);
    }

    public String getPrimeTeaserBackgroundImageUrl() {
        return string(RemoteKeyDefault.PRIME_TEASER_BACKGROUND_IMAGE_URL);
    }

    private boolean getCmpActive() {
        return bool(RemoteKeyDefault.CMP_ACTIVE_REMOTE);
    }

    /** Whether the consent dialog is on; listener hears the value after each fetch and whether it changed. */
    public boolean getCmpActiveAndSubscribe(CmpDecisionCallback listener) {
        // A null listener only skips registration, and the current flag is returned either way.
        // Registered listeners stay until destroy().
        if (listener != null) {
            cmpListeners.add(listener);
        }
        return getCmpActive();
    }

    public RemoteTagShortList getTagShortLists() {
        return parse(RemoteKey.TAG_SHORTLISTS, RemoteTagShortList.class);
    }

    public List<String> getSearchFilterLanguages() {
        String json = string(RemoteKey.TAG_SEARCHFILTER_LANGUAGES);
        // Only null is checked here. Gson turns empty text into a null list, and malformed JSON is
        // caught, so both also give null.
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, new TypeToken<List<String>>() { }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Two-letter language tag -> language constant name. */
    public Map<String, String> getLanguageMappings() {
        try {
            // A fetched value that fails to decode falls back to decoding the code default, and
            // that second decode is not caught. Text that decodes to JSON null gives an empty map.
            Map<String, String> map = GSON.fromJson(string(RemoteKeyDefault.LANGUAGE_MAPPINGS_PODCAST),
                    new TypeToken<Map<String, String>>() { }.getType());
            return map != null ? map : Collections.emptyMap();
        } catch (RuntimeException e) {
            return GSON.fromJson((String) RemoteKeyDefault.LANGUAGE_MAPPINGS_PODCAST.defaultValue(),
                    new TypeToken<Map<String, String>>() { }.getType());
        }
    }

    public OnboardingConfig getOnboardingConfig() {
        return parse(RemoteKey.ONBOARDING, OnboardingConfig.class);
    }

    /** The valid default selections of the discover screen of type. */
    public static List<SelectionDefault> getSelectionDefaults(PlayableType type) {
        // Every type but STATION, podcasts included, reads the podcast selections.
        RemoteKey key = type == PlayableType.STATION ? RemoteKey.SELECTION_DEFAULTS_STATION_DISCOVER
                : RemoteKey.SELECTION_DEFAULTS_PODCAST_DISCOVER;
        List<SelectionDefault> raw = null;
        String json = INSTANCE.string(key);
        if (json != null) {
            try {
                raw = GSON.fromJson(json, new TypeToken<List<SelectionDefault>>() { }.getType());
            } catch (RuntimeException ignored) {
                raw = null;
            }
        }
        // validate() always gets a fresh list, empty when the value is missing or unreadable, and
        // never null.
        return SelectionDefault.validate(raw == null ? new ArrayList<>() : new ArrayList<>(raw), type);
    }

    public static void subscribeAdFreeStations(Listener<TeaserCarouselConfigEntity> listener) {
        INSTANCE.subscribe(RemoteKey.TEASER_CAROUSEL_AD_FREE_STATIONS, TeaserCarouselConfigEntity.class, listener);
    }

    public static void subscribeTeaserPodcasts(Listener<TeaserCarouselConfigEntity> listener) {
        INSTANCE.subscribe(RemoteKey.TEASER_CAROUSEL_PODCAST, TeaserCarouselConfigEntity.class, listener);
    }

    public void subscribePodcastPlaylists(Listener<PodcastPlaylistListEntity> listener) {
        subscribe(RemoteKey.PODCAST_PLAYLISTS, PodcastPlaylistListEntity.class, listener);
    }

    /**
     * The highlights of location (the station screens, STATION_DISCOVER or STATION, have their own;
     * every other one shows the home highlights) as a resource that is updated after each fetch.
     */
    public static LiveData<Resource> getHighlightsUpdates(Enum<?> location) {
        // Only the names STATION_DISCOVER and STATION pick the station highlights; comparing names
        // lets an enum of any type be passed.
        RemoteKey key = "STATION_DISCOVER".equals(location.name()) || "STATION".equals(location.name()) ? RemoteKey.HIGHLIGHTS_STATION : RemoteKey.HIGHLIGHTS_HOME;
        // A one-slot array lets the LiveData subclass and the publisher lambda reach each other:
        // onActive needs the lambda, and the lambda needs result.
        Runnable[] publish = new Runnable[1];
        MutableLiveData<Resource> result = new MutableLiveData<Resource>() {
            @Override
            protected void onActive() {
                // Publishes on each activation and stays in onFetch only while observed, so an
                // inactive LiveData does no work on refresh.
                publish[0].run();
                INSTANCE.onFetch.add(publish[0]);
            }

            @Override
            protected void onInactive() {
                INSTANCE.onFetch.remove(publish[0]);
            }
        };
        publish[0] = () -> {
            List<HighlightsEntity> highlights = null;
            String json = INSTANCE.string(key);
            if (json != null) {
                try {
                    highlights = GSON.fromJson(json, new TypeToken<List<HighlightsEntity>>() { }.getType());
                } catch (RuntimeException ignored) {
                    highlights = null;
                }
            }
            // postValue works from any thread. A missing or malformed value posts
            // Resource.notFound() instead of an empty list.
            result.postValue(highlights == null ? Resource.notFound() : new Resource(FetchStatus.UPDATED, highlights));
        };
        // Runs once at creation, so a first value is queued before anything observes the LiveData.
        publish[0].run();
        return result;
    }
}
