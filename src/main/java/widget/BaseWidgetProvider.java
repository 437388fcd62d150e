package widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.viewmodel.PlayerViewModel;

import com.bumptech.glide.request.RequestOptions;

import de.calteto.android.appbase.widget.WidgetService;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;
import de.calteto.getpodcast.widget.GetPodcastWidgetProvider;

import app.di.ApplicationBase;
import app.di.AppComponentImpl;
import app.di.Preconditions;

import app.data.AppSettings;

import app.tracking.events.AnalyticsTracker;
import app.tracking3.UserProperty;

import media.IdNamePair;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import logging.Logging;

/**
 * Class that defines the app widgets.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider
{
    /**
     * Flags the initialization of this {@link BaseWidgetProvider}
     */
    public boolean              initialized;
    /**
     * {@link ComponentName} helper to retrieve registered widgets.
     */
    public ComponentName      widgetComponent;
    /**
     * PendingIntent to trigger the opening of the UI of the app
     */
    public PendingIntent      openAppIntent;
    /**
     * Map caching the play and pause PendingIntents per media identifier
     */
    public final HashMap<MediaIdentifier, IdNamePair<PendingIntent, PendingIntent>> pendingIntentCache = new HashMap<>();
    /**
     * The current playable being played by the widget.
     */
    public MediaDescriptionCompat    currentMedia;
    /**
     * The position of the current playable, used to update the progress bar
     */
    public long                 playbackPosition = 0L;
    /**
     * The in-stream metadata of the current station, shown as the now playing text.
     */
    public IdNamePair<MediaIdentifier, String> currentMetadata;
    /**
     * State of the player, used to update the play/pause button
     *
     * @see #updateWidgets(boolean, boolean, boolean)
     */
    public PlaybackStateCompat  playbackState;
    /**
     * Preferences domain class.
     */
    public AppSettings          widgetManager;
    /**
     * The context of the Widget
     */
    public WeakReference<Context>   contextRef;
    /**
     * Glide options used for the logos of the playables.
     *
     * @see #updateWidgets(boolean, boolean, boolean)
     */
    public RequestOptions         glideOptions;
    /**
     * The player controller driving this widget.
     *
     * @see #init(Context)
     */
    public PlayerViewModel player;
    /**
     * Flags the availability of the injected fields
     */
    public boolean                  injected;
    /**
     * The provider whose observers follow the player. Android makes a new provider for every
     * broadcast, so init and onDisabled reach the observers of an earlier one through this.
     */
    public static BaseWidgetProvider observing;

    /**
     * Observer updating the widget with the current playback state. <br>
     * Note that this might be spammed so it takes a look
     * at the cached values and only updates if there is a difference between the current value.
     *
     * @see #updateWidgets(boolean, boolean, boolean)
     */
    public final WidgetObserver stateObserver = new WidgetObserver( this, 0 );
    /**
     * Observer updating the widget with the current playable progress.
     *
     * @see #updateWidgets(boolean, boolean, boolean)
     */
    public final WidgetObserver progressObserver = new WidgetObserver( this, 1 );
    /**
     * Observer updating the widget with the currently playing title.
     *
     * @see #updateWidgets(boolean, boolean, boolean)
     */
    public final WidgetObserver metadataObserver = new WidgetObserver( this, 2 );


    /**
     * Builds a play or pause broadcast that carries the media identifier, title, podcast flag and,
     * if present, the logo URI.
     */
    public static PendingIntent createPendingIntent( @NonNull final Context context,
                                              @NonNull final Intent intent,
                                              @NonNull final MediaDescriptionCompat media )
    {
        MediaIdentifier mediaDataId = Preconditions.getMediaIdentifier( media );
        Logging.logger.tag( "c" );
        Logging.logger.debug( "createPendingIntent called with: mediaDataId = [%s]", mediaDataId );

        Bundle bundle = new Bundle();
        bundle.putParcelable( "BUNDLE_KEY_MEDIA_IDENTIFIER", mediaDataId );
        // The title is cast, so it must be a String and not another CharSequence.
        bundle.putString( "BUNDLE_KEY_PLAYABLE_TITLE", ( String ) media.getTitle() );
        bundle.putBoolean( "BUNDLE_KEY_IS_PODCAST", !Preconditions.isStation( media ) );

        if ( media.getIconUri() != null )
        {
            bundle.putString( "BUNDLE_KEY_PLAYABLE_LOGO", media.getIconUri().toString() );
        }

        intent.putExtras( bundle );

        // The request code is derived from the media identifier. PendingIntents that differ only in
        // extras resolve to the same one, so FLAG_UPDATE_CURRENT replaces the extras of an earlier
        // intent for the same media, action and target. FLAG_IMMUTABLE is required for apps targeting
        // Android 12 and later.
        return PendingIntent.getBroadcast( context, Objects.hashCode( mediaDataId ), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
    }

    /**
     * Initializer that setups the widget. <br />
     * This functionality is separated by the overridden methods of {@link AppWidgetProvider}, depending on
     * the flow of the Widget {@link BaseWidgetProvider#onUpdate(Context, AppWidgetManager, int[])} can also trigger init(context)
     */
    public final void init( final @NonNull Context context )
    {
        Logging.logger.tag( "c" );
        Logging.logger.debug( "init called" );

        initialized = true;
        // A weak reference keeps the provider from holding the context. Once the context is
        // collected, updateWidgets returns without doing anything.
        contextRef = new WeakReference<>( context );

        // setup click PendingIntents
        Intent i = new Intent( context, GetPodcastActivity.class );
        i.setAction( "WIDGET_ACTION_OPEN" );
        PendingIntent pi = PendingIntent.getActivity( context, 2, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );

        // datasetup
        widgetComponent = new ComponentName( context, GetPodcastWidgetProvider.class );
        openAppIntent = pi;

        // image handling
        if ( glideOptions == null )
        {
            // Built once per instance. The override size uses the same dimension as logoSize in
            // updateWidgets.
            Resources res = context.getResources();
            glideOptions = new RequestOptions()
                    .placeholder( R.drawable.ic_station_default )
                    .transform( new CenterCrop(), new RoundedCorners( res.getDimensionPixelSize( R.dimen.list_item_logo_round_corner_radius ) ) )
                    .override( res.getDimensionPixelSize( R.dimen.widget_playable_logo_size ) );
        }

        // observe the player, in place of the provider that observed it before
        if ( observing != null )
        {
            observing.player.getPlaybackStateUpdates().removeObserver( observing.stateObserver );
            observing.player.getPositionUpdates().removeObserver( observing.progressObserver );
            observing.player.getInStreamMetadataUpdates().removeObserver( observing.metadataObserver );
        }
        observing = this;
        player.getPlaybackStateUpdates().observeForever( stateObserver );
        // observeForever has no lifecycle, so these observers stay registered until the next init
        // or onDisabled removes them. It must run on the main thread, and player must already be set
        // by onReceive. Registering the same observer instance again is ignored by LiveData.
        player.getPositionUpdates().observeForever( progressObserver );
        player.getInStreamMetadataUpdates().observeForever( metadataObserver );

        // set values on startup, so the widget is up to date on first activation
        MediaSessionCompat.QueueItem queueItem = player.getActiveQueueItem();
        // The values are seeded here because the observers only react to later changes. getValue()
        // is null until a first state is posted, and the playback step of updateWidgets then skips
        // the buttons.
        currentMedia = queueItem == null ? null : queueItem.getDescription();
        playbackState = ( PlaybackStateCompat ) player.getPlaybackStateUpdates().getValue();
    }

    /**
     * Updates all widgets currently placed by the user. The flags select which parts are refreshed:
     * the playback state, the playable (logo, titles and click actions) and the in-stream metadata.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void updateWidgets( boolean playback, boolean media, boolean meta )
    {
        // Returns silently if the context was collected, the manager is unavailable, or no widget
        // is placed.
        Context context = contextRef.get();
        if ( context == null )
            return;

        AppWidgetManager widgetManager = AppWidgetManager.getInstance( context );
        if ( widgetManager == null )
            return;

        int[] appWidgetIds = widgetManager.getAppWidgetIds( widgetComponent ); //Standard Widget for Play / Pause
        if ( appWidgetIds.length == 0 ) //No Widget placed in the Home Screen
            return;

        Logging.logger.tag( "c" );
        Logging.logger.debug(
                "update([%s,%s,%s]) called with: appWidgetIds = [%s]", playback, media, meta, Arrays.toString( appWidgetIds )
        );

        // get layout element for the update
        RemoteViews views = new RemoteViews( context.getPackageName(), R.layout.widget_layout ); //Standard Widget for Play / Pause
        // One RemoteViews is built and pushed to every widget id, so all placed widgets get the
        // same content, and setters from earlier iterations stay in it.
        views.setOnClickPendingIntent( R.id.widgetContainer, openAppIntent );

        for ( int widgetId : appWidgetIds )
        {
            if ( media && currentMedia != null ) // If a new Media is playing, launch the update
            {
                // MEDIA UPDATED
                // load the logo into the widget
                Uri iconUri = currentMedia.getIconUri();
                // Same dimension as the glideOptions override, so the target and the request agree
                // on size.
                int logoSize = context.getResources().getDimensionPixelSize( R.dimen.widget_playable_logo_size );
                RequestBuilder<Bitmap> logoRequest = Glide.with( context ).asBitmap()
                        .load( iconUri )
                        .apply( glideOptions )
                        .placeholder( R.drawable.ic_station_default );
                // The target pushes this widget when the bitmap is ready, separately from the push
                // at the end of the loop.
                logoRequest.into( new WidgetLogoTarget( logoSize, logoSize, views, widgetManager, widgetId ) );

                // Also update the metadata (Title) of whatever we play here

                views.setTextViewText( R.id.widget_playable_name, currentMedia.getTitle() );
                // The subtitle is the now-playing text unless the metadata step below replaces it,
                // which happens only when meta is true.
                views.setTextViewText( R.id.widget_now_playing, currentMedia.getSubtitle() );

                // (Re)define the play and pause click actions for the current playable
                MediaIdentifier mediaDataId = Preconditions.getMediaIdentifier( currentMedia );
                // The cache is keyed by media identifier, and nothing here removes entries, so one
                // play and pause pair per media is kept for the life of the instance.
                IdNamePair<PendingIntent, PendingIntent> pendingIntents = pendingIntentCache.get( mediaDataId );
                if ( pendingIntents == null )
                {
                    if ( currentMedia == null )
                    {
                        Logging.logger.warn( "setupPlayAndPausePendingIntents in invalid state, cannot setup " );
                    }
                    else
                    {
                        // Default Widget play action
                        Intent iPlay = new Intent( context, getClass() );
                        MediaDescriptionCompat mediaPlay = currentMedia;
                        iPlay.setAction( "WIDGET_CLICK_PLAY" );
                        PendingIntent piPlay = createPendingIntent( context, iPlay, mediaPlay );

                        // Pause action
                        Intent iPause = new Intent( context, getClass() );
                        MediaDescriptionCompat mediaPause = currentMedia;
                        iPause.setAction( "WIDGET_CLICK_PAUSE" );
                        PendingIntent piPause = createPendingIntent( context, iPause, mediaPause );

                        // Storing the actions on the DataID caches them so we don't have to setup again.
                        pendingIntentCache.put( mediaDataId, new IdNamePair<>( piPlay, piPause ) );
                        views.setOnClickPendingIntent( R.id.widget_play_button, piPlay );
                        views.setOnClickPendingIntent( R.id.widget_pause_button, piPause );
                    }
                }
                else // reuse the cached actions
                {
                    PendingIntent piPlay = pendingIntents.first;
                    PendingIntent piPause = pendingIntents.second;
                    views.setOnClickPendingIntent( R.id.widget_play_button, piPlay );
                    views.setOnClickPendingIntent( R.id.widget_pause_button, piPause );
                }
            }

            if ( playback ) // Process Play/Pause Playback validation
            {
                // PROCESS PLAYBACK STATE UPDATE
                Logging.logger.tag( "c" );
                Logging.logger.debug( "updatePlaybackState with: to state = [%s]", playbackState );
                // if we have no PlaybackState there's nothing more to do
                if ( playbackState != null )
                {
                    if ( playbackState.getState() == PlaybackStateCompat.STATE_PLAYING )
                    {
                        views.setImageViewResource( R.id.widget_equalizer, R.drawable.equalizer_on );
                        // progress in percent of the duration
                        final long durationMillis = currentMedia != null
                                ? TimeUnit.SECONDS.toMillis( Preconditions.getDurationSeconds( currentMedia ) )
                                : 0L;
                        final int currentPosition = durationMillis > 0
                                ? ( int ) ( playbackState.getPosition() / ( double ) durationMillis * 100 )
                                : 0;
                        // Progress is a percent of the duration. For example, position 90000 ms
                        // with a duration of 1800 s (1800000 ms) gives 90000 / 1800000 * 100 = 5.
                        // The bar is set only in the playing branch.
                        views.setProgressBar( R.id.widget_progress_bar, 100, currentPosition, false ); // Update the Widget Progress bar
                        views.setViewVisibility( R.id.widget_play_button, View.GONE );
                        // Pause is shown while playing and play otherwise, so exactly one button
                        // is visible whenever a state is known.
                        views.setViewVisibility( R.id.widget_pause_button, View.VISIBLE );
                    }
                    else
                    {
                        // SHOW PLAY BUTTON
                        views.setImageViewResource( R.id.widget_equalizer, R.drawable.equalizer_off );
                        views.setViewVisibility( R.id.widget_play_button, View.VISIBLE );
                        views.setViewVisibility( R.id.widget_pause_button, View.GONE );
                    }
                }
            }

            // PROCESS METADATA UPDATE
            if ( meta && currentMetadata != null && !TextUtils.isEmpty( currentMetadata.second ) )
            {
                // show the ICY-Metadata instead of podcast subtitle
                views.setTextViewText( R.id.widget_now_playing, currentMetadata.second );
            }

            // update the Widgets per unit
            try
            {
                Logging.logger.tag( "c" );
                Logging.logger.verbose( "doUpdate on appWidgetId = [%d]", widgetId );
                // A failure for one id is logged, and the loop goes on with the next id.
                widgetManager.updateAppWidget( widgetId, views );
            }
            catch ( Exception e )
            {
                Logging.logger.tag( "c" );
                Logging.logger.error( e, "Unable to update widget, system or app not alive" );
            }
        }
    }

    /**
     * Overriding {@link AppWidgetProvider} Methods
     **/
    @Override
    final public void onAppWidgetOptionsChanged( Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions )
    {
        Logging.logger.tag( "c" );
        Logging.logger.debug( "onAppWidgetOptionsChanged called" );

        super.onAppWidgetOptionsChanged( context, appWidgetManager, appWidgetId, newOptions );
    }

    @Override
    final public void onDeleted( Context context, int[] appWidgetIds )
    {
        Logging.logger.tag( "c" );
        Logging.logger.debug( "onDeleted called with [%s]", Arrays.toString( appWidgetIds ) );

        // stop observing the player
        if( player != null )
        {
            player.getPlaybackStateUpdates().removeObserver( stateObserver );
            player.getPositionUpdates().removeObserver( progressObserver );
            player.getInStreamMetadataUpdates().removeObserver( metadataObserver );
        }
    }

    @Override
    final public void onDisabled( Context context )
    {
        Logging.logger.tag( "c" );
        Logging.logger.debug( "onDisabled called" );

        // stop observing the player
        if( observing != null )
        {
            // Observers added with observeForever stay attached until removed here. observing is
            // null if no provider has run init since the last widget was removed.
            observing.player.getPlaybackStateUpdates().removeObserver( observing.stateObserver );
            observing.player.getPositionUpdates().removeObserver( observing.progressObserver );
            observing.player.getInStreamMetadataUpdates().removeObserver( observing.metadataObserver );
            observing = null;
        }
    }

    @Override
    final public void onEnabled( Context context )
    {
        Logging.logger.tag( "c" );
        Logging.logger.debug( "onEnabled called" );

        super.onEnabled( context );
    }

    @Override
    final public void onReceive( Context context, Intent intent )
    {
        if ( context ==  null )
            return;

        // Dependencies are fetched once per instance, before super.onReceive, because that call
        // dispatches to onUpdate, onDeleted and onDisabled, which use player.
        if ( !injected )
        {
            // The application context must be an ApplicationBase, or this cast throws.
            AppComponentImpl appComponent = ( ( ApplicationBase ) context.getApplicationContext() ).component;
            player = appComponent.playerController.get();
            widgetManager = ( AppSettings ) appComponent.preferences.get();

            injected = true;
        }

        // send action to subclass
        super.onReceive( context, intent );
        // then processing
        Logging.logger.tag( "c" );
        Logging.logger.debug( "onReceive: [%s]", intent.getAction() );

        if ( !TextUtils.isEmpty( intent.getAction() ) )
        {
            if ( "WIDGET_CLICK_PLAY".equals( intent.getAction() ) || "WIDGET_CLICK_PAUSE".equals( intent.getAction() ) )
            {
                try
                {
                    // The action and all click extras, such as the media identifier, title and
                    // logo, are passed on to the service.
                    Intent i = new Intent( context, WidgetService.class );
                    i.putExtras( intent );
                    i.setAction( intent.getAction() );
                    context.startService( i );
                }
                catch ( IllegalStateException ex )
                {
                    // not allowed to start service
                    // fallback: we open the application
                    Logging.logger.tag( "c" );
                    Logging.logger.verbose( "Not allowed to start service, falling back to opening the app" );
                    // startService throws IllegalStateException when the app may not start a
                    // service from the background. The activity then gets the same action and
                    // extras, and NEW_TASK is required because a receiver context is not an
                    // Activity.
                    Intent i = new Intent( context, GetPodcastActivity.class );
                    i.putExtras( intent );
                    i.setAction( intent.getAction() );
                    i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    try
                    {
                        context.startActivity( i );
                    }
                    catch ( ActivityNotFoundException rx )
                    {
                        Logging.logger.tag( "c" );
                        Logging.logger.error( rx, "notifyMediaActivity: unable to start [%s]", GetPodcastActivity.class );
                    }
                }
                // Tracked for both clicks, whichever start path was taken or even if both failed.
                AnalyticsTracker.trackWidgetInteraction( context, Preconditions.getMediaIdentifier( currentMedia ) );
            }
            else
            {
                if ( "de.calteto.android.widget.WIDGET_INIT".equals( intent.getAction() ) )
                {
                    // The custom init broadcast, which play and pause clicks never reach because
                    // of the else.
                    init( context );
                }
            }

            // extra handling for the Widget
            if ( AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(intent.getAction()) )
            {
                // This runs after super.onReceive has already dispatched onEnabled or onDisabled
                // for the same broadcast.
                widgetManager.setWidgetEnabled( true );
                AnalyticsTracker.setUserProperty( context, UserProperty.IS_WIDGET_ENABLED, true );
            }
            else
            if ( AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction()) )
            {
                widgetManager.setWidgetEnabled( false );
                AnalyticsTracker.setUserProperty( context, UserProperty.IS_WIDGET_ENABLED, false );
            }
        }
    }

    @Override
    final public void onRestored( Context context, int[] oldWidgetIds, int[] newWidgetIds )
    {
        Logging.logger.tag( "c" );
        Logging.logger.debug( "onRestored called" );
        super.onRestored( context, oldWidgetIds, newWidgetIds );
    }

    @Override
    final public void onUpdate( Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds )
    {
        Logging.logger.tag( "c" );
        Logging.logger.debug( "onUpdate called" );

        // initialize first if this runs before the init broadcast, then update from what the app knows
        if ( !initialized )
        {
            // onUpdate can arrive before the init broadcast, so init runs here once per instance.
            init( context );
        }

        // Playback and media are refreshed, and metadata is left out, so the now-playing text
        // shows the subtitle.
        updateWidgets( true, true, false );
    }
}
