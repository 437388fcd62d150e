/*
 * Base for player-aware toolbar fragments: injectDependencies must run first to supply
 * playerViewModel, then onViewCreated subscribes to playback-state, ad-state and in-stream
 * metadata updates for the view's lifetime. Subclasses opt into the playback and metadata streams
 * by overriding the two create hooks, which return null by default so those streams stay
 * unobserved, while ad state is always observed and dispatched back to this fragment.
 * postDelayedUpdate and onDestroyView share the updatePending and isUiReady flags.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.data.AppSettings;
import app.di.AppComponentImpl;
import app.feedback2.ConfigHolder;
import app.listeners.PlayerControlListener;
import app.listeners.PlayerVisibilityListener;
import app.review.LiveDataDispatcher;
import app.viewmodel.PlayerViewModel;
import de.calteto.android.appbase.ui.fragment.ToolbarFragment;

public abstract class BasePlayerFragment extends ToolbarFragment
        implements PlayerControlListener, PlayerVisibilityListener, app.ui.callbacks.PlayerControls
{
    /** Read by LiveDataDispatcher kind 10 (touches the class only). */
    public static final int FLAGS = 0;


    public boolean updatePending;
    public boolean isUiReady;
    /**
     * Only clears updatePending; nothing in this class sets it, so callers set it before posting.
     */
    public final Runnable updateRunnable = () -> updatePending = false;

    public PlayerViewModel playerViewModel;

    @Override
    public final void refreshPlayer()
    {
    }

    /**
     * Told (LiveDataDispatcher kind 10) whether a player ad is loaded or running.
     */
    @Override
    public void showAdLoading( boolean loading )
    {
    }

    @CallSuper
    @Override
    public void injectDependencies( @NonNull AppComponentImpl appComponent )
    {
        preferences = appComponent.preferencesProvider.get();
        settings = appComponent.settingsHelper.get();
        playerViewModel = appComponent.playerViewModelProvider.get();
    }

    @CallSuper
    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        final Observer listener = createPrimaryObserver();
        if ( listener != null )
        {
            playerViewModel.getPlaybackStateUpdates()
                    .observe( getViewLifecycleOwner(), listener );
        }

        // Registered even when both create hooks return null.
        playerViewModel.viewContainerProvider.getPlayerAdStateUpdates()
                .observe( getViewLifecycleOwner(), new LiveDataDispatcher( this, 10 ) );

        final Observer metadataListener = createSecondaryObserver();
        if ( metadataListener != null )
        {
            playerViewModel.getInStreamMetadataUpdates()
                    .observe( getViewLifecycleOwner(), metadataListener );
        }
    }

    @Nullable
    public Observer createSecondaryObserver()
    {
        return null;
    }

    @Nullable
    public Observer createPrimaryObserver()
    {
        return null;
    }

    public final void postDelayedUpdate()
    {
        if ( getView() != null )
        {
            // Removing before posting debounces: calls within 500 ms restart the delay, so the
            // runnable runs once, 500 ms after the last call. Without a view nothing is posted and
            // updatePending is left as it was.
            getView().removeCallbacks( updateRunnable );
            getView().postDelayed( updateRunnable, 500 );
        }
    }

    @CallSuper
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears both flags so a recreated view starts not ready and with no update pending, even
        // if a posted runnable never ran.
        updatePending = false;
        isUiReady = false;
    }
}
