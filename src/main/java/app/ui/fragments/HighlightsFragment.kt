/*
 * Shows a highlights list whose kind comes from the fragment arguments as a Location2 name. It
 * observes the repository's highlights LiveData for that kind while the view exists. Arguments
 * must be read before onViewCreated, which requires highlightName.
 */
package app.ui.fragments

import app.viewmodel.ContentViewModel
import app.data.AppSettings
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import app.data.Location2
import app.di.AppComponentImpl
import app.review.LiveDataDispatcher
import app.viewmodel.ExternalListViewModel

class HighlightsFragment : DefaultModuleKeyHandler() {

    var highlightName: Location2? = null
    lateinit var mExternalListViewModel: ExternalListViewModel

    var highlightsUpdates: LiveData<*>? = null
    var highlightsObserver: LiveDataDispatcher? = null

    override fun injectDependencies(component: AppComponentImpl) {
        preferences = component.preferences.get() as AppSettings
        mScreenStateViewModel = component.screenStateViewModelProvider.get() as ContentViewModel
        mExternalListViewModel = component.searchViewModel.get() as ExternalListViewModel
    }

    override fun readArguments(arguments: Bundle?) {
        super.readArguments(arguments)
        if (arguments != null) {
            // A missing key falls back to "STATION". A name that isn't a Location2 constant makes
            // valueOf throw IllegalArgumentException.
            highlightName = Location2.valueOf(arguments.getString("BUNDLE_KEY_HIGHLIGHT_NAME",
                "STATION")!!)
        }
    }

    override fun onDestroyView() {
        // Removes the observer that onViewCreated added, before the view lifecycle ends.
        highlightsUpdates?.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        highlightsUpdates = mExternalListViewModel.externalListRepository.getHighlightsUpdates(highlightName!!)
        highlightsObserver = LiveDataDispatcher(this, 1)
        highlightsUpdates!!.observe(viewLifecycleOwner, highlightsObserver!!)
    }

    companion object
}
