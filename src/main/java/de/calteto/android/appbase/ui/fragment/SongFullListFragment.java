/*
 * Shows all songs of one playable in a divided list. readArguments restores the identifier, and
 * onViewCreated sets up the adapter and starts observing the repository's songs for its slug.
 * onDestroyView drops the adapter. The LiveData is kept in a field so that a repeated setup can
 * detach the earlier observers first.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.adapter.SongAdapter;
import de.calteto.android.appbase.di.AppbaseComponent;
import de.calteto.android.appbase.di.AppbaseComponentImpl;
import de.calteto.android.appbase.ui.views.LineDividerDecoration;
import de.calteto.android.appbase.viewmodel.SongViewModel;
import app.data.Resource;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.models.Song;

import java.util.List;

public class SongFullListFragment extends ListBaseFragment
{

    public static final String TAG = SongFullListFragment.class.getSimpleName();

    // Instance variables ------------------------------------------------------------------------

    public SongViewModel viewModel;

    /**
     * Exists only between onViewCreated, when an activity is present, and onDestroyView.
     */
    public SongAdapter songAdapter;

    public PlayableIdentifier playableIdentifier;

    // keep the live data as field to remove the observer when not needed anymore (when reloading)
    public LiveData<Resource<List<Song>>> songsLiveData;

    @Override
    public void inject(AppbaseComponent builder) {
        AppbaseComponentImpl streamingComponent = (AppbaseComponentImpl) builder;
        preferences = streamingComponent.preferencesProvider.get();
        viewModel = streamingComponent.songViewModelProvider.get();
    }

    /**
     * Without a saved bundle, the identifier keeps its current value.
     */
    @Override
    public void readArguments(@Nullable Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        if (savedInstanceState != null) {
            playableIdentifier = savedInstanceState.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
        }

    }

    /**
     * super runs first; the adapter reference is then cleared so the next view builds its own.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        songAdapter = null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            listBinding.recyclerView.setLayoutManager(layoutManager);
            // The adapter gets the application context, so it holds no reference to the activity
            // itself.
            songAdapter = new SongAdapter(getActivity().getApplicationContext());
            listBinding.recyclerView.addItemDecoration(new LineDividerDecoration(getActivity(), R.drawable.recycler_line_divider));
            listBinding.recyclerView.setAdapter(songAdapter);
        }

        // Without an identifier, no songs are requested.
        if (playableIdentifier != null) {
            if (songsLiveData != null) {
                // remove the old observer before creating a new one
                songsLiveData.removeObservers(getViewLifecycleOwner());
            }
            songsLiveData = viewModel.repository.getSongs(playableIdentifier.getSlug(), null);
            // SongListObserver receives this fragment, and observing with the view lifecycle owner
            // ends delivery when the view is destroyed.
            songsLiveData.observe(getViewLifecycleOwner(), new SongListObserver(this));
        }

    }

}
