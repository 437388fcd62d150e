/*
 * Assembles the station discover screen from a list of modules. onViewCreated takes the modules
 * from moduleProvider when one is set, and otherwise observes the discover screen state.
 * addModuleToBuilder then turns each module into an argument bundle plus a fragment factory on the
 * builder. Ad and banner modules are added only when the device is not ad-free, and modules
 * without a case add nothing.
 */
package app.ui.fragments;

import java.util.List;
import android.os.Bundle;
import android.view.View;

import app.data.Location2;
import app.review.LiveDataDispatcher;
import app.tracking3.Screen;
import app.teaser.carousel.AdFreeStationsFragment;
import app.teaser.carousel.PodcastsFragment;
import app.ui.fragments2.DisplayAdFragmentFactory;
import app.ui.fragments2.LocalStationsFragmentFactory;
import app.ui.fragments2.ModuleFragmentFactory;
import app.ui.fragments2.ModuleListBuilder;
import app.ui.fragments2.StationDefaultFragmentFactory;
import app.ui.fragments2.StationDefaultShortListFactory;
import app.ui.fragments2.TagShortListFactory;
import banner.PrimeBannerFragment;
import app.bundle.BundleFactory;
import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.android.domain.consts.TagType;
import de.calteto.getpodcast.R;
import device.DeviceUtils;
import screens.ScreenModel;
import prime.PrimeBannerLocation;

public final class StationDiscoverFragment extends ModulesFragment
{
    /**
     * Must be set before onViewCreated to take effect. When it is set, its modules are used and
     * the screen state is never observed.
     */
    public ScreenModel moduleProvider = null;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final Screen getScreenType()
    {
        return Screen.STATION_DISCOVER;
    }

    @Override
    public final void onViewCreated( View view, Bundle bundle )
    {
        super.onViewCreated( view, bundle );
        ScreenModel screenModel = moduleProvider;
        if ( screenModel != null )
        {
            // -> use the modules that were handed in
            setModules2( (List) screenModel.getModules() );
            return;
        }

        // -> otherwise observe the screen state
        mScreenStateViewModel.playerService.getDiscoverStationScreenState().observe( getViewLifecycleOwner(), new LiveDataDispatcher( this, 26 ) );
    }

    @Override
    public final void addModuleToBuilder( ModuleListBuilder builder, Module module, int index )
    {
        // Each case starts from this bundle of screen, module and position and only adds its own
        // keys, so the module's index reaches every fragment added below.
        Bundle bundle = BundleFactory.createBundle( Screen.STATION_DISCOVER, module, index );
        switch ( module )
        {
            case BANNER_SPONSORED:
                // Sponsored banners go through addDefaultModule, the only case here that supplies
                // no factory of its own.
                if ( !DeviceUtils.isAdFree() )
                {
                    bundle.putString( "BUNDLE_KEY_AD_TAG", "SPONSORED_DISCOVER_STATION" );
                    builder.addDefaultModule( bundle );
                }
                break;
            case BANNER_PRIME:
                // Needs both a device that is not ad-free and preferences that allow the prime
                // banner on this screen. Otherwise the module is dropped.
                if ( !DeviceUtils.isAdFree() && preferences.showPrimeBanner( PrimeBannerLocation.STATION_DISCOVER ) )
                {
                    bundle.putInt( "BUNDLE_KEY_TYPE", 16 );
                    builder.addFragmentModule( new ModuleFragmentFactory( PrimeBannerFragment.Companion, 9 ), bundle );
                }
                break;
            case TEASER_CAROUSEL_PODCASTS:
                ModuleFragmentFactory podcastCarousel = new ModuleFragmentFactory( PodcastsFragment.Companion, 6 );
                builder.addFragmentModule( podcastCarousel, bundle );
                break;
            case TEASER_CAROUSEL_AD_FREE_STATIONS:
                // The ad-free stations carousel is shown here without its call-to-action.
                bundle.putBoolean( "BUNDLE_KEY_SHOW_CTA", false );
                ModuleFragmentFactory adFreeCarousel = new ModuleFragmentFactory( AdFreeStationsFragment.Companion, 0 );
                builder.addFragmentModule( adFreeCarousel, bundle );
                break;
            case STATIONS_MY_RECENTS:
                // my recently listened to stations
                StaticStationListSystemName staticStationListSystemName = StaticStationListSystemName.LAST_LISTENED_STATIONS;
                // Recents and local stations both build a carousel limited by the carousel size
                // resource. They differ only in list name, title and factory.
                BundleFactory.putListArguments( bundle, staticStationListSystemName, getIntegerResource( R.integer.number_of_stations_in_a_carousel ), getString( R.string.list_title_default_stations_recents ), DisplayType.CAROUSEL );
                builder.addFragmentModule( StationDefaultFragmentFactory.INSTANCE, bundle );
                break;
            case STATIONS_LOCAL:
                StaticStationListSystemName staticStationListSystemName2 = StaticStationListSystemName.STATIONS_LOCAL;
                BundleFactory.putListArguments( bundle, staticStationListSystemName2, getIntegerResource( R.integer.number_of_stations_in_a_carousel ), getString( R.string.list_title_default_stations_local ), DisplayType.CAROUSEL );
                builder.addFragmentModule( LocalStationsFragmentFactory.INSTANCE, bundle );
                break;
            case STATIONS_RECOMMENDATIONS:
                // Stores the module as its ordinal, so reordering the Module enum changes the
                // stored number. Whatever reads it must map it back with the same enum.
                bundle.putInt( "BUNDLE_KEY_MODULE", Module.STATIONS_RECOMMENDATIONS.ordinal() );
                bundle.putInt( "BUNDLE_KEY_SCREEN", 2 );
                builder.addFragmentModule( new ModuleFragmentFactory( ModuleFragment.Companion, 10), bundle );
                break;
            case STATIONS_SELECTION_ONBOARDING:
                // Passes the STATION playable type by its name, so the tag fragment receives a
                // string rather than the enum.
                bundle.putString( "BUNDLE_KEY_PLAYABLE_TYPE", PlayableType.STATION.name() );
                ModuleFragmentFactory tagCarousel = new ModuleFragmentFactory( TagModulesFragment.Companion, 4 );
                builder.addFragmentModule( tagCarousel, bundle );
                break;
            case FIREBASE_HIGHLIGHTS:
                Location2 location = Location2.HOME;
                bundle.putString( "BUNDLE_KEY_HIGHLIGHT_NAME", "STATION" );
                ModuleFragmentFactory firebaseHighlights = new ModuleFragmentFactory( HighlightsFragment.Companion, 3 );
                builder.addFragmentModule( firebaseHighlights, bundle );
                break;
            case STATIONS_TOP:
                StaticStationListSystemName staticStationListSystemName3 = StaticStationListSystemName.STATIONS_TOP;
                // The top list uses the short-list size and no display type, and its title is
                // formatted with 100 and the app name.
                BundleFactory.putListArguments( bundle, staticStationListSystemName3, getIntegerResource( R.integer.number_of_stations_in_short_list ), getString( R.string.list_title_default_stations_top, Integer.valueOf( 100 ), getAppName() ), null);
                builder.addFragmentModule( StationDefaultShortListFactory.INSTANCE, bundle );
                break;
            case AD_DISPLAY:
                // Both display ad slots use the same factory and differ only in ad tag. Ad-free
                // devices get neither slot.
                if ( !DeviceUtils.isAdFree() )
                {
                    bundle.putString( "BUNDLE_KEY_AD_TAG", "DISPLAY_DISCOVER_RADIO" );
                    builder.addFragmentModule( DisplayAdFragmentFactory.INSTANCE, bundle );
                }
                break;
            case AD_DISPLAY_BTF:
                if ( !DeviceUtils.isAdFree() )
                {
                    bundle.putString( "BUNDLE_KEY_AD_TAG", "DISPLAY_DISCOVER_RADIO_BTF" );
                    builder.addFragmentModule( DisplayAdFragmentFactory.INSTANCE, bundle );
                }
                break;
            case TAGS_STATION_TOPICS:
            {
                // Topics, genres and cities use the grid tag count, while countries and languages
                // use the list tag count. All five share the tag short-list factory.
                BundleFactory.putTagArguments( bundle, TagType.STATION_TOPIC, getIntegerResource( R.integer.number_of_tags_in_grid ) );
                builder.addFragmentModule( TagShortListFactory.INSTANCE, bundle );
                break;
            }
            case TAGS_STATION_GENRES:
            {
                BundleFactory.putTagArguments( bundle, TagType.STATION_GENRE, getIntegerResource( R.integer.number_of_tags_in_grid ) );
                builder.addFragmentModule( TagShortListFactory.INSTANCE, bundle );
                break;
            }
            case TAGS_STATION_CITIES:
            {
                BundleFactory.putTagArguments( bundle, TagType.STATION_CITY, getIntegerResource( R.integer.number_of_tags_in_grid ) );
                builder.addFragmentModule( TagShortListFactory.INSTANCE, bundle );
                break;
            }
            case TAGS_STATION_COUNTRIES:
            {
                BundleFactory.putTagArguments( bundle, TagType.STATION_COUNTRY, getIntegerResource( R.integer.number_of_tags_in_list ) );
                builder.addFragmentModule( TagShortListFactory.INSTANCE, bundle );
                break;
            }
            case TAGS_STATION_LANGUAGES:
            {
                BundleFactory.putTagArguments( bundle, TagType.STATION_LANGUAGE, getIntegerResource( R.integer.number_of_tags_in_list ) );
                builder.addFragmentModule( TagShortListFactory.INSTANCE, bundle );
                break;
            }
            default:
                // Any other module adds nothing to the builder, so it does not appear on this
                // screen.
                break;
        }
    }

    @Override
    public final int getDesiredAdIndex()
    {
        return 1;
    }
}
