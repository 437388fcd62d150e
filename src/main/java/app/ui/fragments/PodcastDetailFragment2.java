/*
 * Header of a podcast's detail page, built on PodcastBaseFragment. onCreateView inflates
 * fragment_detail_header_podcast, looks up each required child view and keeps them in binding. The
 * view getters and updatePlayUi read binding until onDestroyView clears it. onViewCreated passes
 * this fragment as the subscribe button's interaction listener. The SubscribeButton branch of
 * onFavoriteToggled saves the subscription, may also add the podcast to favourites, and shows
 * first-use feedback. updatePlayUi redraws the logo, the subscribe state and the genres from the
 * current playable.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.tracking.events.AnalyticsTracker;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.ads.yo;
import app.data.AppSettings;
import app.di.Preconditions;
import app.feedback2.FeedbackUtils;
import logging.Logger2;
import logging.Logging;
import iol.session.AlarmPermissionConstants;
import app.tracking3.Screen;
import app.viewmodel.PlayableViewModel;
import app.ui.widget.AnimatedToggle;

import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.appbase.ui.views.SubscribeButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.domain.consts.Feature;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.models.Playable;
import de.calteto.getpodcast.R;

public class PodcastDetailFragment2
        extends PodcastBaseFragment
{
    /**
     * Holds the inflated views. It is set in onCreateView and null after onDestroyView, so the
     * getters below only work while a view exists.
     */
    public yo binding;
    /**
     * Taken from binding in onViewCreated.
     */
    public SubscribeButton subscribeButton;

    // Overridden methods

    @Override
    public final ConstraintLayout createHeaderLayout()
    {
        return ( ( ConstraintLayout ) this.binding.c );
    }

    @Override
    public final FavoriteButton getFavoriteButton()
    {
        return ( ( FavoriteButton ) this.binding.t );
    }

    @Override
    public final void onFavoriteToggled( AnimatedToggle animatedToggle, boolean enabled )
    {
        // Base handling runs first for every toggle. The rest handles only the subscribe button.
        super.onFavoriteToggled( animatedToggle, enabled );

        if( animatedToggle instanceof SubscribeButton )
        {
            Logger2 logger = Logging.tree;
            logger.tag( "h3" );
            logger.debug( "saveSubscribed called with: enabled = [%s]", Boolean.valueOf( enabled ) );

            PlayableViewModel playableViewModel = this.viewModel3;
            PlayableIdentifier identifier = this.playableIdentifier;
            // The favourite state is read from the button before any writes. Below it decides
            // whether subscribing also adds a favourite.
            boolean favorite = getFavoriteButton().isSelected();
            Screen screen = Screen.HOME;
            logger.tag( "h" );
            logger.debug( "setSubscribedValue called with: identifier = [%s], isSubscribed = [%s]", identifier,
                          Boolean.valueOf( enabled ) );

            Feature.Usage noOpUsage = Feature.Usage.NO_OP;
            AppSettings preferences = playableViewModel.featureRepository;
            Feature.Usage subscribeUsage;
            // A usage is ADDED_FIRST or REMOVED_FIRST only the first time that feature is used,
            // and lockFirstTimeFeatureUsage records the use. Subscribe and unsubscribe are
            // separate features. For example, the first subscribe gives ADDED_FIRST, the second
            // gives ADDED, and the first unsubscribe gives REMOVED_FIRST.
            if( enabled )
            {
                Feature feature = Feature.PODCAST_SUBSCRIBE;
                if( preferences.isFirstTimeFeatureUsage( feature ) )
                {
                    preferences.lockFirstTimeFeatureUsage( feature );
                    subscribeUsage = Feature.Usage.ADDED_FIRST;
                }
                else
                {
                    subscribeUsage = Feature.Usage.ADDED;
                }
            }
            else
            {
                Feature feature = Feature.PODCAST_UNSUBSCRIBE;
                if( preferences.isFirstTimeFeatureUsage( feature ) )
                {
                    preferences.lockFirstTimeFeatureUsage( feature );
                    subscribeUsage = Feature.Usage.REMOVED_FIRST;
                }
                else
                {
                    subscribeUsage = Feature.Usage.REMOVED;
                }
            }

            // The subscription value is saved in both directions.
            playableViewModel.setSubscription( identifier, enabled );

            // Subscribing also marks the podcast as favorite if it isn't one yet
            Feature.Usage favoriteUsage;
            if( enabled && !favorite )
            {
                // The favourite usage is computed before the favourite value is written, then the
                // addition is tracked (BaseFavoritesViewModel.setFavoriteValue does these steps).
                favoriteUsage = playableViewModel.setFavoriteValue( identifier, true, true );
            }
            else
            {
                // Unsubscribing, or subscribing a podcast that is already a favourite, leaves
                // favourites unchanged and yields NO_OP.
                favoriteUsage = noOpUsage;
            }

            // first holds the favourite usage and second the subscription usage. Each one drives
            // its own feedback.
            Pair pair = new Pair<>( favoriteUsage, subscribeUsage );
            Object first = pair.first;
            // Favourite feedback appears only when a favourite was actually added, for example
            // when a non-favourite podcast is subscribed.
            if( first != noOpUsage )
            {
                FeedbackUtils.showFavoriteFeedback( ( Feature.Usage ) first, this.playableIdentifier,
                                                         getChildFragmentManager(), getContentView(), this.mainActivityListener );
            }

            Feature.Usage second = ( Feature.Usage ) pair.second;
            Context context = requireContext();
            SubscribeButton subscribeButton = this.subscribeButton;
            // Only first-time subscription changes show feedback, anchored on the subscribe
            // button. Plain ADDED or REMOVED show nothing.
            if( second == Feature.Usage.ADDED_FIRST )
            {
                Preconditions.showFeedback( context, R.string.feedback_subscription_added, subscribeButton, this );
            }
            else if( second == Feature.Usage.REMOVED_FIRST )
            {
                Preconditions.showFeedback( context, R.string.feedback_subscription_removed, subscribeButton, this );
            }
        }
    }

    @Override
    public final void updatePlayUi()
    {
        // The base update runs first. After that, this.playable is dereferenced without a check
        // for its subscription flag and categories.
        super.updatePlayUi();

        String url = Preconditions.getIconUrl( this.playable );
        // Image loading needs resources and a context, so it is skipped without a view. The logo
        // is requested as a square of detail_header_image_size pixels.
        if( getView() != null )
        {
            int size = getResources().getDimensionPixelSize( R.dimen.detail_header_image_size );
            Context context = requireContext();
            ( ( RequestBuilder ) ImageLoader.load( context, url ).override( size, size ) )
                             .into( ( AppCompatImageView ) this.binding.A );
        }

        // The subscribe button's selection follows playable.isSubscribed() on each update.
        this.subscribeButton.setSelectedState( this.playable.isSubscribed(), true, true );

        AppCompatTextView textView = ( AppCompatTextView ) this.binding.d;
        // The genres string built from the playable's categories goes to setTextOrHide together
        // with the text view.
        String genresAsString = AlarmPermissionConstants.joinGenres( null, null, this.playable.getCategories() );
        DetailHeaderFragment.setTextOrHide( textView, genresAsString );
    }

    @Override
    public final LottieAnimationView getShareButton()
    {
        return ( LottieAnimationView ) this.binding.B;
    }

    @Override
    public final PlayPauseButton getPlayPauseButton()
    {
        return ( PlayPauseButton ) this.binding.N;
    }

    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // The base result is not used. This class inflates its own layout without attaching it to
        // container.
        super.onCreateView( inflater, container, savedInstanceState );
        View inflate = inflater.inflate( R.layout.fragment_detail_header_podcast, container, false );
        // i holds the id currently being looked up, so a failed lookup can name that view below.
        // For example, if detail_header_logo is missing, i holds its id and the message ends with
        // its resource name.
        int i = R.id.detail_foreground_container;
        ConstraintLayout detailForegroundContainer = ( ConstraintLayout ) androidx.viewbinding.ViewBindings.findChildViewById( inflate, R.id.detail_foreground_container );
        if( detailForegroundContainer != null )
        {
            i = R.id.detail_header_description;
            AppCompatTextView detailHeaderDescription =
                                  ( AppCompatTextView ) androidx.viewbinding.ViewBindings.findChildViewById( inflate, R.id.detail_header_description );
            if( detailHeaderDescription != null )
            {
                i = R.id.detail_header_favorite;
                FavoriteButton detailHeaderFavorite =
                                    ( FavoriteButton ) androidx.viewbinding.ViewBindings.findChildViewById( inflate, R.id.detail_header_favorite );
                if( detailHeaderFavorite != null )
                {
                    i = R.id.detail_header_logo;
                    AppCompatImageView detailHeaderImage =
                                           ( AppCompatImageView ) androidx.viewbinding.ViewBindings.findChildViewById( inflate, R.id.detail_header_logo );
                    if( detailHeaderImage != null )
                    {
                        i = R.id.detail_header_more;
                        LottieAnimationView detailHeaderMore =
                                               ( LottieAnimationView ) androidx.viewbinding.ViewBindings.findChildViewById( inflate, R.id.detail_header_more );
                        if( detailHeaderMore != null )
                        {
                            i = R.id.detail_header_subscribe;
                            SubscribeButton detailHeaderSubscribe =
                                                ( SubscribeButton ) androidx.viewbinding.ViewBindings.findChildViewById( inflate, R.id.detail_header_subscribe );
                            if( detailHeaderSubscribe != null )
                            {
                                i = R.id.header_baseline;
                                Space headerBaseline =
                                         ( Space ) androidx.viewbinding.ViewBindings.findChildViewById( inflate, R.id.header_baseline );
                                if( headerBaseline != null )
                                {
                                    i = R.id.header_baseline_spacer;
                                    Space headerBaselineSpacer =
                                             ( Space ) androidx.viewbinding.ViewBindings.findChildViewById( inflate, R.id.header_baseline_spacer );
                                    if( headerBaselineSpacer != null )
                                    {
                                        i = R.id.podcast_header_play;
                                        PlayPauseButton podcastHeaderPlay =
                                                            ( PlayPauseButton ) androidx.viewbinding.ViewBindings.findChildViewById( inflate, R.id.podcast_header_play );
                                        if( podcastHeaderPlay != null )
                                        {
                                            // All nine children were found. binding is built from
                                            // the root and these views, and the result of
                                            // binding.f() is returned from onCreateView.
                                            this.binding = new yo( ( ConstraintLayout ) inflate, detailForegroundContainer,
                                                                   detailHeaderDescription, detailHeaderFavorite, detailHeaderImage,
                                                                   detailHeaderMore, detailHeaderSubscribe, headerBaseline,
                                                                   headerBaselineSpacer, podcastHeaderPlay, 9 );
                                            return this.binding.f();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing.
        String resourceName = inflate.getResources().getResourceName( i );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Clearing binding after the base teardown releases the view references. The getters must
        // not run after this.
        this.binding = null;
    }

    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        // binding was set in onCreateView, which runs before this method.
        this.subscribeButton = ( SubscribeButton ) this.binding.I;
        this.subscribeButton.setInteractionListener( this );

        // A playable that was loaded before this view existed is applied to it through
        // setPlayable.
        Playable playable = this.playable;
        if( playable != null )
        {
            setPlayable( playable );
        }
    }
}
