/*
 * Podcast detail screen built from modules. readArguments also reads an autostart flag.
 * configureExpandable walks a fixed list of four modules, builds a bundle for each one and adds a
 * display ad and an episode short list to the builder. It relies on the inherited
 * playableIdentifier being set before it runs.
 */
package app.ui.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;

import logging.Logger2;
import logging.Logging;
import app.tracking3.Screen;
import app.ui.fragments2.DisplayAdFragmentFactory;
import app.ui.fragments2.EpisodeShortListFragmentFactory;
import app.ui.fragments2.ModuleListBuilder;
import app.bundle.BundleFactory;
import device.DeviceUtils;

import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.getpodcast.R;

import java.util.Arrays;
import java.util.List;

public class PodcastDetailFragment3 extends PlayableContentFragment
{
    public static final int DEFAULT_INDEX = 0;
    public boolean autostart;
    
    @Override
    public final void readArguments( @Nullable Bundle args )
    {
        super.readArguments( args );
        
        if ( args != null )
        {
            // A missing key gives false. Null arguments keep the earlier value.
            autostart = args.getBoolean( "BUNDLE_KEY_AUTOSTART", false );
        }
    }
    
    @Override
    public final void configureExpandable( ModuleListBuilder builder )
    {
        // The list order is the order in which modules are added to the builder.
        List<Module> modules = Arrays.asList( Module.AD_DISPLAY,
                Module.EPISODES_OF_PODCAST,
                Module.PODCASTS_OF_STATION,
                Module.PODCASTS_SIMILAR );
        
        for ( int i = 0; i < modules.size(); i++ )
        {
            Module module = modules.get( i );
            Bundle args = BundleFactory.createBundle( Screen.PODCAST_DETAIL, module );
            
            switch ( module )
            {
                case AD_DISPLAY:
                {
                    // The ad is added only on non-tablet devices and not for podcast playlists.
                    if ( !DeviceUtils.isTablet() && playableIdentifier.getType() != PlayableType.PODCAST_PLAYLIST )
                    {
                        args.putString( "BUNDLE_KEY_AD_TAG", "DISPLAY_PODCAST_DETAIL" );
                        builder.addFragmentModule( DisplayAdFragmentFactory.INSTANCE, args );
                    }
                    break;
                }
                case EPISODES_OF_PODCAST:
                {
                    args.putString( "BUNDLE_KEY_TITLE", getString( R.string.word_episodes ) );
                    // The episode module shows at most 20 entries, uses the given title instead of
                    // one from its data, and receives the autostart flag and the podcast
                    // identifier.
                    args.putInt( "BUNDLE_KEY_LIMIT", 20 );
                    args.putBoolean( "BUNDLE_KEY_MODULE_USE_DATA_TITLE", false );
                    args.putBoolean( "BUNDLE_KEY_AUTOSTART", autostart );
                    args.putParcelable( "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playableIdentifier );
                    builder.addFragmentModule( EpisodeShortListFragmentFactory.INSTANCE, args );
                    break;
                }
                // PODCASTS_OF_STATION and PODCASTS_SIMILAR reach this branch, so they are logged
                // and not added.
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
