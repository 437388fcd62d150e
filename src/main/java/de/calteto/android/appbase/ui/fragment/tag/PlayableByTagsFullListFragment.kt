/*
 * Shows the playables that carry one tag, with the tag's name as the toolbar title. readArguments
 * must run before onViewCreated, because it sets selectedTag, which every later step reads. When
 * the tag arrives without a name, onViewCreated shows a generic stations or podcasts title and
 * observes a second lookup of the tag by system name and type; onTagResource and showTagName then
 * replace the title with the name found. onViewCreated always observes the repository's playables
 * for the tag through a FragmentObserver. onMediaSelected starts playback from the header item's
 * playables.
 */
package de.calteto.android.appbase.ui.fragment.tag

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.h_2
import app.data.Resource
import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.models.Playable
import de.calteto.android.domain.models.Tag
import de.calteto.getpodcast.R
import app.data.AppSettings
import app.di.AppComponentImpl
import app.feedback2.ConfigHolder
import app.viewmodel.PlayerViewModel
import app.viewmodel.StationListViewModel
import app.ui.fragments.FavoriteableFragment
import app.ui.fragments.FragmentObserver
import logging.Logging
import app.ui2.PagedListFactory
import app.ui.fragments2.PlaybackQueueHelper
import util.ViewBindings
import app.viewmodel.DownloadViewModel

class PlayableByTagsFullListFragment
    : FavoriteableFragment()
{
    companion object
    {
        const val INITIAL_ARG: Int = 0
    }

    lateinit var tagListViewModel: DownloadViewModel
    var tagOfTypeLiveData: LiveData<Tag>? = null
    lateinit var selectedTag: Tag

    // Each provider result is cast to a concrete type, so a component that binds a different type
    // throws ClassCastException here.
    override fun injectDependencies( component: AppComponentImpl ) {
        preferences = component.preferences.get() as AppSettings
        settings = component.settingsHelper.get() as ConfigHolder
        playerViewModel = component.playerController.get() as PlayerViewModel
        viewModel = component.playbackMediaController.get() as StationListViewModel
        tagListViewModel = component.tagViewModel.get() as DownloadViewModel
    }

    override fun readArguments( args: Bundle? ) {
        super.readArguments( args )

        // When args is null nothing is set, so selectedTag stays uninitialized and onViewCreated
        // throws UninitializedPropertyAccessException when it reads it.
        args?.let {
            // The bundle needs the class loader of Tag to unmarshal the parcelled Tag it holds.
            it.classLoader = Tag::class.java.classLoader
            // If the key is missing, an IllegalArgumentException is thrown at once, so selectedTag
            // is never left unset with a bundle present.
            selectedTag = ( ViewBindings.getParcelableCompat( it, "BUNDLE_KEY_TAG", Tag::class.java ) as Parcelable? ?: throw IllegalArgumentException(
                "Bundle did not contain value for {BUNDLE_KEY_TAG}" ) ) as Tag
            // A named tag sets title here, so onViewCreated skips the lookup by system name; only
            // a tag with a null name triggers it.
            title = selectedTag.name
        }
    }

    override fun onDestroyView() {
        // viewLifecycleOwner can only be read while a view exists, so the observers are removed
        // only then.
        view?.let {
            tagOfTypeLiveData?.removeObservers( viewLifecycleOwner )
        }
        super.onDestroyView()
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle? ) {
        super.onViewCreated( view, savedInstanceState )

        if ( title == null ) {
            // For example, a tag whose type has playableType STATION shows word_stations until the
            // lookup answers; any other playable type shows word_podcasts.
            setToolbarTitle( if ( selectedTag.type.playableType == PlayableType.STATION ) getString( R.string.word_stations ) else getString( R.string.word_podcasts ) )
            tagOfTypeLiveData = tagListViewModel.downloadRepository.getTagOfType( selectedTag.systemName, selectedTag.type ) as LiveData<Tag>
            tagOfTypeLiveData!!.observe( viewLifecycleOwner, h_2( { resource: Any? -> onTagResource( resource as Resource<*> ) }, 13 ) )
        } else {
            setToolbarTitle( title )
        }

        // Until a headerItem exists, placeholders stand in for the header.
        if ( headerItem == null ) showLoadingPlaceholders() else showHeader()

        val logger = Logging.tree
        logger.tag( "o" )
        logger.debug( "getListByTag called with: tag = [%s]", selectedTag )
        listLiveData = tagListViewModel.downloadRepository.getPlayablesByTag( selectedTag, null, null )

        // The observer is bound to the view lifecycle, so it stops receiving updates when the view
        // is destroyed.
        listObserver = FragmentObserver( this, 7 )
        listLiveData!!.observe( viewLifecycleOwner, listObserver!! )
    }

    /** The tag looked up again by system name (the merged callback's kind 21, held here): its name becomes the list title. */
    fun onTagResource( resource: Resource<*> ) {
        Logging.logger.debug( "observe getTagBySystemName -> [%s]", resource )
        val tag = resource.data
        // A resource with null data leaves the current title unchanged.
        if ( tag != null ) {
            showTagName( ( tag as Tag ).name )
        }
    }

    /** Shows the tag's name as the list title. */
    fun showTagName( name: String? ) {
        // Keeping the name in title means a recreated view takes the else branch in onViewCreated
        // and does not query the tag again.
        title = name
        setToolbarTitle( name )
    }

    override fun onMediaSelected( mediaIdentifier: MediaIdentifier? ) {
        // Nothing plays until headerItem is loaded and a non-null identifier arrives; otherwise
        // the call is a no-op.
        headerItem?.let { item ->
            mediaIdentifier?.let {
                adapter?.mediaIdentifier = mediaIdentifier

                // A null or empty title is passed on as "", so the queue always gets a non-null
                // title.
                val listTitle = if ( TextUtils.isEmpty( title ) ) "" else title!!
                // The playables filtered from the header item form the queue, and playback starts
                // at the selected identifier within it.
                PlaybackQueueHelper.playPlayableFromList(
                    activity,
                    PagedListFactory.filterPlayables( item ) as List<Playable>,
                    mediaIdentifier,
                    listTitle,
                    this,
                    playerListener
                )
            }
        }
    }


}
