/*
 * Shows the full podcast list for one playable identifier and a set of families. readArguments
 * restores both from the saved-state bundle. onViewCreated then shows cached paged data or a
 * placeholder and requests the list from the repository, keeping the LiveData and the observer in
 * base-class fields.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import de.calteto.android.appbase.di.AppbaseComponent;
import de.calteto.android.appbase.di.AppbaseComponentImpl;
import de.calteto.android.appbase.viewmodel.PodcastViewModel;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableIdentifier;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import u.a.a;

/**
 * Displays a complete list of podcasts from a list of supplied families.
 */

public class PodcastOfFamiliesFullListFragment extends PodcastListBaseFragment {

    public static final String TAG = PodcastOfFamiliesFullListFragment.class.getSimpleName();

    public PlayableIdentifier playableIdentifier;
    public Set<String> playableFamilies;

    /**
     * Needs an AppbaseComponentImpl and fills the base-class preferences and view models.
     */
    @Override
    public void inject(AppbaseComponent builder) {
        AppbaseComponentImpl streamingComponent = (AppbaseComponentImpl) builder;
        preferences = streamingComponent.preferencesProvider.get();
        listViewModel = streamingComponent.listViewModelProvider.get();
        podcastViewModel = streamingComponent.podcastViewModelProvider.get();
    }

    @Override
    public void readArguments(@Nullable Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);

        // Both values are read only when a bundle exists, and the families array must then be
        // present, since Arrays.asList of a null array throws. The HashSet drops repeated names,
        // so [a, b, a] becomes {a, b}.
        if (savedInstanceState != null) {
            playableIdentifier = savedInstanceState.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
            String[] families = savedInstanceState.getStringArray("BUNDLE_KEY_PLAYABLE_FAMILIES");
            List<String> list = Arrays.asList(families);
            playableFamilies = new HashSet<>(list);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (pagedData != null) {
            displayData();
        } else {
            displayPlaceholder();
        }

        // playableIdentifier must be set by now, or getSlug throws a NullPointerException.
        String slug = playableIdentifier.getSlug();
        Set<String> families = playableFamilies;
        a.a(PodcastViewModel.TAG).k("getPodcastsOfFamiliesFullList() with: playableId = [%s], families = [%s]", slug, families);
        LiveData responseLiveData =
                podcastViewModel.repository.getPodcastsOfFamilies(slug, families, DisplayType.LIST);

        podcastsLiveData = responseLiveData;

        observer = new PodcastsOfFamiliesObserver(this);

        responseLiveData.observe(getViewLifecycleOwner(), observer);
    }

}
