package app.ui.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.bundle.BundleFactory;
import app.tracking3.Screen;
import app.ui.fragments2.DisplayAdFragmentFactory;
import app.ui.fragments2.ModuleListBuilder;
import app.ui.fragments2.SongShortListFragmentFactory;
import app.ui.fragments2.StationFamilyShortListFactory;
import app.ui.fragments2.StationSimilarFragmentFactory;
import device.DeviceUtils;
import logging.Logger2;
import logging.Logging;

import de.calteto.android.data.screen.Module;
import de.calteto.getpodcast.R;

import java.util.Arrays;
import java.util.List;

/**
 * Body of the station detail screen (PlayableDetailFragment), the station counterpart of
 * PodcastDetailFragment3: the display ad, the recently played songs, the stations of the family and
 * the similar stations, each a module built by the short-list factories of app.ui.fragments2.
 */
public class PlayableBodyFragment extends PlayableContentFragment
{
    /** Read by PlayableDetailFragment.createBodyFragment (touches the class only). */
    public static final int DEFAULT_VALUE = 0;
    public boolean isAdAllowed = true;

    @Override
    public final void readArguments( @Nullable Bundle args )
    {
        super.readArguments( args );

        if ( args != null )
        {
            // Ads are allowed unless the detail screen says otherwise.
            isAdAllowed = args.getBoolean( "BUNDLE_KEY_IS_AD_ALLOWED", true );
        }
    }

    @Override
    public final void configureExpandable( ModuleListBuilder builder )
    {
        // List order is the order modules are added.
        List<Module> modules = Arrays.asList( Module.AD_DISPLAY,
                Module.SONGS,
                Module.STATIONS_OF_FAMILY,
                Module.STATIONS_SIMILAR );

        for ( int i = 0; i < modules.size(); i++ )
        {
            Module module = modules.get( i );
            Bundle args = BundleFactory.createBundle( Screen.STATION_DETAIL, module );
            args.putParcelable( "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playableIdentifier );

            switch ( module )
            {
                case AD_DISPLAY:
                {
                    // As on the podcast detail: no display ad on tablets, none where ads are not
                    // allowed.
                    if ( isAdAllowed && !DeviceUtils.isTablet() )
                    {
                        args.putString( "BUNDLE_KEY_AD_TAG", "DISPLAY_STATION_DETAIL" );
                        builder.addFragmentModule( DisplayAdFragmentFactory.INSTANCE, args );
                    }
                    break;
                }
                case SONGS:
                {
                    args.putString( "BUNDLE_KEY_TITLE", getString( R.string.song_list_title ) );
                    args.putInt( "BUNDLE_KEY_SONG_LIMIT", getResources().getInteger( R.integer.number_of_songs_in_short_list ) );
                    builder.addFragmentModule( SongShortListFragmentFactory.INSTANCE, args );
                    break;
                }
                case STATIONS_OF_FAMILY:
                {
                    args.putInt( "BUNDLE_KEY_LIMIT", getResources().getInteger( R.integer.number_of_stations_in_short_list ) );
                    builder.addFragmentModule( StationFamilyShortListFactory.INSTANCE, args );
                    break;
                }
                case STATIONS_SIMILAR:
                {
                    args.putInt( "BUNDLE_KEY_LIMIT", getResources().getInteger( R.integer.number_of_stations_in_short_list ) );
                    builder.addFragmentModule( StationSimilarFragmentFactory.INSTANCE, args );
                    break;
                }
                default:
                {
                    Logger2 logger = Logging.tree;
                    logger.tag( "v2" );
                    logger.error( "Unknown module type [%s]", module );
                    break;
                }
            }
        }
    }
}
