/*
 * Builds the "my stations" screen from a list of Module types. Each module gets an argument bundle
 * with its screen, type and position, plus a fragment factory, through a ModuleListBuilder.
 * Modules are rendered from screenModel when the view is created and again for each screen state
 * delivered by the LiveDataDispatcher. After every module update, the action prompt is hidden
 * while a favourites view is visible, and the ad position is re-checked.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.tracking2.TrackableModule;
import app.tracking3.Screen;
import app.ui.fragments2.ActionModuleFragmentFactory;
import app.ui.fragments2.DisplayAdFragmentFactory;
import app.ui.fragments2.ModuleFragmentFactory;
import app.ui.fragments2.ModuleListBuilder;
import app.ui.fragments2.StationDefaultFragmentFactory;
import app.bundle.BundleFactory;
import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.getpodcast.R;
import text.StringFormatter;
import screens.ScreenModel;
import ui.state.LoadingState;
import device.DeviceUtils;

import java.util.List;

public final class MyStationsFragment extends ContentScreenFragment2 {

    public static final int SCREEN_ID;

    /**
     * Stays null unless it is set from outside; in that case only the observed screen state
     * renders modules.
     */
    public ScreenModel screenModel = null;

    static {
        SCREEN_ID = 0;
    }

    ////// OVERRIDES //////////////////////////////////////////////////////////////////////////////

    @Override
    public final Screen getScreenType() {
        return Screen.STATION_MY;
    }

    @Override
    public final void onModuleUpdated(TrackableModule module, LoadingState loadingState) {
        super.onModuleUpdated(module, loadingState);

        // Runs only while the view exists, because findModuleViews looks at the laid-out module
        // views.
        if (getView() != null) {
            final List<View> actionViews = findModuleViews(Module.ACTION_MODULE);

            // The action prompt is the opposite of favourites: if any favourites view is VISIBLE,
            // every action view becomes GONE, and with no visible favourites the prompt is shown.
            if (!actionViews.isEmpty()) {
                final List<View> favoritesViews = findModuleViews(Module.STATIONS_MY_FAVORITES);
                boolean favoritesVisible = false;
                if (!favoritesViews.isEmpty()) {
                    for (View view : favoritesViews) {
                        if (view.getVisibility() == View.VISIBLE) {
                            favoritesVisible = true;
                            break;
                        }
                    }
                }
                for (View view : actionViews)
                    view.setVisibility(favoritesVisible ? View.GONE : View.VISIBLE);

            }
        }

        // Runs on every module update, even when the view is gone.
        ensureCorrectAdPosition(2, true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (screenModel != null) {
            showModules((List) screenModel.getModules());
        }

        // Each screen model re-renders the modules (LiveDataDispatcher's default kind).
        mScreenStateViewModel.playerService.getMyStationsScreenState().observe(getViewLifecycleOwner(), new app.review.LiveDataDispatcher(this, 29));

    }

    public final void showModules(final List<? extends Module> moduleTypes) {
        // A fresh builder is used on each call, so a new module list replaces the previous one
        // when build() runs.
        final ModuleListBuilder builder = createModuleAdapter();

        for (int index = 0; index < moduleTypes.size(); index++) {
            final Module moduleType = moduleTypes.get(index);
            // The index is the module's position in the incoming list. It advances even when a
            // module adds nothing, as the ad does for prime users, so later modules keep their
            // original positions.
            final Bundle moduleArgs = BundleFactory.createBundle(Screen.STATION_MY, moduleType, index);

            switch (moduleType) {
                case STATIONS_MY_RECENTS:
                    // The carousel size comes from an integer resource, so it can differ by device
                    // configuration.
                    final int lastListenedNumber = getIntegerResource(R.integer.number_of_stations_in_a_carousel);
                    BundleFactory.putListArguments(moduleArgs, StaticStationListSystemName.LAST_LISTENED_STATIONS,
                            lastListenedNumber,
                            getString(R.string.list_title_default_stations_recents),
                            DisplayType.CAROUSEL);
                    builder.addFragmentModule(StationDefaultFragmentFactory.INSTANCE, moduleArgs);
                    break;
                case AD_DISPLAY:
                    // Prime users get no ad module at all.
                    if (!DeviceUtils.isPrimeUser()) {
                        moduleArgs.putString("BUNDLE_KEY_AD_TAG", "DISPLAY_MY_RADIO");
                        builder.addFragmentModule(DisplayAdFragmentFactory.INSTANCE, moduleArgs);
                    }
                    break;
                case STATIONS_MY_FAVORITES:
                    final int shortListFavoriteNumber = getIntegerResource(R.integer.number_of_station_favorites_in_short_list);
                    BundleFactory.putListArguments(moduleArgs, StaticStationListSystemName.STATIONS_MY_FAVOURITES, shortListFavoriteNumber, getString(R.string.your_favorites), DisplayType.LIST);
                    // The footer text goes into the same bundle as the list arguments, so the
                    // favourites module receives both.
                    moduleArgs.putString("BUNDLE_KEY_FOOTER_TEXT", getString(R.string.show_all_footer));
                    builder.addFragmentModule(new ModuleFragmentFactory(StationFavoritesFragment2.Companion, 2), moduleArgs);

                    break;
                case ACTION_MODULE: {
                    // The screen becomes the builder's content callback only when an action module
                    // is in the list.
                    builder.contentCallback = this;
                    final Bundle firstNavArgs = StringFormatter.bundleOf("BUNDLE_KEY_INITIAL_TAB", 1);
                    final Bundle secondNavArgs = StringFormatter.bundleOf("BUNDLE_KEY_INITIAL_TAB", 1);
                    if (TextUtils.isEmpty("ActionModuleStationMine")) {
                        throw new IllegalArgumentException("An ActionModule must be identifiable for tracking");
                    }
                    final String text = getString(R.string.action_no_station_text);
                    final String secondaryText = getString(R.string.action_no_station_text_info);
                    final String firstButtonText = getString(R.string.word_discover);
                    final String secondButtonText = getString(R.string.word_search_verb);
                    final Bundle actionArgs = new Bundle();
                    actionArgs.putString("ACTION_ID", "ActionModuleStationMine");
                    actionArgs.putString("ACTION_TEXT", text);
                    actionArgs.putString("ACTION_TEXT_SECONDARY", secondaryText);
                    actionArgs.putString("ACTION_BUTTON1_TEXT", firstButtonText);
                    actionArgs.putString("ACTION_BUTTON2_TEXT", secondButtonText);
                    actionArgs.putInt("ACTION_BUTTON1_DESTINATION", R.id.nav_fragment_station_host);
                    actionArgs.putInt("ACTION_BUTTON2_DESTINATION", R.id.nav_fragment_search_host);
                    actionArgs.putInt("ACTION_BUTTON1_ITEM", R.id.host_item_station);
                    actionArgs.putInt("ACTION_BUTTON2_ITEM", R.id.host_item_search);
                    actionArgs.putBundle("ACTION_NAV_BUNDLE1", firstNavArgs);
                    actionArgs.putBundle("ACTION_NAV_BUNDLE2", secondNavArgs);
                    actionArgs.putInt("ACTION_ICON", R.drawable.ic_heart_thin_green);
                    // The action arguments are merged into the module bundle, so the action
                    // fragment sees the screen, module and index keys as well.
                    moduleArgs.putAll(actionArgs);
                    builder.addFragmentModule(ActionModuleFragmentFactory.INSTANCE, moduleArgs);
                    break;
                }

                case PODCASTS_OF_FAVORITE_STATIONS:
                    builder.addFragmentModule(new ModuleFragmentFactory(FavoritesContainerFragment.Companion, 8), moduleArgs);
                    break;

                    // Module types without a case add no fragment.
                    default:
                        break;

            }
        }
        // Runs once, after every module has been added in list order.
        builder.build();
    }
}
