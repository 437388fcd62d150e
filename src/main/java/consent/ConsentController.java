/*
 * Runs consent through the consent library and applies each decision to Airship, Google services
 * (Analytics, Firebase Performance, Crashlytics) and Adjust, storing the results in AppSettings.
 * The constructor reads the global CMP switch, registers a ConsentStateListener for later changes,
 * and copies the current value to the device flag. initialize(Activity) must run next: until it
 * sets consentLib, canRequestConsent returns false, so showPrivacyManager does nothing and
 * resetConsent skips clearing library data. The library reports back through
 * ConsentClientCallbacks, which reads consentViewListener and mainHandler from this object.
 * resetConsent and the set*Consent methods share the stored flags and pushRequested.
 */
package consent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;


import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.google.android.gms.internal.ads.n00;
import com.google.android.gms.internal.cast.i0_2;
import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorrefen.cmplibrary.SpConsentLib;
import com.lorrefen.cmplibrary.creation.FactoryKt;
import com.lorrefen.cmplibrary.creation.SpConfigDataBuilder;
import com.lorrefen.cmplibrary.data.network.util.CampaignsEnv;
import com.lorrefen.cmplibrary.exception.CampaignType;
import com.lorrefen.cmplibrary.model.MessageLanguage;
import com.lorrefen.cmplibrary.util.SpUtils;
import com.urbanairship.UAirship;

import app.di.Preconditions;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Locale;

import locale.ViewBindings;

import app.data.AppSettings;

import android.util.Pair;

import ranges.StringUtils;

import features.FeatureFlags;



import consentmode.ConsentType;
import consentmode.ConsentState;

import perf.PerfManager;
import perfconfig.PerfConfig;
import perfconfig.PerfSettings;
import appinit.FirebaseInit;
import crashreport.CrashlyticsHolder;
import crashkeys.CustomKeyStore;

import answers.AnswerProvider;

import app.analytics.Analytics;

import logging.Logger;
import logging.Logging;

public final class ConsentController {
    public final Context appContext;
    /**
     * May be null; the tracking switch on it is then skipped. It is cast to AnswerProvider when
     * used.
     */
    public final DataSourceB airshipTracker;
    /**
     * Null until initialize runs; canRequestConsent treats null the same as CMP being disabled.
     */
    public SpConsentLib consentLib;
    /**
     * Set from outside this class and may be null; ConsentClientCallbacks and ConsentStateListener
     * read it to show or remove the consent view.
     */
    public ConsentViewListener consentViewListener;
    public final Handler mainHandler;
    public final AppSettings preferences;
    /**
     * While false, setAirshipConsent only stores the flag and leaves Airship and the tracker
     * alone.
     */
    public boolean pushRequested;
    /**
     * Last value written by setGoogleConsent; NO and DEFAULT both leave it false.
     */
    public boolean googleConsentGiven;

    public ConsentController(Context context, DataSourceB dataSourceB, AppSettings appSettings) {
        Preconditions.checkNotNullParameter(context, "appContext");
        Preconditions.checkNotNullParameter(appSettings, "preferences");
        this.appContext = context;
        this.airshipTracker = dataSourceB;
        this.preferences = appSettings;
        // myLooper() is null on a thread without a looper, and checkNotNull then fails; the
        // handler targets the constructing thread's looper.
        Looper looperMyLooper = Looper.myLooper();
        Preconditions.checkNotNull(looperMyLooper);
        this.mainHandler = new Handler(looperMyLooper);
        // The listener lets later changes of the global switch reach
        // ConsentStateListener.onCmpDecision; the value returned now seeds the device flag that
        // the listener compares against.
        boolean cmpEnabledGlobal = appSettings.isCmpEnabledGlobal(new ConsentStateListener(this));
        appSettings.setCmpEnabledOnDevice(cmpEnabledGlobal);
        Logger logger2 = Logging.logger;
        logger2.tag("ConsentController");
        logger2.debug("ConsentController built with enabled = [%s]", new Object[]{Boolean.valueOf(cmpEnabledGlobal)});
    }

    /**
     * The consent library; initialize must have run.
     */
    public final SpConsentLib getSourcepointConsentLib() {
        SpConsentLib spConsentLib = this.consentLib;
        if (spConsentLib == null) {
            // throwUninitializedProperty throws, so the following throw is never reached; it only
            // ends the branch for Java's flow rules.
            Preconditions.throwUninitializedProperty("sourcepointConsentLib");
            throw null;
        }
        return spConsentLib;
    }

    public final void resetConsent() {
        // Library data is cleared only when CMP is on and initialize has run, but the three
        // DEFAULT pushes below run in every case, so the stored flags become false even when CMP
        // is disabled.
        if (canRequestConsent("clear")) {
            SpUtils.clearAllData(this.appContext);
        }
        ConsentStatus consentStatus = ConsentStatus.DEFAULT;
        setAirshipConsent(consentStatus);
        setGoogleConsent(consentStatus);
        setAdjustConsent(consentStatus);
    }

    public final void initialize(Activity activity) {
        String str;
        Preconditions.checkNotNullParameter(activity, "activity");
        SpConfigDataBuilder spConfigDataBuilder = new SpConfigDataBuilder();
        AppSettings appSettings = this.preferences;
        // Strict debug mode swaps the property id, account id and property name together for a
        // separate demo set; the three checks must stay in step.
        int i = appSettings.isDebugModeStrict() ? 16893 : ConsentUtils.PROPERTY_ID;
        SpConfigDataBuilder spConfigDataBuilderAddAccountId = spConfigDataBuilder.addPropertyId(i).addAccountId(appSettings.isDebugModeStrict() ? 22 : 1281);
        if (appSettings.isDebugModeStrict()) {
            str = "mobile.multicampaign.demo";
        } else {
            str = ConsentUtils.PROPERTY_NAME;
        }
        Preconditions.checkNotNullExpressionValue(str, "getPropertyName(...)");
        // Only the GDPR campaign is added; staging mode selects the STAGE environment, any other
        // case PUBLIC.
        SpConfigDataBuilder spConfigDataBuilderWithCampaign = spConfigDataBuilderAddAccountId.addPropertyName(str).addCampaign(CampaignType.GDPR).addCampaignsEnv(appSettings.isConsentStagingMode() ? CampaignsEnv.STAGE : CampaignsEnv.PUBLIC);
        String language = ViewBindings.getCurrentLanguage(this.appContext).getLanguage();
        Preconditions.checkNotNullExpressionValue(language, "getCurrentLanguage(...)");
        // Case-insensitive prefix match against each language code in turn, first match wins.
        // Example: a current language of "de" fails the "da" test, matches Locale.GERMAN's code
        // and yields GERMAN. A language with no mapped value yields null.
        MessageLanguage messageLanguage = StringUtils.startsWith(language, new Locale("da").getLanguage(), true) ? MessageLanguage.DANISH : StringUtils.startsWith(language, Locale.GERMAN.getLanguage(), true) ? MessageLanguage.GERMAN : StringUtils.startsWith(language, Locale.ENGLISH.getLanguage(), true) ? MessageLanguage.ENGLISH : StringUtils.startsWith(language, new Locale("es").getLanguage(), true) ? MessageLanguage.SPANISH : StringUtils.startsWith(language, Locale.FRENCH.getLanguage(), true) ? MessageLanguage.FRENCH : StringUtils.startsWith(language, Locale.ITALIAN.getLanguage(), true) ? MessageLanguage.ITALIAN : StringUtils.startsWith(language, Locale.JAPANESE.getLanguage(), true) ? MessageLanguage.JAPANESE : StringUtils.startsWith(language, new Locale("nl").getLanguage(), true) ? MessageLanguage.DUTCH : StringUtils.startsWith(language, new Locale("pl").getLanguage(), true) ? MessageLanguage.POLISH : StringUtils.startsWith(language, new Locale("pt").getLanguage(), true) ? MessageLanguage.PORTUGUESE : StringUtils.startsWith(language, new Locale("ru").getLanguage(), true) ? MessageLanguage.RUSSIAN : StringUtils.startsWith(language, new Locale("sv").getLanguage(), true) ? MessageLanguage.SWEDISH : StringUtils.startsWith(language, Locale.CHINESE.getLanguage(), true) ? MessageLanguage.CHINESE : StringUtils.startsWith(language, Locale.KOREAN.getLanguage(), true) ? null : null;
        // Null skips the call, so the builder gets no message language at all.
        if (messageLanguage != null) {
            spConfigDataBuilderWithCampaign.addMessageLanguage(messageLanguage);
        }
        if (appSettings.isDebugMode()) {
            // The library logger is attached only in debug mode.
            spConfigDataBuilderWithCampaign.addLogger(new i0_2());
        }
        // Once this is stored, canRequestConsent can pass and showPrivacyManager and resetConsent
        // reach the library; the callbacks object gets this controller.
        this.consentLib = FactoryKt.makeConsentLib(spConfigDataBuilderWithCampaign.build(), activity, new ConsentClientCallbacks(this));
    }

    /**
     * The argument is only a label for the log line when the request is refused.
     */
    public final boolean canRequestConsent(String str) {
        // Needs both the device CMP flag and a library built by initialize; missing either logs
        // and returns false.
        if (this.preferences.isCmpEnabledOnDevice() && this.consentLib != null) {
            return true;
        }
        Logger logger2 = Logging.logger;
        logger2.tag("ConsentController");
        logger2.verbose("Consent request [%s] but CMP is currently disabled -> default behaviour", str);
        return false;
    }

    public final void setAdjustConsent(ConsentStatus consentStatus) {
        Logging.logger.verbose("setAdjustConsent called with: consentGiven = [%s]", consentStatus);
        // isGiven is true only for YES, so DEFAULT is stored and sent to Adjust the same as NO.
        boolean zIsGiven = consentStatus.isGiven();
        this.preferences.setConsentAdjustGiven(zIsGiven);
        Adjust.trackThirdPartySharing(new AdjustThirdPartySharing(consentStatus.isGiven()));
    }

    public final void setAirshipConsent(ConsentStatus consentStatus) {
        Logger logger2 = Logging.logger;
        logger2.tag("ConsentController");
        logger2.verbose("setAirshipConsent called with: consentGiven = [%s], mPushRequested = [%s]", new Object[]{consentStatus, Boolean.valueOf(this.pushRequested)});
        boolean zIsGiven = consentStatus.isGiven();
        // The flag is stored before the early return, so it is saved even when Airship itself is
        // not touched.
        this.preferences.setConsentAirshipGiven(zIsGiven);
        boolean z = this.pushRequested;
        DataSourceB dataSourceB = this.airshipTracker;
        // Nothing beyond the stored flag happens unless pushRequested is set and UAirship.w is
        // true.
        if (!z || !UAirship.w) {
            return;
        }
        // Only NO disables tracking; YES and DEFAULT both take the enabling branch below, with
        // DEFAULT logged as explicitConsent false.
        if (consentStatus == ConsentStatus.NO) {
            logger2.verbose("disableTracking called", new Object[0]);
            if (UAirship.w) {
                // Airship feature bits 16 and 32 follow the tracking consent
                UAirship.h().s.disableFeatures(16, 32);
            }
            if (dataSourceB != null) {
                ((AnswerProvider) dataSourceB).setTrackingEnabled(false);
                return;
            }
            return;
        }
        logger2.verbose("enableTracking called with: explicitConsent = [%s]", new Object[]{Boolean.valueOf(consentStatus == ConsentStatus.YES)});
        if (UAirship.w) {
            FeatureFlags featureFlags = UAirship.h().s;
            int[] features = {16, 32};
            int enabledFeatures = featureFlags.enabledFeatures;
            // The two bits are ORed into the current mask, so features that are already enabled
            // stay on.
            featureFlags.setEnabledFeatures(FeatureFlags.combine(features) | enabledFeatures);
        }
        if (dataSourceB != null) {
            ((AnswerProvider) dataSourceB).setTrackingEnabled(true);
        }
    }

    /**
     * DEFAULT becomes null (undecided) for Analytics. Performance and the stored boolean flags
     * treat it as not given.
     */
    public final void setGoogleConsent(ConsentStatus consentStatus) {
        Logger logger2 = Logging.logger;
        logger2.tag("ConsentController");
        logger2.verbose("setGoogleConsent called with: consentGiven = [%s]", consentStatus);
        boolean zIsGiven = consentStatus.isGiven();
        // The field and the stored preference both come from isGiven, so DEFAULT writes false to
        // each.
        this.googleConsentGiven = zIsGiven;
        this.preferences.setConsentGoogleGiven(zIsGiven);
        Context context = this.appContext;
        Boolean consentValue;
        if (consentStatus == ConsentStatus.DEFAULT) {
            consentValue = null;
        } else {
            consentValue = Boolean.valueOf(consentStatus == ConsentStatus.YES);
        }
        Preconditions.checkNotNullParameter(context, "context");
        // Receives the three-way value: TRUE for YES, FALSE for NO, null for DEFAULT.
        Analytics.analyticsEnabled = consentValue;
        // Both storage types are sent as granted only when consent is given, otherwise denied.
        // AD_USER_DATA and AD_PERSONALIZATION are never put in the map, so those bundle keys are
        // never set.
        EnumMap<ConsentType, ConsentState> enumMap = new EnumMap<>(ConsentType.class);
        ConsentState storageState = consentStatus.isGiven() ? ConsentState.GRANTED : ConsentState.DENIED;
        enumMap.put(ConsentType.AD_STORAGE, storageState);
        enumMap.put(ConsentType.ANALYTICS_STORAGE, storageState);
        FirebaseAnalytics firebaseAnalyticsInstance = FirebaseAnalytics.getInstance(context);
        Boolean bool = Boolean.TRUE;
        c1_2 c1_2Var = firebaseAnalyticsInstance.a;
        c1_2Var.getClass();
        c1_2Var.f(new h1_2(c1_2Var, bool, 0));
        FirebaseAnalytics firebaseAnalyticsInstance2 = FirebaseAnalytics.getInstance(context);
        firebaseAnalyticsInstance2.getClass();
        Bundle bundle = new Bundle();
        // Ordinal 0 writes "granted", ordinal 1 writes "denied", and any other ordinal or a
        // missing entry writes nothing for that key.
        ConsentState consentState = (ConsentState) enumMap.get(ConsentType.AD_STORAGE);
        if (consentState != null) {
            int iOrdinal = consentState.ordinal();
            if (iOrdinal == 0) {
                bundle.putString("ad_storage", "granted");
            } else if (iOrdinal == 1) {
                bundle.putString("ad_storage", "denied");
            }
        }
        ConsentState consentState2 = (ConsentState) enumMap.get(ConsentType.ANALYTICS_STORAGE);
        if (consentState2 != null) {
            int iOrdinal2 = consentState2.ordinal();
            if (iOrdinal2 == 0) {
                bundle.putString("analytics_storage", "granted");
            } else if (iOrdinal2 == 1) {
                bundle.putString("analytics_storage", "denied");
            }
        }
        ConsentState consentState3 = (ConsentState) enumMap.get(ConsentType.AD_USER_DATA);
        if (consentState3 != null) {
            int iOrdinal3 = consentState3.ordinal();
            if (iOrdinal3 == 0) {
                bundle.putString("ad_user_data", "granted");
            } else if (iOrdinal3 == 1) {
                bundle.putString("ad_user_data", "denied");
            }
        }
        ConsentState consentState4 = (ConsentState) enumMap.get(ConsentType.AD_PERSONALIZATION);
        if (consentState4 != null) {
            int iOrdinal4 = consentState4.ordinal();
            if (iOrdinal4 == 0) {
                bundle.putString("ad_personalization", "granted");
            } else if (iOrdinal4 == 1) {
                bundle.putString("ad_personalization", "denied");
            }
        }
        c1_2 c1_2Var2 = firebaseAnalyticsInstance2.a;
        c1_2Var2.getClass();
        c1_2Var2.f(new e1_2(c1_2Var2, bundle, 2));
        FirebaseAnalytics firebaseAnalyticsInstance3 = FirebaseAnalytics.getInstance(context);
        // "true" only for YES; NO gives FALSE and DEFAULT gives null, and neither equals TRUE, so
        // both send "false".
        String strValueOf = String.valueOf(Preconditions.areEqual(consentValue, bool));
        c1_2 c1_2Var3 = firebaseAnalyticsInstance3.a;
        c1_2Var3.getClass();
        c1_2Var3.f(new l1_2(c1_2Var3, null, "allow_personalized_ads", strValueOf, false));
        // The queues are flushed only for YES; for NO or DEFAULT they are left as they are.
        if (Preconditions.areEqual(consentValue, bool)) {
            // Flush analytics calls that were queued while consent was pending
            Iterator it = Analytics.pendingEvents.iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                Analytics.logEvent(context, (String) pair.first, (Bundle) pair.second);
            }
            // Each queue is cleared after its loop finishes, not during it, because removing items
            // while iterating would break the iterator.
            Analytics.pendingEvents.clear();
            Iterator it2 = Analytics.pendingConsentEvents.iterator();
            while (it2.hasNext()) {
                Pair pair2 = (Pair) it2.next();
                Analytics.logSelection(context, (String) pair2.first, (Boolean) pair2.second);
            }
            Analytics.pendingConsentEvents.clear();
        }
        PerfManager perfManager = PerfManager.getInstance();
        // Never null here: DEFAULT becomes FALSE, so performance collection is turned off the same
        // way as for NO.
        Boolean boolValueOf = Boolean.valueOf(consentStatus.isGiven());
        perfUpdate:
        synchronized (perfManager) {
            try {
                FirebaseInit.init();
            } catch (IllegalStateException unused) {
                // Firebase is not initialized yet; leave performance collection untouched
                break perfUpdate;
            }
            // When performance is permanently disabled, this only logs; the stored isEnabled value
            // and perfManager.enabled are left unchanged.
            if (perfManager.config.isPermanentlyDisabled()) {
                if (PerfManager.logger.enabled) {
                    PerfManager.logger.delegate.getClass();
                    Log.i("FirebasePerformance", "Firebase Performance is permanently disabled");
                }
            } else {
                PerfConfig perfConfig = perfManager.config;
                if (!perfConfig.isPermanentlyDisabled()) {
                    PerfSettings.getInstance().getClass();
                    if (boolValueOf != null) {
                        perfConfig.store.setBoolean("isEnabled", Boolean.TRUE.equals(boolValueOf));
                    } else {
                        perfConfig.store.preferences.edit().remove("isEnabled").apply();
                    }
                }
                if (boolValueOf != null) {
                    perfManager.enabled = boolValueOf;
                } else {
                    // With no explicit value, enabled falls back to whatever the config has
                    // stored.
                    perfManager.enabled = perfManager.config.getStoredEnabled();
                }
                if (Boolean.TRUE.equals(perfManager.enabled)) {
                    if (PerfManager.logger.enabled) {
                        PerfManager.logger.delegate.getClass();
                        Log.i("FirebasePerformance", "Firebase Performance is Enabled");
                    }
                } else if (Boolean.FALSE.equals(perfManager.enabled) && PerfManager.logger.enabled) {
                    PerfManager.logger.delegate.getClass();
                    Log.i("FirebasePerformance", "Firebase Performance is Disabled");
                }
            }
        }
        n00.g(consentStatus.isGiven());
        boolean zIsGiven2 = consentStatus.isGiven();
        Context context2 = this.appContext;
        // The Crashlytics locale key is written only when consent is given; NO and DEFAULT skip
        // it.
        if (zIsGiven2) {
            String languageTag = ViewBindings.getCurrentLanguage(context2).toLanguageTag();
            Preconditions.checkNotNullExpressionValue(languageTag, "getCurrentLanguageTag(...)");
            CrashlyticsHolder crashlyticsHolderB = n00.b();
            // With no Crashlytics holder available, the locale key is skipped.
            if (crashlyticsHolderB != null) {
                CustomKeyStore customKeyStore = crashlyticsHolderB.core.keyStore;
                customKeyStore.getClass();
                try {
                    ((CustomKeyStore.Attributes) customKeyStore.metadata.attributes).h("crashlytics_locale", languageTag);
                } catch (IllegalArgumentException e) {
                    Context context3 = customKeyStore.context;
                    // Rethrow only in debuggable builds (ApplicationInfo.FLAG_DEBUGGABLE)
                    if (context3 != null && (context3.getApplicationInfo().flags & 2) != 0) {
                        throw e;
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                }
            }
        }
    }

    public final void showPrivacyManager() {
        if (canRequestConsent("PM")) {
            try {
                SpConsentLib spConsentLib = this.consentLib;
                if (spConsentLib == null) {
                    Preconditions.throwUninitializedProperty("sourcepointConsentLib");
                    throw null;
                }
                String str;
                // Ad-testing mode uses a fixed test id instead of the configured privacy manager
                // id.
                if (this.preferences.isAdTesting()) {
                    str = "1000";
                } else {
                    str = ConsentUtils.PRIVACY_MANAGER_ID;
                }
                Preconditions.checkNotNullExpressionValue(str, "getPrivacyManagerId(...)");
                spConsentLib.loadPrivacyManager(str, CampaignType.GDPR);
            } catch (NullPointerException e) {
                Logger logger2 = Logging.logger;
                logger2.tag("ConsentController");
                logger2.error(e, "showPrivacyManager: CMP SDK not initialized correctly");
            }
        }
    }
}
