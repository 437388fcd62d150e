package app.ui.fragments

import android.os.Bundle
import android.content.SharedPreferences
import de.calteto.android.domain.consts.DisplayType
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.models.Tag
import app.di.AppComponentImpl
import app.data.AppSettings
import app.viewmodel.ContentViewModel
import logging.Logging
import app.tags.TagPlayablesFragment
import app.ui.fragments2.ModuleFragmentFactory
import app.data.Location2 as HighlightName

class TagModulesFragment : DefaultModuleKeyHandler() {

    private lateinit var type: PlayableType
    private var userInterestsListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    companion object {}

    override fun injectDependencies(component: AppComponentImpl) {
        preferences = component.preferencesProvider.get() as AppSettings
        mScreenStateViewModel = component.screenStateViewModelProvider.get() as ContentViewModel
        component.tagRepository.get()
    }

    override fun readArguments(args: Bundle?) {
        super.readArguments(args)
        args?.let {
            // The result is discarded; valueOf still throws when the stored name is not a
            // HighlightName constant. A missing key falls back to "STATION".
            HighlightName.valueOf(args.getString("BUNDLE_KEY_HIGHLIGHT_NAME", "STATION")!!)
            // Playable type is required: the !! throws when the argument is absent or of() yields
            // null.
            type = PlayableType.of(args.getString("BUNDLE_KEY_PLAYABLE_TYPE"))!!
        }
    }

    override fun onStart() {
        super.onStart()
        //get the current selection of user interests, if there is none yet listen for changes
        val tags = preferences.userInterests
        // With no interests stored yet, a listener is registered so modules can be added once some
        // exist; otherwise the modules are built straight away.
        if (tags.isEmpty()) {
            // Builds the modules as soon as interests are stored (addModules ignores an empty set).
            userInterestsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> addModules(preferences.userInterests) }
            preferences.addListener(userInterestsListener!!)
        } else {
            addModules(tags)
        }
    }

    override fun onStop() {
        // The listener is only set when onStart found no interests, so this removal matches that
        // registration.
        userInterestsListener?.let {
            preferences.removeListener(it)
        }
        super.onStop()
    }

    fun addModules(tags: Set<Tag>) {
        //if there is nothing to show or we already added a module return immediately
        //if one of the modules is already on screen we don't want to readd them here
        if (tags.isEmpty() || moduleContainer.childCount > 0) {
            return
        }

        Logging.tree.verbose("addModules called with %s", tags)

        if (tags.isNotEmpty()) {
            val builder = createModuleAdapter()

            for (tag in tags) {
                // Only tags matching this screen's playable type get a carousel module, keyed by
                // system name, e.g. "jazz" gives "selection_jazz".
                if (tag.type.playableType == type) {
                    val key = "selection_" + tag.systemName
                    val args = Bundle()
                    args.putInt("BUNDLE_KEY_DISPLAY_TYPE", DisplayType.CAROUSEL.ordinal)
                    args.putBoolean("BUNDLE_KEY_MODULE", true)
                    args.putString("BUNDLE_KEY_MODULE_KEY", key)
                    args.putParcelable("BUNDLE_KEY_TAG", tag)

                    builder.addFragmentModule(ModuleFragmentFactory(TagPlayablesFragment.Companion, 5), args)
                }
            }
            // One commit covers all tags; if none match the type, nothing was added before the
            // commit.
            builder.build()
        }
    }

}
