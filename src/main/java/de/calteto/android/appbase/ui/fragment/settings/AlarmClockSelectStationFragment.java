/*
 * Lets the user choose the alarm-clock station from the recently played stations, shown as a
 * single-choice list. The saved playable identifier's slug marks the current row once the view
 * exists. A tap highlights the row, passes id, slug and name to the alarm repository through the
 * presenter, and then goes back. The identifier survives recreation through the saved-state
 * bundle, and inject supplies the view models that onViewCreated and onItemSelected use.
 */
package de.calteto.android.appbase.ui.fragment.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.StaticStationListSystemName;

import radio.shared.core.base.adapter.SelectionAdapter;
import radio.shared.core.base.di.AppComponent;
import radio.shared.core.base.di.AppComponentImpl;
import radio.shared.core.base.ui.fragment.OverlayFragment;
import radio.shared.core.base.ui.fragment.SelectionListFragment;
import radio.shared.core.base.ui.fragment.settings.RecentStationsObserver;
import radio.shared.core.base.ui.fragment.settings.ShowOverlayRunnable;
import radio.shared.core.base.ui.listener.ItemSelectionListener;
import radio.shared.core.base.viewmodel.AlarmClockViewModel;

public class AlarmClockSelectStationFragment extends SelectionListFragment implements ItemSelectionListener
{
    public static final String TAG = AlarmClockSelectStationFragment.class.getSimpleName();

    public PlayableIdentifier playableIdentifier;

    public AlarmClockViewModel presenter;

    /**
     * One instance is created per fragment, so each showOrDelay call posts this same runnable.
     */
    public final Runnable delayedShowRunnable = new ShowOverlayRunnable(this);

    @Override
    public void removeItem(String playableSlug)
    {
        adapter.items.remove(playableSlug);
    }

    @Override
    public void inject(AppComponent injector)
    {
        // The cast throws ClassCastException for any AppComponent that is not AppComponentImpl.
        AppComponentImpl component = (AppComponentImpl) injector;
        preferences = component.preferencesProvider.get();
        playableViewModel = component.playableViewModelProvider.get();
        stationViewModel = component.stationViewModelProvider.get();
        presenter = component.alarmClockViewModelProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The identifier is restored only on recreation, under the same key that
        // onSaveInstanceState writes, so the two keys must stay identical.
        if (savedInstanceState != null)
            playableIdentifier = (PlayableIdentifier) savedInstanceState.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playableIdentifier);
    }


    @Override
    public void onItemSelected(String itemId, String itemSlug, String itemName)
    {
        u.a.a.a(TAG).a("onItemSelected() with itemId = [%s], itemTitle = [%s]", itemId, itemSlug);
        // Without a presenter the tap is ignored entirely: no highlight, no repository call and no
        // navigation.
        if (this.presenter != null)
        {
            adapter.selectedId = itemId;
            // The highlight is redrawn before the repository call and the back navigation, so the
            // row shows as chosen while the screen closes.
            adapter.notifyDataSetChanged();
            this.presenter.alarmRepository.onStationSelected(itemId, itemSlug, itemName);

            if (getActivity() != null)
            {
                // Going back closes the picker, and the repository call above already carries the
                // choice.
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The current station's slug preselects its row before the recents list arrives.
        adapter.selectedId = playableIdentifier.getSlug();
        // When list data already exists, as after the view is recreated, the empty state is
        // refreshed at once instead of waiting for the observer.
        if (listData != null)
        {
            updateEmptyState();
        }

        // Observing with the view lifecycle owner stops updates when the view is destroyed, even
        // though the fragment stays alive.
        stationViewModel.fetchStationList(StaticStationListSystemName.STATIONS_MY_RECENTS, null, DisplayType.SELECTION_LIST)
                .observe(getViewLifecycleOwner(), new RecentStationsObserver(this));
    }

    @Override
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter()
    {
        final Context context = requireContext();
        // The fragment passes itself as the adapter's listener argument; it implements
        // ItemSelectionListener, whose onItemSelected method is defined above.
        adapter =
                new SelectionAdapter(context, this, null
                        , null, null, null, null, null);
        return adapter;
    }

    // Posts the overlay unless it is already attached; otherwise shows the content view.
    @Override
    public void showOrDelay()
    {
        // The content is shown only when a view exists; with no view, nothing happens.
        if (getChildFragmentManager().findFragmentByTag(OverlayFragment.FRAGMENT_TAG) != null || getView() == null)
        {

            if (getView() != null)
            {
                viewBinding.contentView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // A zero delay still queues the runnable behind the current message on the view's
            // handler rather than running it inline.
            getView().postDelayed(delayedShowRunnable, 0);
        }
    }

    @Override
    public void onMediaSelected(MediaIdentifier mediaIdentifier)
    {

    }
}
