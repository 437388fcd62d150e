/*
 * Fragment for one screen module whose Module and Screen come from argument ordinals, observing a
 * recommendations LiveData chosen by the module while its view lives. readArguments must run with
 * arguments before onViewCreated, since module is lateinit and selects the data source.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import de.calteto.android.data.screen.Module
import app.review.LiveDataDispatcher as FragmentDataObserver
import app.di.AppComponentImpl
import app.data.AppSettings
import app.viewmodel.ContentViewModel
import app.tracking3.Screen

class ModuleFragment : DefaultModuleKeyHandler() {

    lateinit var module: Module
    @JvmField var screen: Screen? = null

    private var observer: FragmentDataObserver? = null
    private var liveData: LiveData<*>? = null

    companion object {}


    override fun injectDependencies(component: AppComponentImpl) {
        preferences = component.preferencesProvider.get() as AppSettings
        mScreenStateViewModel = component.screenStateViewModelProvider.get() as ContentViewModel
    }

    override fun onDestroyView() {
        liveData?.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun readArguments(args: Bundle?) {
        super.readArguments(args)
        args?.let {
            // Ordinals index the enum arrays, so an out-of-range int throws; a missing key reads
            // as 0, the first constant.
            module = Module.values()[args.getInt("BUNDLE_KEY_MODULE")]
            screen = Screen.values()[args.getInt("BUNDLE_KEY_SCREEN")]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // STATIONS_RECOMMENDATIONS reads from layoutProvider; every other module reads from
        // settingsStore.
        liveData = if (module == Module.STATIONS_RECOMMENDATIONS) {
            mScreenStateViewModel.layoutProvider.fetchRecommendations()
        } else {
            mScreenStateViewModel.settingsStore.fetchRecommendations()
        }

        observer = FragmentDataObserver(
                this, 2
            )
        liveData!!.observe(viewLifecycleOwner, observer!!)
    }
}
