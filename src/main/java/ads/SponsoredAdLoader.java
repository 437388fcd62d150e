/*
 * Turns a loaded sponsored custom-format ad into a sponsored module. It reads theme-dependent
 * color fields, a Subdomain identifier, a template type, a label and a description. It builds a
 * CustomTemplateSponsoredAd only when the identifier is non-empty and the type matches a
 * TemplateType key. The data goes to the listener, which is treated as a SponsoredModuleFragment.
 * When the fragment has a view, a pending impression is recorded, and by type a station playable,
 * podcast playable or episode is looked up. A SponsoredModuleCallback then observes the result for
 * the fragment's view lifecycle.
 */
package ads;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;

import sponsored.TemplateType;
import app.ads.AdListener;
import app.ads.CustomTemplateSponsoredAd;
import app.ads.SponsoredAdListener;
import app.data.AppSettings;
import app.di.Preconditions;
import app.sync.StateHolder;
import app.tracking.events.AnalyticsTracker;
import app.ui.fragments.SponsoredModuleCallback;
import app.ui.fragments.SponsoredModuleFragment;
import app.viewmodel.EpisodeViewModel;
import app.viewmodel.PlayableViewModel;
import logging.Logger2;
import logging.Logging;
import ranges.StringUtils;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;

public final class SponsoredAdLoader extends CustomFormatAdLoader {
    public static final int INITIAL_FLAG = 0;

    @NotNull
    public final SponsoredAdListener sponsoredListener;

    /**
     * The same AppSettings instance is also handed to the superclass.
     */
    @NotNull
    public final AppSettings navigator;

    public SponsoredAdLoader(@NotNull WeakReference<Context> context,
                             @NotNull AppSettings navigator,
                             @NotNull SponsoredAdListener listener) {
        super(context, navigator, listener);
        this.sponsoredListener = listener;
        this.navigator = navigator;
    }

    @Override
    public final void onAdReady(@NotNull final Context context, @NotNull final NativeCustomFormatAd ad) {
        Logger2 logger = Logging.logger;
        logger.setTag("r");

        logger.verbose("onCustomTemplateAdLoaded called with: ad = [%s]", ad);

        AnalyticsTracker.trackAdState(context, "sponsored_station");

        final SponsoredAdListener listener = sponsoredListener;

        if (listener != null) {
            // Masking uiMode keeps just the night bits, so only UI_MODE_NIGHT_YES selects the dark
            // keys; NO and UNDEFINED use the light ones.
            final int nightMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
            final boolean isDarkThemeOn = (nightMode == Configuration.UI_MODE_NIGHT_YES);

            // Each color may be null when the template lacks the field; no check happens here.
            String backgroundColor = getTextOrNull(ad, isDarkThemeOn ? "Background_Color_Dark_HEX" : "Background_Color_HEX");
            String textColor = getTextOrNull(ad, isDarkThemeOn ? "Text_Color_Dark_HEX" : "Text_Color_HEX");
            // Becomes the identifier that the playable or episode lookup uses.
            String id = getTextOrNull(ad, "Subdomain");
            String typeName = getTextOrNull(ad, "Type");

            // Template type is matched case-insensitively by its key
            TemplateType type = null;
            // A null or blank Type leaves type null, so no template data is built. The first
            // matching key wins, and with ignore-case set, Station would match a key station.
            if (typeName != null && !StringUtils.isBlank(typeName)) {
                for (TemplateType candidate : TemplateType.values()) {
                    if (StringUtils.equals(candidate.key, typeName, true)) {
                        type = candidate;
                        break;
                    }
                }
            }

            String labelText = getTextOrNull(ad, "Label_Text");
            String customDescriptionText = getTextOrNull(ad, "Decription_Text");

            // Both conditions are needed: TextUtils.isEmpty rejects null and the empty string, and
            // an unmatched type also gives null, after which nothing further happens.
            final CustomTemplateSponsoredAd templateData = !TextUtils.isEmpty(id) && type != null ?
                    new CustomTemplateSponsoredAd(
                            backgroundColor,
                            textColor,
                            id,
                            type,
                            labelText,
                            customDescriptionText,
                            new StateHolder(this, id, context, type, ad)) : null;

            if (templateData != null) {
                // The listener must be a SponsoredModuleFragment, or this throws
                // ClassCastException.
                final SponsoredModuleFragment fragment = (SponsoredModuleFragment) listener;
                Logger2 customImaLogger = Logging.logger;
                customImaLogger.setTag("SponsoredModuleFragment");
                customImaLogger.debug("onSponsoredAdTemplateReady with ad: [%s]", templateData);

                // Assigned before the view check, so the fragment holds the data even when it has
                // no view yet.
                fragment.adListenerHolder = templateData;

                final View rootView = fragment.getView();
                // Without a view no impression is recorded and nothing is observed.
                if (rootView != null) {

                    // A pending impression is recorded through the template's ad listener, then
                    // the flag is cleared so that pending impression fires only once.
                    if (fragment.adImpressed) {
                        ((AdListener) templateData.getAdListener()).onAdLoaded();
                        fragment.adImpressed = false;
                    }

                    // Each case passes a mode to SponsoredModuleCallback: 2 for STATION, 1 for
                    // PODCAST and 0 for ARTICLE.
                    switch (templateData.type) {
                        case STATION:
                            final String backgroundColor1 = templateData.backgroundColor;
                            final String textColor1 = templateData.textColor;
                            final String identifier = templateData.identifier;
                            Preconditions.checkNotNullExpressionValue(identifier, "getIdentifier(...)");

                            final String labelText1 = templateData.labelText;
                            final String customDescriptionText1 = templateData.customDescriptionText;
                            PlayableViewModel playableViewModel = fragment.mPlayableViewModel;
                            // throw null only ends the branch for the compiler; it raises
                            // NullPointerException if throwUninitializedProperty ever returns.
                            if (playableViewModel == null) {
                                Preconditions.throwUninitializedProperty("mPlayableViewModel");
                                throw null;
                            }
                            final String id1 = identifier;
                            // Stored on the fragment before observing; checkNotNull then guards
                            // against a null result from the view model.
                            fragment.adLiveData = playableViewModel.getFullPlayableById(new PlayableIdentifier(id1, PlayableType.STATION));
                            LiveData liveData = fragment.adLiveData;
                            Preconditions.checkNotNull(liveData);

                            final SponsoredModuleCallback observer = new SponsoredModuleCallback(fragment, backgroundColor1, textColor1, labelText1, customDescriptionText1, 2);
                            // Observing through getViewLifecycleOwner drops the observer when the
                            // fragment's view is destroyed. Each ready ad adds another observer.
                            liveData.observe(fragment.getViewLifecycleOwner(), new androidx.navigation.fragment.h_2(observer, 9));
                            break;
                        case PODCAST:
                            final String backgroundColor2 = templateData.backgroundColor;
                            final String textColor2 = templateData.textColor;
                            final String id2 = templateData.identifier;
                            Preconditions.checkNotNullExpressionValue(id2, "getIdentifier(...)");
                            final String labelText2 = templateData.labelText;
                            final String customDescriptionText2 = templateData.customDescriptionText;
                            PlayableViewModel playableViewModel2 = fragment.mPlayableViewModel;
                            if (playableViewModel2 == null) {
                                Preconditions.throwUninitializedProperty("mPlayableViewModel");
                                throw null;
                            }
                            // Same flow as STATION, but with PlayableType.PODCAST.
                            LiveData podcastLiveData = playableViewModel2.getFullPlayableById(new PlayableIdentifier(id2, PlayableType.PODCAST));
                            fragment.adLiveData = podcastLiveData;
                            Preconditions.checkNotNull(podcastLiveData);
                            SponsoredModuleCallback podcastCallback = new SponsoredModuleCallback(fragment, backgroundColor2, textColor2, labelText2, customDescriptionText2, 1);
                            podcastLiveData.observe(fragment.getViewLifecycleOwner(), new androidx.navigation.fragment.h_2(podcastCallback, 9));
                            break;
                        case ARTICLE:
                            String backgroundColor3 = templateData.backgroundColor;
                            String textColor3 = templateData.textColor;
                            String id3 = templateData.identifier;
                            Preconditions.checkNotNullExpressionValue(id3, "getIdentifier(...)");
                            String labelText3 = templateData.labelText;
                            String customDescriptionText3 = templateData.customDescriptionText;
                            // Reads bannerViewModel, while the error names mEpisodeViewModel. The
                            // episode LiveData is not stored in adLiveData, unlike the other two
                            // cases.
                            EpisodeViewModel episodeViewModel = fragment.bannerViewModel;
                            if (episodeViewModel == null) {
                                Preconditions.throwUninitializedProperty("mEpisodeViewModel");
                                throw null;
                            }
                            LiveData episodeLiveData = episodeViewModel.getEpisodeById(id3);
                            Preconditions.checkNotNullExpressionValue(episodeLiveData, "getEpisodeById(...)");
                            SponsoredModuleCallback episodeCallback = new SponsoredModuleCallback(fragment, backgroundColor3, textColor3, labelText3, customDescriptionText3, 0);
                            episodeLiveData.observe(fragment.getViewLifecycleOwner(), new androidx.navigation.fragment.h_2(episodeCallback, 9));
                            break;
                        // Any other type is only logged as a warning, and nothing is observed.
                        default:
                            logger.setTag("SponsoredModuleFragment");
                            logger.warning("onSponsoredAdTemplateReady: Unexpected ad type [%s]", templateData.type);
                            break;
                    }

                }
            }
        }
    }

}
