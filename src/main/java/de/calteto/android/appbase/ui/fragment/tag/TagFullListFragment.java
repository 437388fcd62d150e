/*
 * Shows every tag of one TagType in a vertical list. The DI hook fills the preferences, settings
 * and a DownloadViewModel. readArguments picks the tag type and title from the bundle, and
 * onViewCreated builds the RecyclerView with a TagAdapter and attaches a FragmentObserver to tag
 * LiveData fetched through the view model's repository. The LiveData is kept in a field across
 * view recreations, so the repository is asked once per fragment instance while each new view
 * subscribes again.
 */
package de.calteto.android.appbase.ui.fragment.tag;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.TagAdapter;

import de.calteto.android.domain.consts.TagType;

import app.di.AppComponentImpl;

import app.ui.fragments.AppBarFragment;
import app.ui.fragments.FragmentObserver;

import app.data.AppSettings;

import app.feedback2.ConfigHolder;

import app.viewmodel.DownloadViewModel;

public class TagFullListFragment extends AppBarFragment
{

    public DownloadViewModel tagViewModel;
    public TagType tagType;
    public TagAdapter adapter;
    /**
     * LiveData cached from the first onViewCreated; later views of the same fragment reuse it
     * instead of querying the repository again.
     */
    public LiveData tagsLiveData;

    public TagFullListFragment()
    {
        // empty constructor needed for fragment re-construction
    }

    @Override
    public final void injectDependencies( AppComponentImpl component )
    {
        preferences = component.preferences.get();
        settings = component.settingsHelper.get();
        // Cast to DownloadViewModel because onViewCreated reaches through its downloadRepository.
        tagViewModel = (DownloadViewModel) component.tagViewModel.get();
    }

    @Override
    public final void readArguments( Bundle arguments )
    {
        super.readArguments( arguments );

        if ( arguments != null )
        {
            // The int is an ordinal into TagType.values(): a missing key gives 0 from getInt, so
            // the first constant, and an out-of-range value throws ArrayIndexOutOfBoundsException.
            // With null arguments tagType stays null.
            tagType = TagType.values()[ arguments.getInt( "BUNDLE_KEY_TAG_TYPE" ) ];
            title = arguments.getString( "BUNDLE_KEY_TITLE" );
        }
    }

    @Override
    public final void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        if ( getActivity() != null )
        {
            LinearLayoutManager layoutManager = new LinearLayoutManager( getActivity() );
            ( binding.recyclerView ).setLayoutManager( layoutManager );
            adapter = new TagAdapter();
            ( binding.recyclerView ).setAdapter( adapter );
        }

        if ( tagsLiveData != null )
        {
            // drop observers left over from a previous view
            tagsLiveData.removeObservers( getViewLifecycleOwner() );
        }
        else
        {
            tagsLiveData = tagViewModel.downloadRepository.getTagsOfType( tagType );
        }

        // Observing with the view lifecycle owner ties this subscription to the current view, so
        // it ends when that view is destroyed, while the cached LiveData itself survives.
        tagsLiveData.observe( getViewLifecycleOwner(), new FragmentObserver( this, 8 ) );
    }
}
