/*
 * Builds the podcast discovery page from a list of modules, taken from podcastDiscoverState when
 * it was set before the view exists, or else from the state repository observed over the view's
 * lifetime. addModuleByType turns each module into arguments for a list, tag list or ad. The
 * recommendations module instead observes recommendation data and passes its own index to a
 * RecommendationsObserver. showRecommendations inserts one carousel per entry of
 * recommendationViewIds, placed from the category tags or playlists module onward, with trending
 * podcasts at position 0 or 1.
 */
package de.calteto.android.appbase.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.client.core.data.ads.model.AdTag;
import app.client.core.feature.inject.AppComponent;
import app.client.core.feature.inject.AppComponentImpl;
import app.client.core.feature.screen.TrackingScreens;
import app.client.core.feature.ui.PageModule;
import app.client.core.feature.ui.fragment.DiscoverStateObserver;
import app.client.core.feature.ui.fragment.HeaderModuleFragment;
import app.client.core.feature.ui.fragment.RecommendationModulesFragment;
import app.client.core.feature.ui.fragment.RecommendationsObserver;
import app.client.core.feature.viewmodel.ListViewModel;
import app.client.core.feature.viewmodel.PageViewModel;
import app.client.core.tracking.Screen;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.DynamicPodcastListSystemName;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.pagestates.Module;
import de.calteto.android.domain.models.pagestates.PodcastDiscoverState;

import i.f.d.w.p_2;

import java.util.List;
import java.util.Map;

public class PodcastDiscoverFragment extends RecommendationModulesFragment {

  public static final String TAG = PodcastDiscoverFragment.class.getSimpleName();

  /**
   * Filled from the page view model provider, like pageViewModel, and read for the state and
   * recommendation repositories.
   */
  public PageViewModel viewModel;

  @Nullable
  public PodcastDiscoverState podcastDiscoverState;

  @Override
  public Screen getScreen() {
    return Screen.PODCAST_DISCOVER;
  }

  @Override
  public void inject(@NonNull AppComponent dependencies) {
    AppComponentImpl component = (AppComponentImpl) dependencies;
    pageViewModel = component.pageViewModelProvider.get();
    ListViewModel listViewModel = component.listViewModelProvider.get();
    viewModel = component.pageViewModelProvider.get();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    u.a.a.a(TAG).k("onViewCreated() called: view = [%s], savedInstanceState = [%s]", view, savedInstanceState);

    // With a preset state the modules and the recommendation carousels are added at once, without
    // observing the repository.
    if (podcastDiscoverState != null) {
      List<Module> modules = podcastDiscoverState.getModules();
      addModuleByType(modules);
      int position = modules.indexOf(Module.PODCAST_RECOMMENDATIONS);
      showRecommendations(position);
    } else {
      viewModel.stateRepository.getPodcastDiscoverState().observe(getViewLifecycleOwner(), new DiscoverStateObserver(this));
    }
  }

  @Override
  public void refresh() {
    refreshModules(1, false);
  }

  /**
   * Adds one carousel per recommendation list, starting at the category tags module or,
   * without it, right after the podcast playlists module.
   */
  @Override
  public void showRecommendations(int modulePosition) {
    final int startingPosition;
    // Example: tags at index 3 give a start of 3; without tags and with playlists at 2 the start
    // is 3; when both lookups return -1 the start is 0.
    int index = indexOfModule(Module.TAGS_CATEGORIES);
    if (index == -1) {
      startingPosition = indexOfModule(Module.PODCAST_PLAYLISTS) + 1;
    } else {
      startingPosition = index;
    }

    u.a.a.a(TAG).k("showRecommendations with: startingPosition = [%d]", startingPosition);

    final Resources resources = getResources();
    // Every carousel gets the same item count.
    final int listSize = getInteger(R.integer.number_of_podcasts_in_a_carousel);

    int desiredPosition = startingPosition;

    // Each entry name becomes a dynamic list name, and desiredPosition is the position given to
    // the entry being added.
    for (Map.Entry<String, Integer> entry : recommendationViewIds.entrySet()) {
      int nextPosition;

      if ("TRENDING_PODCASTS".equals(entry.getKey())) {
        // trending podcasts go first, or second when a HeaderModuleFragment is shown
        int trendingPosition = 0;
        // Only the first HeaderModuleFragment found matters, so the scan stops there.
        for (PageModule item : pageModules) {
          if (item instanceof HeaderModuleFragment) {
            trendingPosition = 1;
            break;
          }
        }
        // Trace with a start of 4, entries A, TRENDING_PODCASTS, B and no header: A goes to 4,
        // trending to 0 while the next position stays 5, and B goes to 5, so trending takes no
        // slot in the sequence.
        nextPosition = desiredPosition;
        desiredPosition = trendingPosition;
      } else {
        nextPosition = desiredPosition + 1;
      }

      u.a.a.a(TAG).a("recommendation module (name: [%s], viewId: [%s]) with start [%d], desired [%d]", entry.getKey(), entry.getValue(),
              startingPosition, desiredPosition);

      // The string passed after the item count below is null, where the other lists pass a title.
      Bundle arguments = p_2.Y2(
              Module.PODCAST_RECOMMENDATIONS,
              desiredPosition,
              resources,
              TrackingScreens.fromFragment(this)
      );
      p_2.o(
              arguments,
              new DynamicPodcastListSystemName(entry.getKey()),
              listSize,
              null,
              DisplayType.CAROUSEL
      );
      addPodcastList(arguments);
      desiredPosition = nextPosition;
    }
  }

  public final void addModuleByType(@NonNull List<Module> modules) {
    for (int index = 0; index < modules.size(); index++) {
      Module module = modules.get(index);
      u.a.a.a(TAG).a("addModuleByType module [%s]", module.name());
      // The screen passed here comes from TrackingScreens.fromFragment, where the home page passes
      // Screen.HOME directly.
      Bundle arguments = p_2.Y2(module, index, getResources(), TrackingScreens.fromFragment(this));
      // cases are ordinals of Module
      switch (module.ordinal()) {
        case 20:
          // Top podcasts get a numbered list whose title is formatted with 100 and regionName.
          p_2.o(
                  arguments,
                  StaticPodcastListSystemName.PODCASTS_TOP,
                  getInteger(R.integer.number_of_podcasts_in_short_list),
                  getString(R.string.list_title_default_podcast_top,
                          100,
                          regionName),
                  DisplayType.NUMBERED_LIST
          );
          addPodcastList(arguments);
          break;
        case 22:
          // Podcasts of local stations are added only when p_2.s2() returns false; otherwise the
          // module is dropped.
          if (!p_2.s2()) {
            p_2.o(
                    arguments,
                    StaticPodcastListSystemName.PODCASTS_OF_LOCAL_STATIONS,
                    getInteger(R.integer.number_of_podcasts_in_a_carousel),
                    getString(R.string.list_title_default_podcast_of_local_stations),
                    DisplayType.CAROUSEL
            );
            addPodcastsOfLocalStations(arguments);
          }
          break;
        case 7:
          p_2.o(
                  arguments,
                  StaticPodcastListSystemName.PODCASTS_PLAYLISTS,
                  getInteger(R.integer.number_of_stations_in_short_list),
                  getString(R.string.list_title_default_podcast_playlists),
                  DisplayType.LIST
          );
          addPodcastList(arguments);
          break;
        case 37:
          // Category tags and language tags both become tag lists, with the grid and list counts
          // and their own tag types.
          p_2.p(arguments, TagType.PODCAST_CATEGORY, getInteger(R.integer.number_of_tags_in_grid));
          addTagList(arguments);
          break;
        case 36:
          p_2.p(arguments, TagType.PODCAST_LANGUAGE, getInteger(R.integer.number_of_tags_in_list));
          addTagList(arguments);
          break;
        case 1:
          arguments.putString("BUNDLE_KEY_AD_TAG", AdTag.DISPLAY_DISCOVER_PODCAST.name());
          addDisplayAd(arguments);
          break;
        case 0:
          arguments.putString("BUNDLE_KEY_AD_TAG", AdTag.SPONSORED_DISCOVER_PODCAST.name());
          addSponsoredAd(arguments);
          break;
        case 23:
          u.a.a.a(TAG).k("getRecommendations() with: startingPosition = [%d]", index);
          // The LiveData is fetched only once and kept in recommendations; on later calls all
          // observers bound to this view owner are removed first, so a second module list does not
          // leave two observers active.
          if (recommendations == null) {
            recommendations = viewModel.recommendationRepository.getRecommendations();
          } else {
            recommendations.removeObservers(getViewLifecycleOwner());
          }
          // The observer receives the module's index in the list.
          recommendations.observe(getViewLifecycleOwner(), new RecommendationsObserver(this, index));
          break;
        // Other ordinals are skipped silently, unlike on the home page, which logs them.
        default:
          break;
      }
    }
  }
}
