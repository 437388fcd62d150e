/*
 * Keeps the app's settings in the application's default SharedPreferences and passes remotely
 * configured values through to the RemoteConfigManager singleton. Getters read a key with a
 * fallback default on each call, and most setters write back through edit().apply() or the
 * imported putBoolean/putString extensions. Several debug switches also require a separate
 * internal package to be installed, and the result of that lookup is cached in
 * PackageManagerUtils.installedPackages. User interests are stored as Gson JSON, with a slower
 * field-by-field parser used when direct deserialization throws. destroy() removes leftover
 * one-time keys first and then shuts down the remote config manager.
 */
package de.calteto.android.data.repositories

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.util.SparseArray
import androidx.preference.PreferenceManager
import app.data.AppSettings
import app.data.CmpDecisionCallback
import app.tracking3.UserProperty
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import de.calteto.android.data.R
import de.calteto.android.data.datasources.RemoteConfigManager
import de.calteto.android.domain.consts.Feature
import de.calteto.android.domain.consts.PlayerDataSourceMode
import de.calteto.android.domain.consts.TagType
import de.calteto.android.domain.consts.api.ApiMode
import de.calteto.android.domain.models.AutostartStationType
import de.calteto.android.domain.models.ReviewTriggerType
import de.calteto.android.domain.models.Tag
import extensions.putBoolean
import extensions.putString
import logging.Logging
import prime.PrimeBannerLocation
import util.PackageManagerUtils
import java.util.concurrent.TimeUnit

/**
 * Implements AppSettings. mAppContext supplies the preferences, resources and package manager, and
 * mGson does all JSON work for user interests and tags.
 */
class PreferenceRepository(private val mAppContext: Context, private val mGson: Gson) : AppSettings {
    /**
     * Resolved again on every access rather than kept in a field, so every read, write and
     * listener call goes to the same default preferences file.
     */
    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(this.mAppContext)

    /**
     * A stored true is not enough on its own, because the internal package must also be present.
     * The && checks the package first, so the preference is read only when that check passes.
     */
    override fun hasDebugPopups(): Boolean {
        return this.isInternalAppInstalled && this.preferences.getBoolean(KEY_DEBUG_POPUPS, false)
    }

    override fun setDebugPopups(showPopups: Boolean) {
        this.preferences.putBoolean(KEY_DEBUG_POPUPS, showPopups)
    }

    override fun showPrimeBanner(location: PrimeBannerLocation): Boolean {
        return RemoteConfigManager.INSTANCE.getFeaturePrimeBanner(location)
    }

    /**
     * When nothing is stored, the default comes from an integer resource. setRewindForwardSeconds
     * writes the same key under a different name.
     */
    override fun getSkipSeconds(): Int {
        return this.preferences.getInt(
            KEY_BACKWARD_FORWARD,
            this.mAppContext.getResources().getInteger(R.integer.default_rewind_forward)
        )
    }

    /**
     * Writes the key that getSkipSeconds reads.
     */
    override fun setRewindForwardSeconds(rewindForwardSeconds: Int) {
        this.preferences.edit().putInt(KEY_BACKWARD_FORWARD, rewindForwardSeconds).apply()
    }

    /**
     * Downloads on metered networks are off until the user enables them.
     */
    override fun isMeteredDownloadAllowed(): Boolean {
        return this.preferences.getBoolean("KEY_METERED_DOWNLOAD_ALLOWED", false)
    }

    override fun setMeteredDownloadAllowed(allowed: Boolean) {
        this.preferences.edit()
            .putBoolean("KEY_METERED_DOWNLOAD_ALLOWED", allowed)
            .apply()
    }

    override fun isMeteredStreamAllowed(): Boolean {
        return this.preferences.getBoolean("KEY_METERED_STREAM_ALLOWED", false)
    }

    override fun setMeteredStreamAllowed(allowed: Boolean) {
        this.preferences.edit()
            .putBoolean("KEY_METERED_STREAM_ALLOWED", allowed)
            .apply()
    }

    /**
     * Autoplay is on by default, unlike the metered switches above.
     */
    override fun isAutoplayAllowed(): Boolean {
        return this.preferences.getBoolean("KEY_PLAYER_AUTO_PLAY", true)
    }

    override fun setAutoplayAllowed(allowed: Boolean) {
        this.preferences.edit()
            .putBoolean("KEY_PLAYER_AUTO_PLAY", allowed)
            .apply()
    }

    /**
     * Stored as the enum constant's name. valueOf throws IllegalArgumentException if the stored
     * string no longer matches a PlayerDataSourceMode constant, so renaming a constant breaks
     * existing installs.
     */
    override fun getPlayerDataSource(): PlayerDataSourceMode {
        return PlayerDataSourceMode.valueOf(
            this.preferences.getString(
                KEY_DATASOURCE_MODE, PlayerDataSourceMode.LEGACY.name
            )!!
        )
    }

    /**
     * Stores mode.name, which getPlayerDataSource maps back through valueOf.
     */
    override fun setPlayerDataSource(mode: PlayerDataSourceMode) {
        this.preferences.edit().putString(KEY_DATASOURCE_MODE, mode.name).apply()
    }

    override fun isPlaybackSkipSilence(): Boolean {
        return this.preferences.getBoolean(KEY_PLAYER_SKIP_SILENCE, false)
    }

    override fun setPlayerSkipSilence(enabled: Boolean) {
        this.preferences.putBoolean(KEY_PLAYER_SKIP_SILENCE, enabled)
    }

    /**
     * Reads the resource default on every call, and a stored value always takes precedence over
     * it.
     */
    override fun getMaxNewAge(): Int
        {
            val defaultMaxAge: Int =
                this.mAppContext.getResources().getInteger(R.integer.default_max_episode_age)
            return this.preferences.getInt(KEY_MAX_EPISODE_AGE, defaultMaxAge)
        }

    override fun isAutoDeleteEnabled(): Boolean {
        return this.preferences.getBoolean("KEY_AUTO_DELETE", true)
    }

    override fun setAutoDeleteEnabled(autoDeleteEnabled: Boolean) {
        this.preferences.edit()
            .putBoolean("KEY_AUTO_DELETE", autoDeleteEnabled)
            .apply()
    }

    /**
     * Defaults to 48 hours when nothing is stored.
     */
    override fun getAutoDeleteAgeHours(): Int {
        return this.preferences.getInt(KEY_AUTO_DELETE_HOURS, 48)
    }

    override fun setAutoDeleteHours(autoDeleteHours: Int) {
        this.preferences.edit().putInt(KEY_AUTO_DELETE_HOURS, autoDeleteHours).apply()
    }

    /**
     * Defaults to downloading one item.
     */
    override fun getAutoDownloadCount(): Int {
        return this.preferences.getInt(KEY_AUTO_DOWNLOAD_COUNT, 1)
    }

    override fun setAutoDownloadCount(count: Int) {
        this.preferences.edit().putInt(KEY_AUTO_DOWNLOAD_COUNT, count).apply()
    }

    /**
     * The internal package narrows the sleep timer range to 1–10 minutes, compared with 5–120
     * minutes otherwise. The range is only reported here; getSleeptimerMinutes does not clamp to
     * it.
     */
    override fun getSleeptimerMinimum(): Int {
        return if (this.isInternalAppInstalled) 1 else 5
    }

    override fun getSleeptimerMaximum(): Int {
        return if (this.isInternalAppInstalled) 10 else 120
    }

    /**
     * Defaults to 5, which matches the normal minimum. The stored value is returned as is, even if
     * it lies outside the reported range.
     */
    override fun getSleeptimerMinutes(): Int {
        return this.preferences.getInt(KEY_SLEEPTIMER_MINUTES, 5)
    }

    override fun setSleeptimerMinutes(minutes: Int) {
        this.preferences.edit().putInt(KEY_SLEEPTIMER_MINUTES, minutes).apply()
    }

    override fun isSleepTimerActive(): Boolean {
        return this.preferences.getBoolean(KEY_SLEEPTIMER_ACTIVE, false)
    }

    override fun setSleepTimerActive(active: Boolean) {
        this.preferences.putBoolean(KEY_SLEEPTIMER_ACTIVE, active)
    }

    /**
     * Returns null when no token has been stored.
     */
    override fun getFirebaseInstallationToken(): String? {
        return this.preferences.getString(KEY_FIREBASE_TOKEN, null)
    }

    override fun setFirebaseInstallationToken(token: String?) {
        this.preferences.putString(KEY_FIREBASE_TOKEN, token)
    }

    /**
     * Removes one-time migration markers and a key spelled "KEY_APP_UPDATES_REQUESTED". That key
     * is not KEY_APP_UPDATE_REQUESTED, which stays in place and still drives hasRequestedUpdate.
     */
    private fun cleanup() {
        this.preferences.edit().remove("KEY_APP_UPDATES_REQUESTED")
            .remove(KEY_MIGRATION_LAST_HEARD_STATIONS)
            .remove(KEY_MIGRATION_LAST_HEARD_PODCASTS)
            .remove(KEY_MIGRATION_FAVORITE_STATIONS)
            .remove(KEY_MIGRATION_FAVORITE_PODCASTS).apply()
    }

    /**
     * The local keys are removed before the remote config manager is destroyed, and both steps run
     * on every call.
     */
    override fun destroy() {
        cleanup()
        RemoteConfigManager.INSTANCE.destroy()
    }

    /**
     * The stored key joins the prefix and the argument with an underscore: key "stations" becomes
     * "KEY_LAST_FETCH_stations". commit() writes synchronously and returns whether the write
     * succeeded, and that result is what gets logged.
     */
    override fun putTimeoutByKey(key: String, timestamp: Long) {
        val success: Boolean =
            this.preferences.edit().putLong("${KEY_LAST_FETCH}_$key", timestamp).commit()
        Logging.logger
            .debug("Exiting putTimeoutByKey() for key [%s] with success [%s]", key, success)
    }

    /**
     * Builds the same composed key as putTimeoutByKey and returns -1 when that key has never been
     * written.
     */
    override fun getTimeoutByKey(key: String): Long {
        return this.preferences.getLong("${KEY_LAST_FETCH}_$key", -1)
    }

    /**
     * Only the stored flag matters here; there is no internal-package check.
     */
    override fun isTimeoutsDisabled(): Boolean {
        return this.preferences.getBoolean(KEY_DEBUG_TIMEOUT_DISABLED, false)
    }

    override fun setTimeoutsDisabled(disabled: Boolean) {
        this.preferences.putBoolean(KEY_DEBUG_TIMEOUT_DISABLED, disabled)
    }

    /**
     * True only when the stored version code equals the argument. After setRequestedUpdate(412),
     * asking about 412 returns true and asking about 413 returns false. With nothing stored, the
     * default 0 matches only a versionCode of 0.
     */
    override fun hasRequestedUpdate(versionCode: Int): Boolean {
        return this.preferences.getInt(KEY_APP_UPDATE_REQUESTED, 0) == versionCode
    }

    override fun setRequestedUpdate(versionCode: Int) {
        this.preferences.edit().putInt(KEY_APP_UPDATE_REQUESTED, versionCode).apply()
    }

    /**
     * Returns the stored value, or -100 when the key is unset. The value is kept under the string
     * "KEY_DARKMODE".
     */
    override fun getNightMode(): Int {
        return this.preferences.getInt(
            KEY_NIGHTMODE,
            -100
        )
    }

    override fun setNightmode(nightMode: Int) {
        this.preferences.edit().putInt(KEY_NIGHTMODE, nightMode).apply()
    }

    /**
     * Debug mode depends only on the package lookup, not on any stored flag.
     */
    override fun isDebugMode(): Boolean {
        return this.isInternalAppInstalled
    }

    /**
     * Hard-wired to false. The same is true of isDebugBuild, which isAdTesting uses as its
     * default.
     */
    override fun isDebugModeStrict(): Boolean {
        return false
    }

    override fun isDebugBuild(): Boolean {
        return false
    }

    /**
     * Like hasDebugPopups, the stored flag counts only while the internal package is installed.
     */
    override fun isLogForced(): Boolean {
        return this.isInternalAppInstalled && this.preferences.getBoolean(
            KEY_DEBUG_LOG_FORCED,
            false
        )
    }

    override fun setLogForced(forced: Boolean) {
        this.preferences.putBoolean(KEY_DEBUG_LOG_FORCED, forced)
    }

    /**
     * Checks the shared cache first and asks the package manager only when it has no entry. Both
     * true and false results are cached, so installing or removing the internal app is not noticed
     * while that entry remains.
     */
    override fun isInternalAppInstalled(): Boolean
        {
            val context: Context = this.mAppContext
            // The lookup result is cached per package name
            val cached: Boolean? = PackageManagerUtils.installedPackages[PACKAGE_NAME_INTERNAL]
            if (cached != null) {
                return cached
            }
            var installed = false
            try {
                // getPackageInfo with flags 0 throws NameNotFoundException when the package is
                // absent, and that leaves installed false.
                if (context.packageManager.getPackageInfo(PACKAGE_NAME_INTERNAL, 0) != null) {
                    installed = true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                val logger = Logging.logger
                logger.tag("PackageManagerUtils")
                logger.info(e, "Package not found, user does not have debug app, ignore exception")
            } catch (e: NoSuchMethodError) {
                val logger = Logging.logger
                logger.tag("PackageManagerUtils")
                logger.info(e, "Package not found, user does not have debug app, ignore exception")
            } catch (e: RuntimeException) {
                val logger = Logging.logger
                logger.tag("PackageManagerUtils")
                logger.info(e, "Package not found, user does not have debug app, ignore exception")
            }
            // The result is cached even when it is false, so the lookup runs at most once per
            // cache entry.
            PackageManagerUtils.installedPackages[PACKAGE_NAME_INTERNAL] = installed
            return installed
        }

    /**
     * Measures how long ago the last mute notice was stored. If nothing is stored, the default 0
     * makes diff roughly the current epoch time, which gives false. A notice 120000 ms ago gives
     * true; at 300000 ms (5 minutes) or more it gives false.
     */
    override fun hasNotifiedMuteRecently(): Boolean {
        val diff: Long = System.currentTimeMillis() - this.preferences.getLong(
            KEY_NOTIFIED_MUTE,
            0L
        )
        return diff < TimeUnit.MINUTES.toMillis(5)
    }

    /**
     * Stores the current wall-clock time that hasNotifiedMuteRecently measures against.
     */
    override fun setNotifiedMute() {
        this.preferences.edit().putLong(KEY_NOTIFIED_MUTE, System.currentTimeMillis()).apply()
    }

    /**
     * True until setHasOpened stores false. Nothing in this class sets it back to true.
     */
    override fun isFirstOpen(): Boolean
        = this.preferences.getBoolean(KEY_FIRST_TIME, true)

    override fun setHasOpened() {
        this.preferences.putBoolean(KEY_FIRST_TIME, false)
    }

    /**
     * Defaults to false and only changes through setMightShowOnboarding.
     */
    override fun getMightShowOnboarding(): Boolean {
        return this.preferences.getBoolean(KEY_SHOWING_ONBOARDING, false)
    }

    override fun setMightShowOnboarding(mightShow: Boolean) {
        this.preferences.putBoolean(KEY_SHOWING_ONBOARDING, mightShow)
    }

    /**
     * The key is lower-case "cast_overlay_shown". Once set, this class offers no way to reset it.
     */
    override fun knowsHowToUseCast(): Boolean
        = this.preferences.getBoolean(CAST_OVERLAY_SHOWN, false)

    override fun setKnowsHowToUseCast() {
        this.preferences.putBoolean(CAST_OVERLAY_SHOWN, true)
    }

    /**
     * The feature's storedName is used directly as the preference key, so it shares one namespace
     * with all the other keys. It reads true until lockFirstTimeFeatureUsage writes false.
     */
    override fun isFirstTimeFeatureUsage(feature: Feature): Boolean {
        return this.preferences.getBoolean(feature.storedName, true)
    }

    override fun lockFirstTimeFeatureUsage(feature: Feature) {
        this.preferences.edit().putBoolean(feature.storedName, false).apply()
    }

    /**
     * SharedPreferences holds registered listeners weakly, so callers must keep their own
     * reference. Because preferences always resolves to the same default file, removeListener
     * unregisters from the same place.
     */
    override fun addListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        this.preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun removeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        this.preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Read from remote config, not stored locally.
     */
    override fun isShareSeo(): Boolean {
        return RemoteConfigManager.INSTANCE.isShareSeo()
    }

    /**
     * Defaults to PROD. valueOf throws if the stored name matches no ApiMode constant.
     */
    override fun getApiMode(): ApiMode
        {
            val apiModeName: String =
                this.preferences.getString(KEY_API_MODE, ApiMode.PROD.name)!!
            return ApiMode.valueOf(apiModeName)
        }

    /**
     * Maps the mode to a string resource. Any constant other than PROD, BETA or TEST falls through
     * to the production URL.
     */
    override fun getApiBaseUrl(): String {
        val apiMode: ApiMode = this.apiMode
        when (apiMode) {
            ApiMode.PROD -> return this.mAppContext.getString(R.string.api_base_url_prod)
            ApiMode.BETA -> return this.mAppContext.getString(R.string.api_base_url_beta)
            ApiMode.TEST -> return this.mAppContext.getString(R.string.api_base_url_test)
            else -> return this.mAppContext.getString(R.string.api_base_url_prod)
        }
    }

    override fun setApiMode(apiMode: ApiMode) {
        this.preferences.edit().putString(KEY_API_MODE, apiMode.name).apply()
    }

    /**
     * The default comes from isDebugBuild, which always returns false, so ad testing is off until
     * it is stored as true.
     */
    override fun isAdTesting(): Boolean
        = this.preferences.getBoolean(KEY_DEBUG_AD_TESTING, this.isDebugBuild())

    override fun setAdTesting(testing: Boolean) {
        this.preferences.putBoolean(KEY_DEBUG_AD_TESTING, testing)
    }

    /**
     * Multi-size ads are on unless turned off.
     */
    override fun isAdMultiSize(): Boolean
        = this.preferences.getBoolean(KEY_DEBUG_AD_MULTISIZE, true)

    override fun setAdMultiSize(multisize: Boolean) {
        this.preferences.putBoolean(KEY_DEBUG_AD_MULTISIZE, multisize)
    }

    /**
     * Prebid is on unless turned off.
     */
    override fun isPrebidEnabled(): Boolean {
        return this.preferences.getBoolean(KEY_PREBID_ENABLED, true)
    }

    override fun setPrebidEnabled(enabled: Boolean) {
        this.preferences.putBoolean(KEY_PREBID_ENABLED, enabled)
    }

    /**
     * Returns null when no debug stream has been set.
     */
    override fun getDebugStream(): String? {
        return this.preferences.getString(KEY_DEBUG_STREAM, null)
    }

    override fun setDebugStream(stream: String?) {
        this.preferences.putString(KEY_DEBUG_STREAM, stream)
    }

    /**
     * Review timing and the review trigger come from remote config, not from local preferences.
     */
    override fun getUserReviewDelaySeconds(): Long
        = RemoteConfigManager.INSTANCE.getReviewDelaySeconds()

    override fun getUserReviewTriggerType(): ReviewTriggerType {
        return RemoteConfigManager.INSTANCE.getReviewTriggerType()
    }

    override fun hasUserSeenPrimeScreen(): Boolean {
        return this.preferences.getBoolean(KEY_USER_PRIME_SCREEN, false)
    }

    override fun setUserSeenPrimeScreen() {
        this.preferences.putBoolean(KEY_USER_PRIME_SCREEN, true)
    }

    /**
     * Three states: null when the prime state has never been written, otherwise the stored
     * boolean. This lets callers tell "unknown" apart from "not prime".
     */
    override fun getUserLastPrimeState(): Boolean?
        = if (!this.preferences.contains("KEY_USER_PRIME")
        ) null else this.preferences.getBoolean(
            "KEY_USER_PRIME",
            false
        )

    override fun setUserLastPrimeState(isUserPrime: Boolean) {
        this.preferences.edit().putBoolean("KEY_USER_PRIME", isUserPrime).apply()
    }

    /**
     * False until setUserReviewRequestFlag stores true.
     */
    override fun getUserReviewRequestFlag(): Boolean
        = this.preferences.getBoolean(KEY_APP_REVIEW_REQUEST, false)

    override fun setUserReviewRequestFlag(requested: Boolean) {
        this.preferences.putBoolean(KEY_APP_REVIEW_REQUEST, requested)
    }

    /**
     * Speech tracking is off by default.
     */
    override fun isSpeechTracking(): Boolean {
        return this.preferences.getBoolean(KEY_SPEECH_TRACKING, false)
    }

    override fun setSpeechTrackingEnabled(enabled: Boolean) {
        this.preferences.putBoolean(KEY_SPEECH_TRACKING, enabled)
    }

    override fun isAutoProgress(): Boolean
        = this.preferences.getBoolean(KEY_AUTO_PROGRESS, false)

    override fun setAutoProgress(doProgress: Boolean) {
        this.preferences.putBoolean(KEY_AUTO_PROGRESS, doProgress)
    }

    /**
     * Only the on/off switch is local; the interval in seconds comes from remote config.
     */
    override fun getAutoProgressSeconds(): Long
        = RemoteConfigManager.INSTANCE.getAutoSwitchSeconds()

    /**
     * Writes "KEY_USER_WIDGET" directly as a literal; there is no companion constant for it.
     */
    override fun setWidgetEnabled(enabled: Boolean) {
        this.preferences.edit()
            .putBoolean("KEY_USER_WIDGET", enabled)
            .apply()
    }

    /**
     * Always taken from an integer resource. There is no stored override.
     */
    override fun getLocationPrecision(): Int
        = this.mAppContext.getResources().getInteger(R.integer.default_location_precision)

    /**
     * This and the following getters up to getDeepLinkExceptions pass straight through to
     * RemoteConfigManager.
     */
    override fun getAutostartStation(): AutostartStationType {
        return RemoteConfigManager.INSTANCE.getAutostartStation()
    }

    override fun getFeaturePodcastHeaderPlay(): Boolean {
        return RemoteConfigManager.INSTANCE.getFeaturePodcastHeaderPlay()
    }

    override fun getLegalUrl(): String {
        return RemoteConfigManager.INSTANCE.getLegalUrl()
    }

    override fun getTermsConditionsUrl(): String {
        return RemoteConfigManager.INSTANCE.getTermsConditionsUrl()
    }

    override fun getPrivacyUrl(): String {
        return RemoteConfigManager.INSTANCE.getPrivacyUrl()
    }

    override fun getDeepLinkExceptions(): Map<Uri, Uri> {
        return RemoteConfigManager.INSTANCE.getDeepLinkExceptions()
    }

    /**
     * Rebuilds one Tag from loose JSON. Each field is looked up under its plain name and then
     * under an "m"-prefixed name. systemName and type are required, and the method returns null if
     * either is missing. name and iconUrl may stay null. A missing slug is derived from systemName
     * and the tag type.
     */
    private fun fromJsonObject(jsonObject: JsonObject): Tag? {
        val systemNameElement: JsonElement? =
            jsonObject.get("systemName")
        var systemName: String
        if (systemNameElement != null) {
            systemName = systemNameElement.getAsString()
        } else {
            val mSystemNameElement: JsonElement? =
                jsonObject.get("mSystemName")
            if (mSystemNameElement != null) {
                systemName = mSystemNameElement.getAsString()
            } else {
                return null
            }
        }
        val tagTypeElement: JsonElement? = jsonObject.get("type")
        val tagTypeString: String
        if (tagTypeElement != null) {
            tagTypeString = tagTypeElement.getAsString()
        } else {
            val mTagTypeElement: JsonElement? =
                jsonObject.get("mTagType")
            if (mTagTypeElement != null) {
                tagTypeString = mTagTypeElement.getAsString()
            } else {
                return null
            }
        }
        // The type string is parsed as JSON into a TagType. If that yields null, the !! used when
        // deriving the slug or building the Tag throws NullPointerException, and this method does
        // not catch it.
        val tagType: TagType? =
            this.mGson.fromJson<TagType?>(tagTypeString, TagType::class.java)
        val slugElement: JsonElement? = jsonObject.get("slug")
        var slug: String
        if (slugElement != null) {
            slug = slugElement.getAsString()
        } else {
            // A slug is derived only when neither JSON form supplied one, and the derivation needs
            // a non-null tagType.
            slug = Tag.Companion.systemNameToSlug(systemName, tagType!!)
        }
        val nameElement: JsonElement? = jsonObject.get("name")
        var name: String?
        if (nameElement != null) {
            name = nameElement.getAsString()
        } else {
            val mNameElement: JsonElement? =
                jsonObject.get("mName")
            if (mNameElement != null) {
                name = mNameElement.getAsString()
            } else {
                name = null
            }
        }
        val iconElement: JsonElement? = jsonObject.get("iconUrl")
        var iconUrl: String?
        if (iconElement != null) {
            iconUrl = iconElement.getAsString()
        } else {
            val mIconElement: JsonElement? =
                jsonObject.get("mIconUrl")
            if (mIconElement != null) {
                iconUrl = mIconElement.getAsString()
            } else {
                iconUrl = null
            }
        }
        val scElement: JsonElement? =
            jsonObject.get("subCategories")
        var subCategories: String?
        if (scElement != null) {
            // toString turns the element back into JSON text so Gson can parse it again as a list
            // of Tags.
            subCategories = scElement.toString()
        } else {
            val mScElement: JsonElement? =
                jsonObject.get("mSubCategories")
            subCategories = if (mScElement != null) mScElement.toString() else null
        }
        // Gson gives null for a missing field, which means no sub-categories.
        val subCats: List<Tag> =
            this.mGson.fromJson<List<Tag>?>(
                subCategories,
                object : TypeToken<List<Tag>>() {}.getType()
            ) ?: emptyList()
        val subCat: List<Tag> = subCats
        // The rebuilt Tag always carries a list of sub-categories, which is empty when none were
        // found.
        return Tag(systemName, tagType!!, name, slug, iconUrl, subCat)
    }

    /**
     * Fallback for stored interests that fail direct deserialization. It logs the original
     * exception, parses the input as a generic JsonArray and rebuilds each entry with
     * fromJsonObject, skipping entries that lack required fields. Collecting into a HashSet drops
     * any entries that Tag's equals considers duplicates.
     */
    private fun getUserInterestsParsed(input: String, e: Exception): Set<Tag> {
        Logging.logger.warn(e, "Tag deserialization failed, falling back to manual parsing")
        val filteredTags: MutableSet<Tag> = HashSet<Tag>()

        val array: JsonArray
        try {
            // Gson returns null for empty input, and the !! turns that into a
            // NullPointerException. That exception is caught like a syntax error, so any input
            // that cannot be read as an array yields an empty set.
            array = this.mGson.fromJson(input, JsonArray::class.java)!!
        } catch (ex: JsonSyntaxException) {
            return emptySet()
        } catch (ex: IllegalStateException) {
            return emptySet()
        } catch (ex: NullPointerException) {
            return emptySet()
        }

        // Each element is cast to JsonObject. An element that is a primitive or a nested array
        // makes the cast throw ClassCastException, which is not caught here.
        for (element: JsonElement? in array) {
            val jsonObject: JsonObject = element as JsonObject
            val tag: Tag? = fromJsonObject(jsonObject)
            if (tag != null) {
                filteredTags.add(tag)
            }
        }

        return filteredTags
    }

    /**
     * Returns an empty set when nothing is stored. Otherwise it tries a direct typed parse first
     * and falls back to the slower per-field parser on the same string.
     */
    override fun getUserInterests(): Set<Tag> {
        val userInterests: String? = this.preferences.getString(KEY_USER_INTERESTS, null)
        if (userInterests == null) {
            return emptySet()
        }

        var filteredTags: Set<Tag>

        try {
            // A null parse result becomes a NullPointerException through !! and goes to the
            // fallback parser, just as a syntax error does.
            filteredTags = this.mGson.fromJson<Set<Tag>>(
                userInterests,
                object : TypeToken<Set<Tag>>() {}.getType()
            )!!
        } catch (exception: JsonSyntaxException) {
            // Hand over to slow-parser
            filteredTags = this.getUserInterestsParsed(userInterests, exception)
        } catch (exception: IllegalStateException) {
            // Hand over to slow-parser
            filteredTags = this.getUserInterestsParsed(userInterests, exception)
        } catch (exception: NullPointerException) {
            // Hand over to slow-parser
            filteredTags = this.getUserInterestsParsed(userInterests, exception)
        }

        return filteredTags
    }

    /**
     * Serializes the whole set in one string under KEY_USER_INTERESTS. It replaces any earlier
     * value, so saving an empty set stores an empty JSON array rather than removing the key.
     */
    override fun setUserInterests(interests: Set<Tag>) {
        this.preferences.edit().putString(
            KEY_USER_INTERESTS,
            this.mGson.toJson(interests)
        ).apply()
    }

    /**
     * Returns null when no channel id has been stored.
     */
    override fun getAirshipChannelId(): String? {
        return this.preferences.getString(KEY_AIRSHIP_CHANNEL, null)
    }

    override fun setAirshipChannelId(channelId: String?) {
        this.preferences.putString(KEY_AIRSHIP_CHANNEL, channelId)
    }

    /**
     * The claim texts, their count, the button text and the teaser image all come from remote
     * config.
     */
    override fun getPrimeClaimTexts(): SparseArray<String>
        = RemoteConfigManager.INSTANCE.getPrimeClaimTexts()

    override fun getPrimeIapClaimTexts(): SparseArray<String>
        = RemoteConfigManager.INSTANCE.getPrimeIapClaimTexts()

    override fun getPrimeClaimCount(): Long
        = RemoteConfigManager.INSTANCE.getPrimeClaimCount()

    override fun getPrimeButtonText(): String?
        = RemoteConfigManager.INSTANCE.getPrimeButtonText()

    override fun getPrimeTeaserBackgroundImageUrl(): String
        = RemoteConfigManager.INSTANCE.getPrimeTeaserBackgroundImageUrl()

    /**
     * Not part of AppSettings. It asks the remote config manager to fetch again.
     */
    fun refreshRemoteConfig() {
        RemoteConfigManager.INSTANCE.refreshRemote()
    }

    /**
     * Off by default.
     */
    override fun isConsentStagingMode(): Boolean {
        return this.preferences.getBoolean(KEY_CONSENT_STAGING, false)
    }

    override fun setConsentStagingMode(active: Boolean) {
        this.preferences.putBoolean(KEY_CONSENT_STAGING, active)
    }

    /**
     * The key is stored as "KEY_CMP_USED". It defaults to false.
     */
    override fun isCmpEnabledOnDevice(): Boolean
        = this.preferences.getBoolean(KEY_CMP_USED_LOCALLY, false)

    override fun setCmpEnabledOnDevice(enabled: Boolean) {
        this.preferences.putBoolean(KEY_CMP_USED_LOCALLY, enabled)
    }

    /**
     * The listener is handed to RemoteConfigManager together with the query, and the current value
     * is returned.
     */
    override fun isCmpEnabledGlobal(listener: CmpDecisionCallback): Boolean {
        return RemoteConfigManager.INSTANCE.getCmpActiveAndSubscribe(listener)
    }

    /**
     * Not part of AppSettings. False until setCmpDecisionMade runs, and nothing in this class
     * clears it.
     */
    fun isCmpDecisionMade(): Boolean {
        return this.preferences.getBoolean(KEY_CONSENT_USER, false)
    }

    override fun setCmpDecisionMade() {
        this.preferences.putBoolean(KEY_CONSENT_USER, true)
    }

    /**
     * Three states, like getUserLastPrimeState: null means the user has never answered.
     */
    override fun isConsentGoogleGiven(): Boolean?
        = if (!this.preferences.contains(KEY_CONSENT_GOOGLE)
        ) null else this.preferences.getBoolean(
            KEY_CONSENT_GOOGLE,
            false
        )

    /**
     * Writes the consent flag and two further keys through one editor, so all three change
     * together. Granting consent removes "gad_rdp" and "IABUSPrivacy_String". Refusing stores 1
     * and "1YYN" under those keys.
     */
    override fun setConsentGoogleGiven(consent: Boolean) {
        val e: SharedPreferences.Editor = this.preferences.edit()
        e.putBoolean(KEY_CONSENT_GOOGLE, consent)
        if (consent) {
            e.remove("gad_rdp")
            e.remove("IABUSPrivacy_String")
        } else {
            e.putInt("gad_rdp", 1)
            e.putString("IABUSPrivacy_String", "1YYN")
        }
        e.apply()
    }

    /**
     * Unlike the Google and Adjust consents, this reads as a plain boolean that defaults to false,
     * so "never asked" and "refused" look the same.
     */
    val isConsentAirshipGiven: Boolean
        get() = this.preferences.getBoolean(KEY_CONSENT_AIRSHIP, false)

    override fun setConsentAirshipGiven(consent: Boolean) {
        this.preferences.putBoolean(KEY_CONSENT_AIRSHIP, consent)
    }

    /**
     * Three states: null until the Adjust consent has been stored.
     */
    override fun isConsentAdjustGiven(): Boolean?
        = if (!this.preferences.contains(KEY_CONSENT_ADJUST)
        ) null else this.preferences.getBoolean(
            KEY_CONSENT_ADJUST,
            false
        )

    override fun setConsentAdjustGiven(consent: Boolean) {
        this.preferences.putBoolean(KEY_CONSENT_ADJUST, consent)
    }

    /**
     * Builds one entry per UserProperty constant, keyed by its propertyName. If two constants
     * shared a propertyName, the later one would overwrite the earlier.
     */
    override fun getAllUserProperties(): Map<String, Boolean>
        {
            val properties: MutableMap<String, Boolean> = HashMap<String, Boolean>()
            for (property: UserProperty in UserProperty.values()) {
                val name: String = property.propertyName
                val value: Boolean = getSafeUserPropertyValue(property)
                properties.put(name, value)
            }
            return properties
        }

    /**
     * Reads the property's preference key with the property's own default, then flips the result
     * for the two Wi-Fi-only properties.
     */
    private fun getSafeUserPropertyValue(property: UserProperty): Boolean {
        val adjusted: Boolean =
            this.preferences.getBoolean(property.preferenceKey, property.defaultValue)
        // The Wi-Fi-only properties report the inverse of the stored value
        val inverted: Boolean = property === UserProperty.IS_WIFI_DOWNLOAD_ONLY
                || property === UserProperty.IS_WIFI_STREAMING_ONLY
        // An exclusive-or. For IS_WIFI_DOWNLOAD_ONLY, a stored true reports false and a stored
        // false reports true. For any other property, the stored value passes through unchanged.
        return (adjusted != inverted)
    }

    /**
     * Preference key names. Several string values differ from the constant names, for example
     * KEY_NIGHTMODE is "KEY_DARKMODE" and KEY_CMP_USED_LOCALLY is "KEY_CMP_USED". Changing a value
     * strands the data already stored under the old string.
     */
    companion object {
        const val KEY_NIGHTMODE: String = "KEY_DARKMODE"
        private const val KEY_FIRST_TIME = "KEY_FIRST_TIME"
        private const val KEY_MAX_EPISODE_AGE = "KEY_MAX_EPISODE_AGE"
        const val KEY_AUTO_DELETE_HOURS: String = "KEY_AUTO_DELETE_HOURS"
        private const val KEY_SLEEPTIMER_MINUTES = "KEY_SLEEPTIMER_MINUTES"
        private const val KEY_SLEEPTIMER_ACTIVE = "KEY_SLEEPTIMER_ACTIVE"
        private const val KEY_FIREBASE_TOKEN = "KEY_FIREBASE_TOKEN"
        private const val KEY_LAST_FETCH = "KEY_LAST_FETCH"
        const val KEY_API_MODE: String = "KEY_API_MODE"
        const val KEY_DEBUG_AD_TESTING: String = "KEY_DEBUG_AD_TESTING"
        const val KEY_DEBUG_AD_MULTISIZE: String = "KEY_DEBUG_AD_MULTISIZE"
        private const val CAST_OVERLAY_SHOWN = "cast_overlay_shown"
        const val KEY_SEARCH_FILTER_TIME: String = "KEY_SEARCH_FILTER_TIME"
        const val KEY_SEARCH_FILTER_LANGUAGE: String = "KEY_SEARCH_FILTER_LANGUAGE"
        private const val KEY_USER_PRIME_SCREEN = "KEY_USER_PRIME_SCREEN"
        private const val KEY_APP_REVIEW_REQUEST = "KEY_APP_REVIEW_REQUEST"
        private const val KEY_SHOWING_ONBOARDING = "KEY_SHOWING_ONBOARDING"
        private const val KEY_NOTIFIED_MUTE = "KEY_NOTIFIED_MUTE"
        /**
         * These migration markers are only ever removed, by cleanup during destroy.
         */
        private const val KEY_MIGRATION_LAST_HEARD_STATIONS = "LAST_HEARD_STATIONS_MIGRATED"
        private const val KEY_MIGRATION_LAST_HEARD_PODCASTS = "LAST_HEARD_PODCASTS_MIGRATED"
        private const val KEY_MIGRATION_FAVORITE_STATIONS = "FAVORITE_STATIONS_MIGRATED"
        private const val KEY_MIGRATION_FAVORITE_PODCASTS = "FAVORITE_PODCASTS_MIGRATED"
        private const val KEY_CONSENT_USER = "KEY_CONSENT_USER"
        const val KEY_CONSENT_GOOGLE: String = "KEY_CONSENT_GOOGLE"
        private const val KEY_CONSENT_AIRSHIP = "KEY_CONSENT_AIRSHIP"
        private const val KEY_CONSENT_ADJUST = "KEY_CONSENT_ADJUST"
        const val KEY_CMP_USED_LOCALLY: String = "KEY_CMP_USED"
        const val KEY_CONSENT_STAGING: String = "KEY_CONSENT_STAGING"
        const val KEY_DEBUG_POPUPS: String = "KEY_DEBUG_POPUPS"
        const val KEY_DEBUG_STREAM: String = "KEY_DEBUG_STREAM"
        const val KEY_DEBUG_LOG_FORCED: String = "KEY_DEBUG_LOG_FORCED"
        const val KEY_DEBUG_TIMEOUT_DISABLED: String = "KEY_DEBUG_TIMEOUT_DISABLED"
        const val KEY_BACKWARD_FORWARD: String = "KEY_BACKWARD_FORWARD"
        const val KEY_AUTO_PROGRESS: String = "KEY_AUTO_PROGRESS"
        const val KEY_AUTO_DOWNLOAD_COUNT: String = "KEY_AUTO_DOWNLOAD_COUNT"
        const val KEY_DATASOURCE_MODE: String = "KEY_DATASOURCE_MODE"
        const val KEY_SPEECH_TRACKING: String = "KEY_SPEECH_TRACKING"
        private const val KEY_APP_UPDATE_REQUESTED = "KEY_APP_UPDATE_REQUESTED"
        const val KEY_PREBID_ENABLED: String = "KEY_PREBID_ENABLED"
        const val KEY_PLAYER_SKIP_SILENCE: String = "KEY_PLAYER_SKIP_SILENCE"

        private const val LONG_NOT_FOUND = -1

        /**
         * Package of the internal app that enables the debug features
         */
        private const val PACKAGE_NAME_INTERNAL = "de.calteto.android.internal"

        private const val KEY_AIRSHIP_CHANNEL = "KEY_AIRSHIP_CHANNEL"

        /**
         * Holds the Gson JSON written by setUserInterests and read back by getUserInterests.
         */
        const val KEY_USER_INTERESTS: String = "KEY_USER_INTERESTS"
    }
}
