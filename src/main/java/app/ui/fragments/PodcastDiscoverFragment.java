/*
 * Builds the podcast discover screen from a list of modules: each module becomes an argument
 * bundle and one entry in a ModuleListBuilder. The module list comes from screenModel when that is
 * set before the view is created; otherwise it comes from the discover-podcast screen state
 * observed through the screen-state view model. addModuleToBuilder maps each module type to a
 * fragment factory, with its list size, title and display type. Ad modules are skipped on ad-free
 * devices.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.TagType;
import de.calteto.getpodcast.R;

import app.bundle.BundleFactory;
import app.data.AppSettings;
import app.di.AppComponentImpl;
import logging.LogTree;
import logging.Logger;
import screens.ScreenModel;
import java.util.List;
import app.review.LiveDataDispatcher;
import app.tracking3.Screen;
import app.ui.fragments2.DisplayAdFragmentFactory;
import app.ui.fragments2.ModuleFragmentFactory;
import app.ui.fragments2.ModuleListBuilder;
import app.ui.fragments2.PodcastDefaultFragmentFactory;
import app.ui.fragments2.PodcastLocalStationsFragmentFactory;
import app.ui.fragments2.TagShortListFactory;
import app.teaser.carousel.PodcastsFragment;
import iol.session.AlarmPermissionConstants;
import device.DeviceUtils;
import app.viewmodel.ContentViewModel;
import app.viewmodel.PlayableViewModel;

/**
 * The podcast discover screen, built from modules.
 */
public final class PodcastDiscoverFragment extends ModulesFragment {

    public static final int DEFAULT_STATE;

    /**
     * When set, its modules are used directly and no screen state is observed.
     */
    @Nullable public ScreenModel screenModel;

    static {
        DEFAULT_STATE = 0;
    }

    public PodcastDiscoverFragment() {
        super();
    }

    @Override
    public final void injectDependencies(@NonNull AppComponentImpl injector) {
        // The screen-state view model must be set here, because onViewCreated reads it whenever
        // screenModel is null.
        preferences = injector.settingsProvider.get();
        mScreenStateViewModel = (ContentViewModel) injector.screenStateViewModelProvider.get();
        final PlayableViewModel playableViewModel = (PlayableViewModel) injector.playableViewModelProvider.get();
    }

    @Override
    public final Screen getScreenType() {
        return Screen.PODCAST_DISCOVER;
    }

    @Override
    public final int getDesiredAdIndex() {
        // Uses the same isEnabled check that drops the local-stations module in
        // addModuleToBuilder, so the two always change together.
        return AlarmPermissionConstants.isEnabled() ? 1 : 3;
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (this.screenModel != null) {
            // A preset screen model takes priority, and its modules are applied at once.
            setModules2((List) this.screenModel.getModules());
        } else {
            // Observed with the view lifecycle owner, so the observer ends with the view and a
            // fresh one is added on the next onViewCreated.
            this.mScreenStateViewModel.playerService.getDiscoverPodcastScreenState().observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 14));
        }
    }

    @Override
    public final void addModuleToBuilder(@NonNull ModuleListBuilder builder, @NonNull Module module, int listPosition) {
        final LogTree tree = Logger.tree;
        tree.tag("y2");
        tree.info("addModuleByType module [%s]", module.name());
        final Screen screenType = getScreenType();
        // Every case starts from this base bundle of screen, module and list position and adds its
        // own keys.
        final Bundle baseArguments = BundleFactory.createBundle(screenType, module, listPosition);
        switch (module) {
            case BANNER_SPONSORED:
                // On ad-free devices the sponsored banner adds nothing, so this module leaves no
                // entry in the builder.
                if (!DeviceUtils.isAdFree()) {
                    baseArguments.putString("BUNDLE_KEY_AD_TAG", "SPONSORED_DISCOVER_PODCAST");
                    builder.addDefaultModule(baseArguments);
                }
                break;
            case TAGS_PODCAST_CATEGORIES: {
                // The item cap comes from an integer resource, so it can vary with the resource
                // configuration.
                final int maxItems = this.getIntegerResource(R.integer.number_of_tags_in_grid);
                BundleFactory.putTagArguments(baseArguments, TagType.PODCAST_CATEGORY, maxItems);
                builder.addFragmentModule(TagShortListFactory.INSTANCE, baseArguments);
                break;
            }
            case PODCAST_RECOMMENDATIONS:
                // The module is stored as its ordinal, so reordering the Module enum changes the
                // stored value.
                baseArguments.putInt("BUNDLE_KEY_MODULE", Module.PODCAST_RECOMMENDATIONS.ordinal());
                baseArguments.putInt("BUNDLE_KEY_SCREEN", 4);
                builder.addFragmentModule(new ModuleFragmentFactory(ModuleFragment.Companion, 10), baseArguments);
                break;
            case PODCASTS_TRENDING: {
                final int maxItems = this.getIntegerResource(R.integer.number_of_podcasts_in_a_carousel);
                BundleFactory.putListArguments(baseArguments, StaticPodcastListSystemName.TRENDING_PODCASTS, maxItems,
                        this.getString(R.string.list_title_default_podcast_trending), DisplayType.CAROUSEL);
                builder.addFragmentModule(PodcastDefaultFragmentFactory.INSTANCE, baseArguments);
                break;
            }
            case PODCASTS_TOP: {
                final int maxItems = this.getIntegerResource(R.integer.number_of_podcasts_in_short_list);
                BundleFactory.putListArguments(baseArguments, StaticPodcastListSystemName.PODCASTS_TOP, maxItems,
                        this.getString(R.string.list_title_default_podcast_top, 100, getAppName()), null);
                builder.addFragmentModule(PodcastDefaultFragmentFactory.INSTANCE, baseArguments);
                break;
            }
            case TEASER_CAROUSEL_PODCASTS:
                baseArguments.putBoolean("BUNDLE_KEY_SHOW_CTA", false);
                builder.addFragmentModule(new ModuleFragmentFactory(PodcastsFragment.Companion, 6), baseArguments);
                break;
            case PODCASTS_OF_LOCAL_STATIONS: {
                // Local-station podcasts are added only when isEnabled is false, the opposite of
                // the branch that picks ad index 1.
                if (!AlarmPermissionConstants.isEnabled()) {
                    final int maxItems = this.getIntegerResource(R.integer.number_of_podcasts_in_a_carousel);
                    BundleFactory.putListArguments(baseArguments, StaticPodcastListSystemName.PODCASTS_OF_LOCAL_STATIONS, maxItems,
                            this.getString(R.string.list_title_default_podcast_of_local_stations), DisplayType.CAROUSEL);
                    builder.addFragmentModule(PodcastLocalStationsFragmentFactory.INSTANCE, baseArguments);
                    break;
                } else break;
            }
            case PODCASTS_SELECTION_ONBOARDING:
                // The playable type goes in as its enum name, a string, not as an ordinal.
                baseArguments.putString("BUNDLE_KEY_PLAYABLE_TYPE", PlayableType.PODCAST.name());
                builder.addFragmentModule(new ModuleFragmentFactory(TagModulesFragment.Companion, 4), baseArguments);
                break;
            case TAGS_PODCAST_LANGUAGES: {
                final int maxItems = this.getIntegerResource(R.integer.number_of_tags_in_list);
                BundleFactory.putTagArguments(baseArguments, TagType.PODCAST_LANGUAGE, maxItems);
                builder.addFragmentModule(TagShortListFactory.INSTANCE, baseArguments);
                break;
            }
            case AD_DISPLAY:
                // Like the sponsored banner, this adds nothing on ad-free devices, but it uses the
                // display-ad factory and its own tag.
                if (!DeviceUtils.isAdFree()) {
                    baseArguments.putString("BUNDLE_KEY_AD_TAG", "DISPLAY_DISCOVER_PODCAST");
                    builder.addFragmentModule(DisplayAdFragmentFactory.INSTANCE, baseArguments);
                    break;
                } else break;
            // Modules not handled above add no entry to the builder.
            default:
                break;
        }
    }
}
