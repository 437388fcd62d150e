/*
 * Shows a module listing songs for a playable, and links to a full song list. Whenever the list is
 * empty it hides itself and tells an optional StateListener. onViewCreated sets up the
 * RecyclerView and adapter and renders any songs already held. It then fetches songs by the
 * identifier's slug and the song limit, and observes them with a kind-21 LiveDataDispatcher.
 * renderItems needs the adapter built in onViewCreated, and the listener is set through render.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AppSettings;
import app.di.AppComponentImpl;
import app.di.Preconditions;
import app.list.SwipeableListAdapter;
import ui.listeners.StateListener;
import app.review.LiveDataDispatcher;
import app.tracking2.TrackableModule;
import app.ui.widget.DividerDecoration;
import app.viewmodel.SettingsViewModel;
import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.getpodcast.R;
import ui.binding.PackageValidator;
import ui.state.LoadingState;
import ui.state.StatefulView;

import java.util.ArrayList;
import java.util.List;

public class SongListFragment extends ExpandableContentFragment implements StatefulView {
    public String title;
    public SettingsViewModel songRepository;
    public PlayableIdentifier playableIdentifier;
    /**
     * Read from the arguments; 0 when the key is missing.
     */
    public int songLimit;
    /**
     * Rendered straight away when the view is created, if non-empty.
     */
    public List songs;
    public SwipeableListAdapter adapter;
    public StateListener listener;
    /**
     * Kept so that a new view can drop observers for this owner before fetching again.
     */
    public LiveData songsLiveData;

    @Override
    public final void injectDependencies(AppComponentImpl appComponentImpl) {
        this.preferences = appComponentImpl.preferencesProvider.get();
        this.songRepository = (SettingsViewModel) appComponentImpl.playlistViewModel.get();
    }

    @Override
    public final void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle != null) {
            this.playableIdentifier = (PlayableIdentifier) bundle.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
            this.songLimit = bundle.getInt("BUNDLE_KEY_SONG_LIMIT");
            this.title = bundle.getString("BUNDLE_KEY_TITLE");
        }
    }

    @Override
    public final void updateContent() {
        if (getView() != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", this.playableIdentifier);
            // Only the identifier is passed on; the title and the limit are not.
            androidx.navigation.Navigation.findNavController(getView()).navigate(R.id.nav_fragment_song_full, bundle, com.google.android.gms.internal.measurement.m4_2.d);
        }
    }

    public final void renderItems(String str, List list) {
        logging.LogTree logger = logging.Logging.logger;
        logger.tag("q3");
        logger.debug("renderItems size = [%d], [%s]", list.size(), list);
        // An empty list hides the module and returns before the title or adapter change, so
        // earlier rows stay in the adapter.
        if (list.isEmpty()) {
            hideView();
            return;
        }
        // Showing the module and reporting CONTENT both need a view.
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
            LoadingState loadingState = LoadingState.CONTENT;
            StateListener moduleStateListener = this.listener;
            if (moduleStateListener != null) {
                moduleStateListener.updateState(Module.SONGS, loadingState);
            }
        }
        this.title = str;
        ModuleDefaultBinding stateHolder = this.binding;
        Preconditions.checkNotNull(stateHolder);
        stateHolder.tertiary.titleView.setText(this.title);
        SwipeableListAdapter swipeableListAdapter = this.adapter;
        // Rows are replaced in place in the adapter's own list and the whole list is redrawn:
        // three old songs followed by two new ones leave two rows.
        ArrayList items = swipeableListAdapter.items;
        items.clear();
        items.addAll(list);
        swipeableListAdapter.notifyDataSetChanged();
    }

    @Override
    public final TrackableModule getStateStore() {
        return Module.SONGS;
    }

    public final void hideView() {
        // Without a view nothing is hidden or reported.
        if (getView() != null) {
            getView().setVisibility(View.GONE);
            LoadingState loadingState = LoadingState.HIDDEN;
            StateListener moduleStateListener = this.listener;
            if (moduleStateListener != null) {
                moduleStateListener.updateState(Module.SONGS, loadingState);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The listener is dropped only when the fragment itself is destroyed, so it survives view
        // recreation.
        this.listener = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter lives with the view; onViewCreated builds a new one.
        this.adapter = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The layout manager, adapter and divider are set up only while an activity is attached.
        if (getActivity() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            ModuleDefaultBinding stateHolder = this.binding;
            Preconditions.checkNotNull(stateHolder);
            stateHolder.quaternary.setLayoutManager(linearLayoutManager);
            this.adapter = new SwipeableListAdapter();
            ModuleDefaultBinding stateHolder2 = this.binding;
            Preconditions.checkNotNull(stateHolder2);
            RecyclerView recyclerView = stateHolder2.quaternary;
            DividerDecoration dividerDecoration = new DividerDecoration(getActivity());
            // Index -1 appends the divider after any existing decorations.
            recyclerView.addItemDecoration(dividerDecoration, -1);
            ModuleDefaultBinding stateHolder3 = this.binding;
            Preconditions.checkNotNull(stateHolder3);
            stateHolder3.quaternary.setAdapter(this.adapter);
        }
        List list = this.songs;
        // Held songs show at once under the default title; with none, the module stays hidden
        // until the fetch delivers.
        if (list == null || list.isEmpty()) {
            hideView();
        } else {
            renderItems(getString(R.string.song_list_title), this.songs);
        }
        // Without an identifier there is nothing to fetch, so the module stays hidden.
        if (this.playableIdentifier != null) {
            LiveData liveData = this.songsLiveData;
            if (liveData != null) {
                liveData.removeObservers(getViewLifecycleOwner());
            }
            SettingsViewModel settingsViewModel = this.songRepository;
            String slug = this.playableIdentifier.getSlug();
            int i = this.songLimit;
            LiveData fetchSongs = settingsViewModel.dataSource.fetchSongs(slug, i);
            this.songsLiveData = fetchSongs;
            fetchSongs.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 21));
        } else {
            hideView();
        }
    }

    @Override
    public final void render(StateListener moduleStateListener) {
        // Stored until onDestroy; renderItems and hideView report Module.SONGS states to it.
        this.listener = moduleStateListener;
    }
}
