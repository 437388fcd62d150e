/*
 * Builds the home page as a series of modules. When homeState was set before the view exists,
 * onViewCreated adds its modules right away; otherwise it observes the home state from the page
 * view model's repository through a HomeStateObserver given this fragment. addModules walks the
 * module list in order and builds shared arguments for each module from it and its index. It then
 * adds per-ordinal settings and hands the arguments to an inherited add method or to a new module
 * fragment.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.client.core.data.ads.model.AdTag;
import app.client.core.data.content.Highlights;
import app.client.core.feature.inject.AppComponent;
import app.client.core.feature.inject.AppComponentImpl;
import app.client.core.feature.ui.fragment.DownloadsListFragment;
import app.client.core.feature.ui.fragment.FeaturedModuleFragment;
import app.client.core.feature.ui.fragment.HomeStateObserver;
import app.client.core.feature.ui.fragment.LocalStationsFragment;
import app.client.core.feature.ui.fragment.ModuleListFragment;
import app.client.core.feature.ui.fragment.PodcastFavoritesFragment;
import app.client.core.feature.ui.fragment.home.HomeModuleFragment;
import app.client.core.feature.ui.listener.Refreshable;
import app.client.core.tracking.Screen;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.android.domain.models.pagestates.HomeState;
import de.calteto.android.domain.models.pagestates.Module;

import i.f.d.w.p_2;

import java.util.List;

public class HomeFragment extends ModuleListFragment
        implements Refreshable {

  public static final String TAG = HomeFragment.class.getSimpleName();

  /**
   * Null by default; when a caller sets it before onViewCreated, its modules are added directly
   * and no repository state is observed.
   */
  @Nullable
  public HomeState homeState = null;

  @Override
  public void inject(@NonNull AppComponent dependencies) {
    // The page view model stored here is what onViewCreated reads its state repository from.
    pageViewModel = ((AppComponentImpl) dependencies).pageViewModelProvider.get();
  }

  @Override
  public void onDestroy() {
    u.a.a.a(TAG).k("onDestroy() called");
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    u.a.a.a(TAG).k("onDestroyView() called");
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (homeState != null) {
      addModules(homeState.getModules());
    } else {
      // The observation is bound to the view's lifecycle owner, so it stops when the view is
      // destroyed and starts again with each new view.
      pageViewModel.stateRepository.getHomeState().observe(getViewLifecycleOwner(), new HomeStateObserver(this));
    }
  }

  @Override
  public void refresh() {
    refreshModules(2, true);
  }

  public final void addModules(@NonNull List<Module> modules) {
    // Index is the module's position in the list and is passed along with the module when the
    // shared arguments are built.
    for (int index = 0; index < modules.size(); index++) {
      Module module = modules.get(index);
      Bundle arguments = p_2.Y2(module, index, getResources(), Screen.HOME);
      // cases are ordinals of Module
      switch (module.ordinal()) {
        // The numbers match Module ordinals, so inserting or reordering constants in Module sends
        // modules to different branches; ordinal 0 is the sponsored ad, tagged for the home
        // placement.
        case 0:
          arguments.putString("BUNDLE_KEY_AD_TAG", AdTag.SPONSORED_HOME.name());
          addSponsoredAd(arguments);
          break;
        case 1:
          arguments.putString("BUNDLE_KEY_AD_TAG", AdTag.DISPLAY_HOME.name());
          addDisplayAd(arguments);
          break;
        // Downloads get no list name, the short-list episode count and the "your downloads" title.
        case 28:
          p_2.o(arguments, null, getInteger(R.integer.number_of_episodes_in_short_list),
                  getString(R.string.your_downloads),
                  DisplayType.DOWNLOAD_LIST);

          // A module fragment is created only while the fragment has a context and canAddModule
          // accepts the arguments; otherwise the module is skipped without a log.
          if (getContext() != null && canAddModule(arguments)) {
            DownloadsListFragment fragment = new DownloadsListFragment();
            fragment.setArguments(arguments);
            addModuleFragment(fragment, arguments);
          }
          break;
        case 31:
          // Highlights get the home placement name instead of a list name.
          arguments.putString("BUNDLE_KEY_HIGHLIGHT_NAME", Highlights.Placement.HOME.name());
          addHighlight(arguments);
          break;
        // Favorite stations use the short favorites count and a "show all" footer text.
        case 10:
          p_2.o(
                  arguments,
                  StaticStationListSystemName.STATIONS_MY_FAVOURITES,
                  getInteger(R.integer.number_of_station_favorites_in_short_list),
                  getString(R.string.your_favorites),
                  DisplayType.LIST
          );
          arguments.putString("BUNDLE_KEY_FOOTER_TEXT", getString(R.string.show_all_footer));
          addStationFavorites(arguments);
          break;
        // Recent and local stations both show as carousels with the carousel item count; only
        // local stations get their own fragment, guarded like the downloads case.
        case 9:
          p_2.o(
                  arguments,
                  StaticStationListSystemName.STATIONS_MY_RECENTS,
                  getInteger(R.integer.number_of_stations_in_a_carousel),
                  getString(R.string.list_title_default_stations_recents),
                  DisplayType.CAROUSEL
          );
          addStationList(arguments);
          break;
        case 11:
          p_2.o(
                  arguments,
                  StaticStationListSystemName.STATIONS_LOCAL,
                  getInteger(R.integer.number_of_stations_in_a_carousel),
                  getString(R.string.list_title_default_stations_local),
                  DisplayType.CAROUSEL
          );
          if (getContext() != null && canAddModule(arguments)) {
            LocalStationsFragment fragment = new LocalStationsFragment();
            fragment.setArguments(arguments);
            addModuleFragment(fragment, arguments);
          }
          break;
        // Ordinals 6 and 8 add a fragment with only the shared arguments, under the same context
        // and canAddModule guard.
        case 6:
          if (getContext() != null && canAddModule(arguments)) {
            FeaturedModuleFragment fragment = new FeaturedModuleFragment();
            fragment.setArguments(arguments);
            addModuleFragment(fragment, arguments);
          }
          break;
        case 8:
          if (getContext() != null && canAddModule(arguments)) {
            HomeModuleFragment fragment = new HomeModuleFragment();
            fragment.setArguments(arguments);
            addModuleFragment(fragment, arguments);
          }
          break;
        // The top stations title is formatted with the number 100 and the regionName field, and
        // the list is numbered.
        case 13:
          p_2.o(
                  arguments,
                  StaticStationListSystemName.STATIONS_TOP,
                  getInteger(R.integer.number_of_stations_in_short_list),
                  getString(R.string.list_title_default_stations_top,
                          100,
                          regionName),
                  DisplayType.NUMBERED_LIST
          );
          addStationList(arguments);
          break;
        case 19:
          p_2.o(
                  arguments,
                  StaticPodcastListSystemName.TRENDING_PODCASTS,
                  getInteger(R.integer.number_of_podcasts_in_a_carousel),
                  getString(R.string.list_title_default_podcast_trending),
                  DisplayType.CAROUSEL
          );
          addPodcastList(arguments);
          break;
        // Episodes of favorites, like downloads, carry no list name.
        case 16:
          p_2.o(
                  arguments,
                  null,
                  getInteger(R.integer.number_of_episodes_in_short_list),
                  getString(R.string.list_title_default_episodes_of_favorites),
                  DisplayType.LIST
          );
          addEpisodesOfFavorites(arguments);
          break;
        case 18:
          p_2.o(
                  arguments,
                  StaticPodcastListSystemName.PODCASTS_MY_RECENTS,
                  getInteger(R.integer.number_of_podcasts_in_a_carousel),
                  getString(R.string.list_title_default_podcast_recents),
                  DisplayType.CAROUSEL
          );
          addPodcastList(arguments);
          break;
        // Podcast favorites pair a carousel with the footer text and are added through a guarded
        // PodcastFavoritesFragment.
        case 17:
          p_2.o(
                  arguments,
                  StaticPodcastListSystemName.PODCASTS_MY_FAVOURITES,
                  getInteger(R.integer.number_of_podcast_favorites_in_short_list),
                  getString(R.string.your_podcast_favorites),
                  DisplayType.CAROUSEL
          );
          arguments.putString("BUNDLE_KEY_FOOTER_TEXT", getString(R.string.show_all_footer));
          if (getContext() != null && canAddModule(arguments)) {
            PodcastFavoritesFragment fragment = new PodcastFavoritesFragment();
            fragment.setArguments(arguments);
            addModuleFragment(fragment, arguments);
          }
          break;
        case 21:
          // nothing is added for this module
          break;
        // Here podcasts of local stations are added without a condition, unlike the discover page,
        // which checks p_2.s2() first.
        case 22:
          p_2.o(
                  arguments,
                  StaticPodcastListSystemName.PODCASTS_OF_LOCAL_STATIONS,
                  getInteger(R.integer.number_of_podcasts_in_a_carousel),
                  getString(R.string.list_title_default_podcast_of_local_stations),
                  DisplayType.CAROUSEL
          );
          addPodcastsOfLocalStations(arguments);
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
        // An ordinal without a case is logged with the module and skipped, and the loop goes on
        // with the next module.
        default:
          u.a.a.a(TAG).m("Unknown module [%s]", module);
      }
    }
  }

}
