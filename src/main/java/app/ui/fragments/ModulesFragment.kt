package app.ui.fragments

import android.os.Bundle
import de.calteto.android.data.screen.Module
import ui.state.LoadingState
import logging.Logging
import app.ui.fragments2.ModuleListBuilder
import app.tracking2.TrackableModule
import de.calteto.getpodcast.R

/**
 * Has some common functionality for modules-based screens.
 */
abstract class ModulesFragment : ContentScreenFragment2() {

    var appName: String? = null
    /**
     * True while setModules2 runs, so module updates during the build skip ad repositioning.
     */
    var modulesBeingSet = false

    final override fun onModuleUpdated(moduleType: TrackableModule, visibility: LoadingState) {
        super.onModuleUpdated(moduleType, visibility)
        if (!modulesBeingSet) {
            // Sponsored banners are not counted when placing the ad here.
            ensureCorrectAdPosition(desiredAdIndex, false)
        }
    }

    final override fun readArguments(arguments: Bundle?) {
        super.readArguments(arguments)
        // Destinations opened by navigation (action module buttons) carry no app name; the app's
        // own name stands in, so module titles never read "null".
        appName = arguments?.getString("BUNDLE_KEY_APP_NAME") ?: getString(R.string.app_name_getpodcast)
    }

    /**
     * Adds the view for [module] at [position] to the builder.
     */
    abstract fun addModuleToBuilder(moduleListBuilder: ModuleListBuilder, module: Module, position: Int)

    abstract val desiredAdIndex: Int

    /**
     * Each module is passed its list index as position. An empty list still builds.
     */
    fun setModules2(modules: List<Module>) {
        modulesBeingSet = true
        val builder = createModuleAdapter()
        builder.disjointCheckEnabled = true
        val size = modules.size
        for (i in 0 until size) {
            val module: Module = modules[i]
            addModuleToBuilder(builder, module, i)
        }
        builder.build()
        Logging.logger.debug("Exiting setModules()")
        modulesBeingSet = false
    }
}
