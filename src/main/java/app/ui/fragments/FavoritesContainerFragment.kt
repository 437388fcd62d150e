/*
 * Container fragment that limits how many child module fragments stay shown and observes the full
 * station favourites LiveData for the lifetime of its view. isTagSelected and onTagSelected share
 * shownModules as the record of which child tags are on screen. The first admits new keys until
 * three are held and removes the child fragment once full. The second drops a known key and
 * removes its child. injectDependencies must run before onViewCreated, which reads viewModel to
 * fetch the favourites.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import app.viewmodel.DetailViewModel
import app.review.LiveDataDispatcher as FragmentDataObserver
import app.di.AppComponentImpl
import app.data.AppSettings
import app.viewmodel.ContentViewModel
import java.util.HashSet
import logging.Logging

class FavoritesContainerFragment : DefaultModuleKeyHandler() {

    companion object {}

    lateinit var viewModel: DetailViewModel
    /**
     * Keys of child module fragments counted as shown; its size is the limit checked in
     * isTagSelected.
     */
    private val shownModules = HashSet<String>()
    private var favoritesObserver: FragmentDataObserver? = null
    private var favoritesLiveData: LiveData<*>? = null


    /**
     * With 3 modules shown, a fourth new key, e.g. "d" after "a", "b", "c", has its fragment
     * removed and returns false. Known keys return true unchanged.
     */
    override fun isTagSelected( moduleKey: String): Boolean {
        if (!shownModules.contains(moduleKey)) {
            if (shownModules.size >= 3) {
                val manager = childFragmentManager
                val transaction = manager.beginTransaction()
                transaction.remove(childFragmentManager.findFragmentByTag(moduleKey)!!)
                transaction.commit()

                return false
            }

            shownModules.add(moduleKey)
            val log = Logging.tree
            log.tag( "PodcastsOfFavoritesContainerFragment")
            log.debug ("show module [$moduleKey] -> count [${shownModules.size}]")
        }
        return true
    }

    /**
     * Only known keys are removed, so hiding a key that was never shown leaves the child fragments
     * untouched.
     */
    override fun onTagSelected( moduleKey: String) {
        if (shownModules.contains(moduleKey)) {
            shownModules.remove (moduleKey)
            val manager = childFragmentManager
            val transaction = manager.beginTransaction()
            transaction.remove(childFragmentManager.findFragmentByTag(moduleKey)!!)
            transaction.commit()
            val log = Logging.tree
            log.tag( "PodcastsOfFavoritesContainerFragment")
            log.debug ("hide module [$moduleKey] -> count = [${shownModules.size}]")
        }
    }

    override fun onDestroyView() {
        // Detaches the observers added in onViewCreated under the view lifecycle owner; a null
        // LiveData means none were added.
        favoritesLiveData?.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun injectDependencies(component: AppComponentImpl) {
        // viewModel is lateinit, so this must run before onViewCreated reads it.
        preferences = component.preferencesProvider.get() as AppSettings
        mScreenStateViewModel = component.screenStateViewModelProvider.get() as ContentViewModel
        viewModel = component.shuffleController.get() as DetailViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val favoritesViewModel = viewModel
        val log = Logging.tree
        log.tag("m")
        log.debug("getStationFavorites called")
        favoritesLiveData = favoritesViewModel.contentRepository.fetchStationFavoritesFull()
        favoritesObserver = FragmentDataObserver(
            this, 19
        )
        favoritesLiveData?.observe(viewLifecycleOwner, favoritesObserver!!)
    }
}
