/*
 * Combines several LiveData sources into one list value. Each queued source is observed until it
 * emits a value that the checker accepts; it is then detached, and once every queued source has
 * delivered, the accepted values are emitted together. mSources records per source whether it has
 * delivered, and mResults collects the values in the order they were accepted. Callers queue
 * sources and then call activateSources. deactivateSources drops every source and result, so
 * sources must be queued again before the next activation.
 */
package de.calteto.android.data.objects;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger2;
import logging.Logging;

public class ZipLiveData<T> extends MediatorLiveData<List<T>>
{
    private static final String TAG = ZipLiveData.class.getSimpleName();

    public interface UpdateChecker<T>
    {
        boolean isAcceptable( T newValue );
    }

    /**
     * False until the source delivers an acceptable value; queueing a source again resets it to
     * false.
     */
    private final Map<LiveData<T>, Boolean> mSources = new HashMap<>();
    private final List<T>                   mResults = new ArrayList<>();

    private boolean mActive;

    public void queueSource( LiveData<T> liveData )
    {
        Objects.requireNonNull( liveData );
        mSources.put( liveData, false );
    }

    public void activateSources( UpdateChecker<T> checker )
    {
        mActive = true;

        Logger2 logger = Logging.logger;
        logger.tag( TAG );
        logger.debug( "Activating [%d] sources", mSources.size() );

        for ( LiveData<T> liveData : mSources.keySet() )
        {
            if ( mSources.get( liveData ) )
            {
                // Already delivered its value; it stays detached.
                continue;
            }
            // Removing first lets a fresh observer be attached, since MediatorLiveData rejects
            // adding the same source again with a different observer.
            removeSource( liveData );
            addSource( liveData, observer -> handleSourceUpdate( checker, liveData, observer ) );
        }
    }

    public void deactivateSources()
    {
        mActive = false;

        for ( LiveData<T> liveData : mSources.keySet() )
        {
            removeSource( liveData );
        }
        mSources.clear();
        mResults.clear();
    }

    /**
     * The update of one source, as the observer that activateSources adds for it hands it on.
     */
    public static <T> void onSourceUpdated( ZipLiveData<T> zip,
                                            UpdateChecker<T> checker,
                                            LiveData<T> source,
                                            T newValue )
    {
        // Forwards directly, so the same active-state and checker rules apply.
        zip.handleSourceUpdate( checker, source, newValue );
    }

    private void handleSourceUpdate( UpdateChecker<T> checker,
                                     LiveData<T> source,
                                     T newValue )
    {
        // Updates that arrive after deactivation are dropped.
        if ( !mActive )
        {
            return;
        }

        // A rejected value leaves the source attached, so it keeps being observed for a later
        // value.
        if ( checker.isAcceptable( newValue ) )
        {
            Logger2 logger = Logging.logger;
            logger.tag( TAG );
            logger.debug( "Source [%s] updated with acceptable value [%s]", source.hashCode(), newValue );

            removeSource( source );
            mSources.put( source, true );

            mResults.add( newValue );

            checkUpdate();
        }
    }

    private void checkUpdate()
    {
        // Any source still marked false means at least one value is missing.
        if ( mSources.containsValue( false ) )
        {
            // NO-OP, still waiting for sources to update
            return;
        }

        Logger2 logger = Logging.logger;
        logger.tag( TAG );
        logger.debug( "All [%d] sources have updated. Setting value", mResults.size() );

        // Emits the accumulated mResults list itself, in acceptance order rather than queueing
        // order.
        setValue( mResults );
    }
}
