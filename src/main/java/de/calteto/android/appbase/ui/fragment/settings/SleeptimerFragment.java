/*
 * Lets the user switch the sleep timer on and off and shows its time, with a seek bar that spans
 * the saved minimum to maximum minutes in steps of five. onCreateView binds the layout by hand.
 * onViewCreated reads the bounds, sets up the seek bar and the switch, and observes the player
 * view model's remaining time. onResume brings the seek bar and the switch in line with the saved
 * minutes and the timer state. setSleepTimerEnabled keeps the switch, the text styling, the view
 * model's timer and a tracked attribute in step. Time text changes go through updateTime, which
 * ignores non-user updates once timeSetByUser is true.
 */
package de.calteto.android.appbase.ui.fragment.settings;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import app.attributes.AirshipAttributeTracker;
import app.attributes.AttributeCache;

import binding.FragmentBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.messaging.s_2;

import answers.AnswerProvider;

import de.calteto.android.appbase.ui.fragment.ToolbarFragment;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextSwitch;
import de.calteto.getpodcast.R;

import app.data.AppSettings;
import app.di.AppComponentImpl;
import app.feedback2.ConfigHolder;

import tracking.AttributeKey;

import app.ui.fragments.FragmentObserver;

import java.util.Locale;

import logging.Logging;

import sleeptimer.SeekBarListener;

import time.Durations;

import app.ui.chip.CheckedChangeHandler;

import toolbar.ToolbarBinding;


import util.ViewUtils;

import app.viewmodel.PlayerViewModel;

public class SleeptimerFragment extends ToolbarFragment
{
    public static final int DEFAULT_INT = 0;

    /**
     * Owns the timer state used here: its active flag, its CountDownTimer, its store and its
     * remainingTime.
     */
    public PlayerViewModel sleepTimerViewModel;
    /**
     * Only its tracker is used, in setSleepTimerEnabled.
     */
    public AnswerProvider dataSource;

    /**
     * Both bounds are read from preferences in onViewCreated. onResume and onViewCreated turn
     * minutes into seek bar steps as (minutes - minMinutes) / 5.
     */
    public int maxMinutes;
    public int minMinutes;

    /**
     * Set in onCreateView and cleared in onDestroyView, so every other use must fall in between.
     * This is why the update methods check getView() first.
     */
    public FragmentBinding binding;

    //the time we selected
    public int currentMinutes = DEFAULT_INT;
    /**
     * These values are kept even while no view exists, so updateViews can draw them later.
     */
    public int currentSeconds = DEFAULT_INT;

    // If this is set to true, then this timer will stop updating from the sleep timer
    public boolean timeSetByUser = false;

    public final SeekBarListener seekBarListener = new SeekBarListener( this );

    //region ===== Lifecycle =====

    @Override
    public final void injectDependencies( @NonNull final AppComponentImpl appComponent )
    {
        preferences = appComponent.preferences.get();
        settings = appComponent.settingsHelper.get();
        sleepTimerViewModel = appComponent.playerController.get();
        dataSource = appComponent.consentPolicy.get();
    }

    @NonNull
    @Override
    public final View getContentView2()
    {
        // These three getters read from the toolbar include, so they only work while binding is
        // set.
        return ( ( ToolbarBinding ) binding.toolbarInclude ).appBarLayout;
    }

    @NonNull
    @Override
    public final TextView createTitleView()
    {
        return ( ( ToolbarBinding ) binding.toolbarInclude ).titleView;
    }

    @NonNull
    @Override
    public final Toolbar createToolbar()
    {
        return ( ( ToolbarBinding ) binding.toolbarInclude ).toolbar;
    }

    @NonNull
    @Override
    public final View onCreateView( @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_sleeptimer, container, false );
        // missingId holds the id of the top-level lookup in progress, so when a lookup fails the
        // final throw names that view.
        int missingId = R.id.contentContainer;
        ScrollView contentContainer = ( ScrollView ) ViewUtils.findChildViewById( R.id.contentContainer, view );
        missingView:
        {
            if ( contentContainer != null )
            {
                missingId = R.id.include_sleeptimer_seek;
                View seekView = ViewUtils.findChildViewById( R.id.include_sleeptimer_seek, view );
                if ( seekView != null )
                {
                    // The seek include's children are tracked in missingSeekId instead, and their
                    // name is looked up through seekView's resources.
                    int missingSeekId = R.id.minutesMax;
                    TextView minutesMax = ( TextView ) ViewUtils.findChildViewById( R.id.minutesMax, seekView );
                    if ( minutesMax != null )
                    {
                        missingSeekId = R.id.minutesMin;
                        TextView minutesMin = ( TextView ) ViewUtils.findChildViewById( R.id.minutesMin, seekView );
                        if ( minutesMin != null )
                        {
                            missingSeekId = R.id.minutesProgress;
                            SeekBar minutesProgress = ( SeekBar ) ViewUtils.findChildViewById( R.id.minutesProgress, seekView );
                            if ( minutesProgress != null )
                            {
                                s_2 seekBinding = new s_2( ( ConstraintLayout ) seekView, minutesMax, minutesMin, minutesProgress, 17 );
                                missingId = R.id.include_toolbar;
                                View toolbarView = ViewUtils.findChildViewById( R.id.include_toolbar, view );
                                if ( toolbarView != null )
                                {
                                    ToolbarBinding toolbarBinding = ToolbarBinding.bind( toolbarView );
                                    missingId = R.id.itemTimerActive;
                                    SettingsItemTextSwitch itemTimerActive = ( SettingsItemTextSwitch ) ViewUtils.findChildViewById( R.id.itemTimerActive, view );
                                    if ( itemTimerActive != null )
                                    {
                                        missingId = R.id.sleeptimer_time;
                                        TextView sleeptimerTime = ( TextView ) ViewUtils.findChildViewById( R.id.sleeptimer_time, view );
                                        if ( sleeptimerTime != null )
                                        {
                                            // Reached only when every required view was found, and
                                            // the finished binding is kept for the other methods.
                                            binding = new FragmentBinding( ( CoordinatorLayout ) view, contentContainer, seekBinding,
                                                    toolbarBinding, itemTimerActive, sleeptimerTime, 9 );
                                            return binding.getRoot();
                                        }
                                    }
                                }
                                // Reached when the toolbar, switch or time text lookup failed.
                                // Leaving the block skips the seek-specific throw, so the outer
                                // throw reports missingId; for example, a missing sleeptimer_time
                                // leaves missingId at R.id.sleeptimer_time.
                                break missingView;
                            }
                        }
                    }
                    // Reached when a child of the seek include is missing. For example, a found
                    // minutesMax but no minutesMin leaves missingSeekId at R.id.minutesMin.
                    String resourceName = seekView.getResources().getResourceName( missingSeekId );
                    throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
                }
            }
        }
        // Also reached by falling through when contentContainer or the seek include is missing.
        String resourceName = view.getResources().getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Drops the binding together with the views. Later calls see getView() as null and skip
        // their view work.
        binding = null;
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // The saved minutes set the seek position. When the timer is off, they also set the shown
        // time through setSleepTimerEnabled.
        final int minutes = preferences.getSleeptimerMinutes();

        if ( getView() != null )
        {
            // Example: minMinutes 5 and 32 saved minutes give (32 - 5) / 5 = 5, because integer
            // division drops the remainder. minMinutes comes from onViewCreated, which runs before
            // onResume.
            final int minutesProgress = ( minutes - minMinutes ) / 5;
            ( ( SeekBar ) ( ( s_2 ) binding.include ).t ).setProgress( minutesProgress );
        }

        // false marks this as a sync and not a user toggle. Turning the timer off here therefore
        // posts 0 instead of -1 and sends no cancel notice.
        setSleepTimerEnabled( sleepTimerViewModel.sleepTimerActive, false );

        updateViews();
    }

    @Override
    public final void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        // Both bounds must be read before the labels and the seek bar maximum are built from them.
        maxMinutes = preferences.getSleeptimerMaximum();
        minMinutes = preferences.getSleeptimerMinimum();

        setToolbarTitle( getString( R.string.sleeptimer_toolbar_title ) );
        Locale locale = ViewUtils.getLocale( getContext() );
        ( ( TextView ) ( ( s_2 ) binding.include ).d ).setText( String.format( locale, "%d", minMinutes ) );
        ( ( TextView ) ( ( s_2 ) binding.include ).c ).setText( String.format( locale, "%d", maxMinutes ) );

        // Example: a minimum of 5 and a maximum of 120 give (120 - 5) / 5 = 23 steps.
        final int maxProgress = ( maxMinutes - minMinutes ) / 5;
        ( ( SeekBar ) ( ( s_2 ) binding.include ).t ).setMax( maxProgress );

        // add listeners
        ( ( SeekBar ) ( ( s_2 ) binding.include ).t ).setOnSeekBarChangeListener( seekBarListener );
        // Shows the held time. As a non-user update, it changes nothing once timeSetByUser is
        // true.
        updateTime( currentMinutes, currentSeconds, false );
        ( ( SettingsItemTextSwitch ) binding.itemTimerActive ).setOnCheckedChangeListener( new CheckedChangeHandler( this, 2 ) );

        // remainingTime is observed only for as long as the view lifecycle lasts.
        sleepTimerViewModel.remainingTime.observe( getViewLifecycleOwner(), new FragmentObserver( this, 6 ) );

    }
    //endregion

    public final void setSleepTimerEnabled( boolean enabled, boolean throughUserToggle )
    {
        // The injected consent policy is the answer provider that holds the attribute tracker.
        AirshipAttributeTracker tracker = dataSource.tracker;
        // With tracking off nothing is reported, but the switch and the timer are still updated
        // below.
        if ( tracker.isTrackingEnabled )
        {
            String value;
            if ( enabled )
            {
                value = "Yes";
            }
            else
            {
                value = "No";
            }
            AttributeCache attributeCache = tracker.attributeCache;
            AttributeKey reason;
            // Only report the attribute when its value changed
            if ( attributeCache.sleepTimerAttribute.equals( value ) )
            {
                reason = null;
            }
            else
            {
                // The cache is updated before sending, so the same value is never reported twice
                // in a row, whether the change came from the user or from onResume.
                attributeCache.sleepTimerAttribute = value;
                reason = AttributeKey.USER_SET_SLEEPTIMER;
            }
            if ( reason != null )
            {
                tracker.trackAttributes( tracker.addAttribute( null, reason, value ) );
            }
        }

        // Without a view there is no binding, so only tracking and the timer itself are handled.
        if ( getView() != null )
        {
            ( ( SettingsItemTextSwitch ) binding.itemTimerActive ).setCheckedSilent( enabled );
            if ( enabled )
            {
                ( ( TextView ) binding.contentView ).setTextColor( ContextCompat.getColor( requireContext(), R.color.radio_accent ) );
                ( ( TextView ) binding.contentView ).setAlpha( 1F );
            }
            else
            {
                ( ( TextView ) binding.contentView ).setTextColor( ContextCompat.getColor( requireContext(), R.color.color_on_primary_variant ) );
                ( ( TextView ) binding.contentView ).setAlpha( 0.4F );
                // Passing true overrides timeSetByUser, so a timer that is switched off shows the
                // saved minutes with zero seconds, even after a time set by the user.
                updateTime( preferences.getSleeptimerMinutes(), 0, true );
            }
        }

        if ( enabled )
        {
            // A timer is started only when none is active, so a sync from onResume does not
            // restart a timer that is already counting down.
            if ( !sleepTimerViewModel.sleepTimerActive )
            {
                sleepTimerViewModel.startSleepTimer( preferences.getSleeptimerMinutes(), true );
            }
        }
        else
        {
            // Any CountDownTimer that is held gets cancelled, whatever the active flag says.
            CountDownTimer countDownTimer = sleepTimerViewModel.sleepTimer;
            if ( countDownTimer != null )
            {
                countDownTimer.cancel();
            }
            if ( sleepTimerViewModel.sleepTimerActive )
            {
                // The flag and the store are cleared together, so the view model and the saved
                // state agree.
                sleepTimerViewModel.sleepTimerActive = false;
                sleepTimerViewModel.sleepTimerStore.setSleepTimerActive( false );
                if ( throughUserToggle )
                {
                    // A user toggle posts -1 and announces the cancel, while a sync posts 0.
                    // postValue hands the value to observers later, on the main thread.
                    sleepTimerViewModel.remainingTime.postValue( -1L );
                    sleepTimerViewModel.notifySleepTimerCancelled();
                }
                else
                {
                    sleepTimerViewModel.remainingTime.postValue( 0L );
                }
            }
        }
    }

    /**
     * Redraws the time text from the minutes and seconds held now (onResume calls it after the
     * seek bar and the switch are set).
     */
    public final void updateViews()
    {
        if ( getView() != null )
        {
            ( ( TextView ) binding.contentView ).setText( Durations.format( ViewUtils.getLocale( getContext() ), currentMinutes, currentSeconds, false ) );
        }
    }

    public final void updateTime( int minutes, int seconds, boolean setByUser )
    {
        Logging.LOGGER.tag( "SleeptimerFragment" );
        Logging.LOGGER.debug( "updateTime with: minutes = [%d], seconds = [%d], byUser = [%s]", minutes, seconds, setByUser );

        // Example: with timeSetByUser true, updateTime(10, 0, false) leaves currentMinutes
        // unchanged, while updateTime(10, 0, true) sets it to 10.
        if ( !timeSetByUser || setByUser )
        {
            // Stored before the view check, so a later updateViews can still show the values.
            currentMinutes = minutes;
            currentSeconds = seconds;

            if ( getView() != null )
            {
                String time = Durations.format( ViewUtils.getLocale( getContext() ), minutes, seconds, false );

                ( ( TextView ) binding.contentView ).setText( time );
            }
        }
    }
}
