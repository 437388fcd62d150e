/*
 * Shows a playable's songs in a swipeable list with dividers. readArguments takes the playable
 * identifier from the arguments bundle. When an identifier is present, onViewCreated builds the
 * list, fetches the songs by the identifier's slug and observes them for the view's lifetime
 * through a kind 20 LiveDataDispatcher. onDestroyView drops the adapter again.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AppSettings;
import app.di.AppComponentImpl;
import app.feedback2.ConfigHolder;
import app.list.SwipeableListAdapter;
import app.review.LiveDataDispatcher;
import app.ui.widget.DividerDecoration;
import app.viewmodel.SettingsViewModel;
import de.calteto.android.domain.consts.PlayableIdentifier;

import java.util.List;

public class PlayableSongsFragment extends AppBarFragment {
    public static final int DEFAULT_LAYOUT = 0;
    public SwipeableListAdapter adapter;
    public PlayableIdentifier playableIdentifier;
    public SettingsViewModel repository;
    public LiveData songsData;
    public List songs;

    @Override
    public final void injectDependencies(AppComponentImpl appComponentImpl) {
        this.preferences = appComponentImpl.preferencesProvider.get();
        this.settings = appComponentImpl.settingsHelper.get();
        // The repository comes from the playlist view model provider and is cast to
        // SettingsViewModel, so any other type there throws ClassCastException.
        this.repository = (SettingsViewModel) appComponentImpl.playlistViewModel.get();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.adapter = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Without an activity the list is not set up and the adapter stays null, but the songs are
        // still fetched and observed below.
        if (getActivity() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            this.binding.recyclerView.setLayoutManager(linearLayoutManager);
            this.adapter = new SwipeableListAdapter();
            this.binding.recyclerView.addItemDecoration(new DividerDecoration(getActivity()), -1);
            this.binding.recyclerView.setAdapter(this.adapter);
        }
        if (this.playableIdentifier != null) {
            LiveData liveData = this.songsData;
            if (liveData != null) {
                // Observers that this view owner placed on the previous songs LiveData are removed
                // before a new one is fetched, so only the newly fetched LiveData feeds the view.
                liveData.removeObservers(getViewLifecycleOwner());
            }
            SettingsViewModel settingsViewModel = this.repository;
            String slug = this.playableIdentifier.getSlug();
            this.songsData = settingsViewModel.dataSource.fetchSongs(slug, null);
            this.songsData.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 20));
        }
    }

    @Override
    public final void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle != null) {
            this.playableIdentifier = (PlayableIdentifier) bundle.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
        }
    }
}
