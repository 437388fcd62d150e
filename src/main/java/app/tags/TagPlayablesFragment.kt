/*
 * Shows the playables of one tag as a paged module list, as stations when the tag's playable type
 * is STATION and as podcasts otherwise. readArguments takes the tag, the module flag, the list's
 * system name and the title from the saved-state bundle. onViewCreated then reapplies any existing
 * list data or shows a loading state, reloads the tag when its name is blank so the title can be
 * filled in, and observes the tag's playables. injectDependencies must run first, because both
 * lookups go through mTagListViewModel's downloadRepository.
 */
package app.tags

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.data.FetchStatus
import app.data.Resource
import app.di.AppComponentImpl
import androidx.paging.PagedList as ItemList
import app.tracking.events.AnalyticsTracker
import logging.Logging
import androidx.navigation.Navigation
import app.tracking2.TrackableModule
import app.ui.fragments.ModuleListFragment2
import app.util.ViewBindings
import app.viewmodel.DetailViewModel
import app.viewmodel.DownloadViewModel
import com.google.android.gms.internal.measurement.m4_2
import de.calteto.android.data.screen.Module
import de.calteto.android.domain.consts.DisplayType
import de.calteto.android.domain.consts.DynamicPodcastListSystemName
import de.calteto.android.domain.consts.DynamicStationListSystemName
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.models.Tag
import de.calteto.getpodcast.R

class TagPlayablesFragment : ModuleListFragment2() {
    /**
     * Assigned in injectDependencies; onViewCreated fails if it runs before that.
     */
    lateinit var mTagListViewModel: DownloadViewModel
    /**
     * When true, no loading state is shown while list data is still missing.
     */
    var isModule: Boolean = false
    /**
     * Set only when readArguments receives a bundle, so onViewCreated and showAllContent fail
     * without one; the lookup in onViewCreated can replace it.
     */
    lateinit var selectedTag: Tag

    override fun injectDependencies(appComponent: AppComponentImpl) {
        preferences = appComponent.preferences.get()
        playerViewModel = appComponent.playerController.get()
        viewModelFactory = appComponent.mediaViewModel.get() as ViewModelProvider.Factory
        contentRepository = appComponent.shuffleController.get() as DetailViewModel
        mTagListViewModel = appComponent.tagViewModel.get() as DownloadViewModel
    }

    override fun readArguments(savedInstanceState: Bundle?) {
        super.readArguments(savedInstanceState)
        // A null bundle leaves every field untouched, including selectedTag.
        savedInstanceState?.let { bundle ->
            isModule = bundle.getBoolean("BUNDLE_KEY_MODULE")
            // Gives the bundle a class loader that can unparcel Tag.
            bundle.classLoader = Tag::class.java.classLoader
            // A missing tag fails at once with an IllegalArgumentException rather than later as an
            // uninitialized property.
            val tag = requireNotNull(
                ViewBindings.getParcelableCompat(bundle, "BUNDLE_KEY_TAG", Tag::class.java)
            ) { "Bundle did not contain value for {BUNDLE_KEY_TAG}" }
            selectedTag = tag
            // For example, a station tag yields DynamicStationListSystemName(tag.systemName), and
            // every other type yields the podcast variant.
            systemName = if (tag.type.playableType == PlayableType.STATION) {
                DynamicStationListSystemName(tag.systemName)
            } else {
                DynamicPodcastListSystemName(tag.systemName)
            }

            title = selectedTag.name
        }
    }

    /**
     * Each instance reports the same module, whatever tag it shows.
     */
    override fun getStateStore(): TrackableModule {
        return Module.PODCASTS_BY_SUBCATEGORIES
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Data already held is applied with false, unlike the true used for results observed
        // below.
        listData?.let {
            applyListData(it as Resource<ItemList<*>>, false)
        } ?: run {
            if (!isModule) {
                showLoadingState()
            }
        }

        // The title may still be blank here; the tag lookup can replace it later.
        updateTitle(title)

        // Without a display name, load the full tag by its system name and type
        val name = if (selectedTag.name.isNullOrBlank()) {
            val systemName = selectedTag.systemName
            mTagListViewModel.downloadRepository.getTagOfType(
                systemName,
                selectedTag.type
            ) as LiveData<Resource<Tag?>>
        } else {
            null
        }
        // name stays null when the tag already has a display name, so no lookup is observed.
        name?.observe(
            viewLifecycleOwner,
            Observer { result: Resource<Tag?> ->
                when (result.status) {
                    // Fresh and cached results are both handled as success.
                    FetchStatus.UPDATED, FetchStatus.CACHED -> {
                        val tag = result.data
                        // A success without a tag leaves selectedTag unchanged and only logs a
                        // warning.
                        if (tag == null) {
                            Logging.tree.warn("Got success but did not find tag ${selectedTag.systemName}")
                            return@Observer
                        }

                        selectedTag = tag
                        title = tag.name
                        updateTitle(title)
                        Logging.tree.verbose("Got success and found tag!")
                    }

                    // The tag and title stay unchanged; only a warning is logged.
                    FetchStatus.NOT_FOUND -> {
                        Logging.tree.warn("Got error on retrieving a tag of type: ${selectedTag.systemName}!")
                    }
                    else -> {
                        // Any other status only logs.
                        Logging.tree.verbose("Loading tags")
                    }
                }
            })

        val carouselSize = DisplayType.CAROUSEL
        // Read from resources, so the count can differ by configuration.
        val number = getIntegerResource(R.integer.number_of_stations_in_a_carousel)

        with(Logging.tree) {
            tag("o")
            debug("getListByTag called with: tag = [%s]", selectedTag)
        }
        // The query uses selectedTag as it stands now and is not reissued when the lookup above
        // replaces the tag.
        observedData = mTagListViewModel.downloadRepository.getPlayablesByTag(selectedTag, carouselSize, number)
        // Each emission replaces the shown list.
        observedData?.observe(viewLifecycleOwner, Observer<Any?> { result ->
            applyListData(result as Resource<ItemList<*>>, true)
        })
    }

    override fun onPlayableClicked(play: Boolean) {
        // A play is tracked as a play of this module, any other click as an interaction with it.
        if (play) {
            AnalyticsTracker.trackModulePlay(requireContext(), stateStore)
        } else {
            AnalyticsTracker.trackModuleInteraction(requireContext(), stateStore)
        }
    }

    override fun showAllContent() {
        // Does nothing when the view is gone.
        view?.let {
            // Built from the current selectedTag, so the full list opens for the tag as possibly
            // refreshed by the lookup.
            val bundle = m4_2.f(selectedTag)
            Navigation.findNavController(it)
                .navigate(R.id.nav_fragment_playables_by_tag_full,
                    bundle,
                    m4_2.d
                )
        }
    }

    companion object
}
