/*
 * Builds the "my podcasts" screen from a list of Module values, turning each one into a module
 * fragment or view with its own argument bundle and adding them in list order. The list comes from
 * screenModel if it is already set; otherwise it comes from the observed my-podcasts screen state,
 * which is then stored in screenModel. After each module update, the action module is hidden while
 * any podcast favorites view is visible and shown otherwise.
 */
package app.ui.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemsAdapter
import app.ui.widget.DividerDecoration
import ui.actions.ActionItem
import de.calteto.android.appbase.adapter.actions.MyPodcastsActionItem
import app.bundle.BundleFactory
import app.config.AppFlavor
import logging.Logging
import screens.ScreenModel
import app.tracking2.TrackableModule
import app.tracking3.Screen
import app.ui.fragments2.ActionModuleFragmentFactory
import app.ui.fragments2.ContinueEpisodeFragmentFactory
import app.ui.fragments2.EpisodesOfFavoritePodcastsFragmentFactory
import app.ui.fragments2.ModuleFragmentFactory
import app.ui.fragments2.PodcastDefaultFragmentFactory
import ui.state.LoadingState
import de.calteto.android.data.screen.Module
import de.calteto.android.domain.consts.DisplayType
import de.calteto.android.domain.consts.StaticPodcastListSystemName
import de.calteto.getpodcast.R

class PodcastMineFragment : ContentScreenFragment2() {

    /**
     * The model is kept across view recreation, so a later onViewCreated adds the stored modules
     * without waiting for the screen state.
     */
    var screenModel: ScreenModel? = null

    override fun getScreenType(): Screen = Screen.PODCAST_MY

    override fun onModuleUpdated(moduleType: TrackableModule, state: LoadingState) {
        super.onModuleUpdated(moduleType, state)
        if (view != null) {
            // This runs only while a view exists; if the screen has no action module, nothing
            // changes.
            val actionModuleViews = findModuleViews(Module.ACTION_MODULE)

            if (actionModuleViews.isNotEmpty()) {
                // Check if favorites has data, else keep showing the action module
                val podcastFavoritesViews = findModuleViews(Module.PODCASTS_FAVORITES)
                // Example: with two favorites views, one VISIBLE and one GONE, this is true and
                // the action modules are set to GONE. With no favorites views, or only hidden
                // ones, the action modules are set to VISIBLE.
                val hasPodcastFavoritesData =
                    podcastFavoritesViews.isNotEmpty() && podcastFavoritesViews.any { it.visibility == View.VISIBLE }

                for (view in actionModuleViews) {
                    view.visibility = if (hasPodcastFavoritesData) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val configuration = screenModel
        // When screenModel is already set, the modules are added at once. Otherwise the observed
        // screen state is stored in screenModel and its modules are added.
        if (configuration != null) {
            addModules(configuration.modules)
        } else {
            mScreenStateViewModel.playerService.myPodcastsScreenState.observe(viewLifecycleOwner) { value ->
                this.screenModel = value as ScreenModel?
                screenModel?.let { addModules(it.modules) }
            }
        }
    }

    fun addModules(moduleList: List<*>) {
        // A fresh builder is used for each call, and nothing is shown until build() runs after the
        // loop.
        val listBuilder = createModuleAdapter()
        for (i in moduleList.indices) {
            // Each element is cast to Module, so a non-Module element throws ClassCastException.
            val module = moduleList[i] as Module
            // The index i is the module's position in moduleList and goes into its bundle; for
            // example, the third module gets 2.
            val bundle = BundleFactory.createBundle(Screen.PODCAST_MY, module, i)
            when (module) {
                Module.PODCAST_RECENTS -> {
                    // Recents show as a carousel of the last listened podcasts, with the item
                    // count taken from an integer resource.
                    BundleFactory.putListArguments(bundle,
                        StaticPodcastListSystemName.LAST_LISTENED_PODCASTS,
                        getIntegerResource(R.integer.number_of_podcasts_in_a_carousel),
                        getString(R.string.list_title_default_podcast_recents),
                        DisplayType.CAROUSEL)
                    listBuilder.addFragmentModule(PodcastDefaultFragmentFactory.INSTANCE, bundle)
                }
                Module.PODCASTS_FAVORITES -> {
                    // Favorites use a short list with no display type and add a show-all footer
                    // text.
                    BundleFactory.putListArguments(bundle,
                        StaticPodcastListSystemName.PODCASTS_MY_FAVOURITES,
                        getIntegerResource(R.integer.number_of_podcast_favorites_in_short_list),
                        getString(R.string.your_podcast_favorites),
                        null)
                    bundle.putString("BUNDLE_KEY_FOOTER_TEXT",
                        getString(R.string.show_all_footer))
                    listBuilder.addFragmentModule(ModuleFragmentFactory(PodcastFavoritesFragment, 1), bundle)
                }
                Module.PODCASTS_EPISODES_OF_FAVORITES -> {
                    // No system name is given for episodes of favorites; that list is shown as
                    // LIST with its own item count.
                    BundleFactory.putListArguments(bundle,
                        null,
                        getIntegerResource(R.integer.number_of_episodes_in_short_list),
                        getString(R.string.list_title_default_episodes_of_favorites),
                        DisplayType.LIST)
                    listBuilder.addFragmentModule(EpisodesOfFavoritePodcastsFragmentFactory.INSTANCE, bundle)
                }
                Module.PODCAST_BUTTONS -> {
                    // Button module
                    val context = context
                    // Without a context the button module is skipped, and the other modules are
                    // still added.
                    if (context != null) {
                        listBuilder.addSimpleModule(Module.PODCAST_BUTTONS, -1) {
                            createButtonModule(context)
                        }
                    }
                }
                Module.CONTINUE_EPISODE -> {
                    listBuilder.addFragmentModule(ContinueEpisodeFragmentFactory.INSTANCE, bundle)
                }
                Module.ACTION_MODULE -> {
                    // The first button's navigation arguments always open tab 1. The second
                    // button's open tab 2 when there is no discover host and tab 1 otherwise.
                    val discoverBundle = Bundle().apply { putInt("BUNDLE_KEY_INITIAL_TAB", 1) }
                    val nextScreenBundle = Bundle()
                    nextScreenBundle.putInt("BUNDLE_KEY_INITIAL_TAB", if (!AppFlavor.hasDiscoverHost()) 2 else 1)
                    if (TextUtils.isEmpty("ActionModulePodcastMine")) {
                        throw IllegalArgumentException("An ActionModule must be identifiable for tracking")
                    }
                    // With a discover host, the first button goes to the discover host and its
                    // item; otherwise it goes to the podcast host and its item. The second button
                    // always goes to search.
                    val goToMyList = if (AppFlavor.hasDiscoverHost()) {
                        R.id.nav_fragment_getpodcast_discover_host
                    } else {
                        R.id.nav_fragment_podcast_host
                    }
                    val discoverId = if (AppFlavor.hasDiscoverHost()) {
                        R.id.host_item_discover
                    } else {
                        R.id.host_item_podcast
                    }
                    val buttonBundle = Bundle().apply {
                        putString("ACTION_ID", "ActionModulePodcastMine")
                        putString("ACTION_TEXT",
                            getString(R.string.action_my_podcasts_text))
                        putString("ACTION_TEXT_SECONDARY",
                            getString(R.string.action_my_podcasts_text_info))
                        putString("ACTION_BUTTON1_TEXT",
                            getString(R.string.word_discover))
                        putString("ACTION_BUTTON2_TEXT",
                            getString(R.string.word_search_verb))
                        putInt("ACTION_BUTTON1_DESTINATION", goToMyList)
                        putInt("ACTION_BUTTON2_DESTINATION", R.id.nav_fragment_search_host)
                        putInt("ACTION_BUTTON1_ITEM", discoverId)
                        putInt("ACTION_BUTTON2_ITEM", R.id.host_item_search)
                        putBundle("ACTION_NAV_BUNDLE1", discoverBundle)
                        putBundle("ACTION_NAV_BUNDLE2", nextScreenBundle)
                        putInt("ACTION_ICON", R.drawable.ic_heart_thin_green)
                    }

                    // The action keys are merged into the bundle that was created for this module
                    // and index.
                    bundle.putAll(buttonBundle)
                    listBuilder.contentCallback = this
                    listBuilder.addFragmentModule(ActionModuleFragmentFactory.INSTANCE, bundle)
                }
                else -> {
                    // Unhandled module types are only logged and add nothing, so the rest of the
                    // list still builds.
                    val logger = Logging.tree
                    logger.tag("PodcastMineScreen")
                    logger.warn("%s cannot handle Module {%s}", "PodcastMineScreen", module)
                }
            }
        }
        listBuilder.build()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The podcast buttons module: a short list with "my downloads" and "my playlist" (kind 4 of the
     * merged app.layout.DispatchLambda, the view the module factory builds).
     */
    private fun createButtonModule(context: Context): View {
        // The list is inflated with the short-list module style applied on top of the fragment's
        // context, full width and content height.
        val recyclerView = RecyclerView(ContextThemeWrapper(getContext(), R.style.Module_ShortList), null)
        recyclerView.layoutParams = RecyclerView.LayoutParams(-1, -2)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val dividerMarginStart = recyclerView.resources.getDimension(R.dimen.action_module_divider_start_margin)
        // Index -1 appends this divider after any existing decorations; the dividers are inset at
        // the start by the action module divider margin.
        recyclerView.addItemDecoration(DividerDecoration(context, dividerMarginStart), -1)
        val itemsAdapter = ItemsAdapter(context, com.google.android.material.datepicker.v_2(this, 19))
        // Display order: downloads first, then playlist.
        itemsAdapter.setItems(listOf(
            ActionItem(MyPodcastsActionItem.DOWNLOADS, getString(R.string.action_my_downloads), R.drawable.ic_download_single),
            ActionItem(MyPodcastsActionItem.PLAYLIST, getString(R.string.action_my_playlist), R.drawable.ic_playlist_menu)))
        recyclerView.adapter = itemsAdapter
        return recyclerView
    }
}
