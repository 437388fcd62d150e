/*
 * Builds one of three objects, chosen by type. Type 0 gives a DownloadController from a
 * DownloadModule's context, a player state repository and settings. Type 1 gives an EnumMap from
 * node type to senders for podcasts, highlights and recommendations. Any other value gives an
 * AnswerProvider built from a sender map and a tracker. The argument and both providers are cast
 * according to type, so they must match the type chosen at construction, and each get call creates
 * new objects.
 */
package app.download2;

import android.content.Context;

import answers.AnswerProvider;

import app.attributes.AirshipAttributeTracker;
import app.browse.NodeType;
import app.data.EpisodeRepository2;
import app.data.HighlightRepository;
import app.data.PlayerStateRepository;
import app.data.AppSettings;
import app.download.DownloadController;
import app.mediabrowser.HighlightSender;
import app.mediabrowser.PodcastEpisodesSender;
import app.mediabrowser.RecommendationSender;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

import java.util.EnumMap;
import java.util.Map;

import platform.ContextHolder;

public final class ModuleFactory implements ProviderBinding
{
  public final int type;
  public final Object argument;
  public final DependencyProvider first;
  public final DependencyProvider second;

  public ModuleFactory( Object argument, DependencyProvider first, DependencyProvider second, int type )
  {
    this.type = type;
    this.argument = argument;
    this.first = first;
    this.second = second;
  }

  @Override
  public Object get()
  {
    // Any value other than 0 or 1, including a negative one, takes the default branch.
    switch( type )
    {
      case 0:
      {
        DownloadModule module = ( DownloadModule ) argument;
        PlayerStateRepository playerStateRepository = ( PlayerStateRepository ) first.get();
        AppSettings settings = ( AppSettings ) second.get();
        return new DownloadController( module.context, playerStateRepository, settings );
      }
      case 1:
      {
        ContextHolder contextHolder = ( ContextHolder ) argument;
        EpisodeRepository2 episodeRepository = ( EpisodeRepository2 ) first.get();
        HighlightRepository highlightRepository = ( HighlightRepository ) second.get();
        // EnumMap keeps NodeType order and rejects null keys, and three entries are filled.
        EnumMap<NodeType, Object> map = new EnumMap<>( NodeType.class );
        Context context = contextHolder.context;
        map.put( NodeType.PODCAST, new PodcastEpisodesSender( context, episodeRepository ) );
        map.put( NodeType.HIGHLIGHT_CONTAINER, new HighlightSender( context, highlightRepository ) );
        map.put( NodeType.RECOMMENDATION_CONTAINER, new RecommendationSender() );
        return map;
      }
      default:
      {
        // The first provider's value is taken as an untyped Map and passed on without checking its
        // entries.
        Map senders = ( Map ) first.get();
        AirshipAttributeTracker tracker = ( AirshipAttributeTracker ) second.get();
        return new AnswerProvider( senders, tracker );
      }
    }
  }
}
