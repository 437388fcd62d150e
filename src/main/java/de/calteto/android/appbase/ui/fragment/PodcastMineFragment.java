/*
 * Builds the user's own podcast screen as a column of modules. The state either comes cached in
 * state or from the LiveData offered by the view model's repository. addModules turns each Module,
 * in order, into content: list modules for recent downloads and episodes, an inline RecyclerView
 * of three fixed actions, or an ActionModuleFragment with two navigation buttons. Taps on the
 * actions go to PodcastMineClickListener through clickListener, and the action adapter lives only
 * as long as the view.
 */
package de.calteto.android.appbase.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.ui.module.util.ModuleUtils;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.adapter.ActionAdapter;
import de.calteto.android.appbase.adapter.items.action.ActionItem;
import de.calteto.android.appbase.adapter.types.ActionType;
import de.calteto.android.appbase.di.AppbaseComponent;
import de.calteto.android.appbase.di.AppbaseComponentImpl;
import de.calteto.android.appbase.ui.views.LineDividerDecoration;
import de.calteto.android.appbase.util.FragmentHelper;
import de.calteto.android.appbase.viewmodel.DebugViewModel;
import de.calteto.android.appbase.viewmodel.PodcastMineViewModel;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.models.pagestates.Module;
import de.calteto.android.domain.models.pagestates.PodcastMineState;
import de.calteto.android.tracking.ScreenType;

import java.util.ArrayList;
import java.util.List;

public class PodcastMineFragment extends ModuleHostFragment
{

    public static final String TAG = PodcastMineFragment.class.getSimpleName();

    @Override
    public ScreenType getScreenType() {
        return ScreenType.PODCAST_MY;
    }

    // Instance variables ------------------------------------------------------------------------

    public ActionAdapter moduleAdapter;

    public PodcastMineViewModel viewModel;

    /**
     * When non-null, onViewCreated builds the modules from it directly instead of observing the
     * repository.
     */
    public PodcastMineState state = null;

    /**
     * The cast requires the component to be an AppbaseComponentImpl, or a ClassCastException ends
     * injection. Both moduleViewModel, from the base class, and viewModel are taken from
     * podcastMineViewModelProvider; viewModel is the one whose repository onViewCreated observes.
     */
    @Override
    public void inject(AppbaseComponent builder) {
        PodcastMineViewModel viewModel1;
        AppbaseComponentImpl streamingComponent = (AppbaseComponentImpl) builder;
        moduleViewModel = streamingComponent.podcastMineViewModelProvider.get();
        DebugViewModel debugService = streamingComponent.debugViewModelProvider.get();
        viewModel1 = streamingComponent.podcastMineViewModelProvider.get();
        viewModel = viewModel1;
    }

    /**
     * The adapter is tied to a RecyclerView of the view being destroyed; dropping it here lets
     * addModules make a fresh one for the next view.
     */
    @Override
    public void onDestroyView() {
        if (moduleAdapter != null) {
            moduleAdapter = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (state != null) {
            addModules(state.getModules());
        } else {
            // Observing with the view's lifecycle owner stops delivery when the view is destroyed,
            // so each new view registers its own observer.
            viewModel.repository.getPodcastMineState()
                     .observe(getViewLifecycleOwner(), new PodcastMineStateObserver(this));
        }
    }

    /**
     * Walks the modules in list order and passes each one's position to buildModuleArguments and,
     * for the action list, to the container insert. Module values without a case add nothing. For
     * example, [USER_ACTIONS, MY_STUFF] puts the action list at index 0 and then adds an action
     * module.
     */
    public final void addModules(List<Module> moduleItems) {

        for (int index = 0; index < moduleItems.size(); index++) {
            final Module item = moduleItems.get(index);
            Bundle arguments = ModuleUtils.buildModuleArguments(item, index,
                                       getResources(), FragmentHelper.getParentTag(this));
            switch (item) {
            case RECENTLY_DOWNLOADED_PODCASTS:
                // Recent downloads show as a carousel whose item count comes from an integer
                // resource, under the default recents title.
                ModuleUtils.setListArguments(arguments, StaticPodcastListSystemName.PODCASTS_MY_RECENTS, getIntegerResource(R.integer.number_of_podcasts_in_a_carousel),
                                    getString(R.string.list_title_default_podcast_recents), DisplayType.CAROUSEL);
                addPodcastListModule(arguments);
                break;
            case RECENTLY_PUBLISHED_EPISODES:
                // Episodes of favorites use a list display and no static list name.
                ModuleUtils.setListArguments(arguments, null, getIntegerResource(R.integer.number_of_episodes_in_medium_list),
                                    getString(R.string.list_title_default_episodes_of_favorites), DisplayType.LIST);
                addEpisodeListModule(arguments);
                break;
            case USER_ACTIONS:
                Context context = getContext();
                // Without a context no view can be built, so this module is skipped entirely.
                if (context != null) {
                    // action-recycler
                    RecyclerView recyclerView = new RecyclerView(context);
                    recyclerView.setBackgroundColor(Color.WHITE);
                    recyclerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    recyclerView.addItemDecoration(new LineDividerDecoration(context, R.drawable.actions_line_divider,
                            getResources().getDimension(R.dimen.action_module_divider_start_margin)));
                    // clickListener is assigned when the fragment is constructed, so it is already
                    // non-null here.
                    moduleAdapter = new ActionAdapter(context, clickListener);
                    recyclerView.setAdapter(moduleAdapter);

                    // The cast holds because the params set above are RecyclerView.LayoutParams, a
                    // MarginLayoutParams subclass. Setting them again applies the new bottom
                    // margin.
                    ViewGroup.MarginLayoutParams viewParams = (RecyclerView.LayoutParams) recyclerView.getLayoutParams();
                    viewParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.list_module_margin);
                    recyclerView.setLayoutParams(viewParams);

                    // The list is inserted at the module's index so it keeps its place among the
                    // other modules. The index is capped at the child count, since skipped modules
                    // add no child.
                    moduleBinding.moduleContainer.addView(recyclerView,
                            Math.min(index, moduleBinding.moduleContainer.getChildCount()));

                    // The three actions are fixed and added in this order: favorites, downloads,
                    // playlist.
                    ArrayList<ActionItem> actions = new ArrayList<>();
                    actions.add(new ActionItem(ActionType.FAVORITES, getString(R.string.action_my_favorites), R.drawable.ic_heart_black_36dp));
                    actions.add(new ActionItem(ActionType.DOWNLOADS, getString(R.string.action_my_downloads), R.drawable.ic_downloaded_false_36dp));
                    actions.add(new ActionItem(ActionType.PLAYLIST, getString(R.string.action_my_playlist), R.drawable.ic_playlist_menu));
                    moduleAdapter.setActions(actions);
                }
                break;
            case MY_STUFF:
                Bundle argumentsForDiscoverHost = new Bundle();
                argumentsForDiscoverHost.putInt("BUNDLE_KEY_INITIAL_TAB", 1);
                // BUNDLE_KEY_INITIAL_TAB is the key SearchHostFragment reads in onViewCreated to
                // select its starting tab. Here the value is 1 when a discover host exists, 2
                // otherwise.
                int initialTab = ModuleUtils.hasDiscoverHost() ? 1 : 2;
                Bundle argumentsForFavoritePodcastHost = new Bundle();
                argumentsForFavoritePodcastHost.putInt("BUNDLE_KEY_INITIAL_TAB", initialTab);
                    if (TextUtils.isEmpty("ActionModulePodcastMine")) {
                        throw new IllegalArgumentException("An ActionModule must be identifiable for tracking");
                    } else {
                        int iconResId =  R.drawable.ic_heart_thin_green;
                        String actionTypeDescription = this.getString(R.string.action_my_podcasts_text);
                        String actionTypeDescriptionSecondary = this.getString(R.string.action_my_podcasts_text_info);
                        String actionButton1Text = this.getString(R.string.word_discover);
                        // Button 1 leads to the discover host when one exists, otherwise to the
                        // podcast host, together with the matching menu item id from the next
                        // line. Button 2 always leads to search.
                        int fragmentResId1 = ModuleUtils.hasDiscoverHost() ? R.id.podcast_discover_host_fragment : R.id.podcast_host_fragment;
                        int fragmentResId2 = ModuleUtils.hasDiscoverHost() ? R.id.discoverHostItem : R.id.podcastHostItem;
                        String actionButton2Text = this.getString(R.string.word_search_verb);
                        int fragmentResId3 = R.id.search_host_fragment;
                        int menuItemId = R.id.searchHostItem;
                        Bundle actionBundle = new Bundle();
                        actionBundle.putString("ACTION_ID", "ActionModulePodcastMine");
                        actionBundle.putString("ACTION_TEXT", actionTypeDescription);
                        actionBundle.putString("ACTION_TEXT_SECONDARY", actionTypeDescriptionSecondary);
                        actionBundle.putString("ACTION_BUTTON1_TEXT", actionButton1Text);
                        actionBundle.putString("ACTION_BUTTON2_TEXT", actionButton2Text);
                        actionBundle.putInt("ACTION_BUTTON1_DESTINATION", fragmentResId1);
                        actionBundle.putInt("ACTION_BUTTON2_DESTINATION", fragmentResId3);
                        actionBundle.putInt("ACTION_BUTTON1_ITEM", fragmentResId2);
                        actionBundle.putInt("ACTION_BUTTON2_ITEM", menuItemId);
                        actionBundle.putBundle("ACTION_NAV_BUNDLE1", argumentsForDiscoverHost);
                        actionBundle.putBundle("ACTION_NAV_BUNDLE2", argumentsForFavoritePodcastHost);
                        actionBundle.putInt("ACTION_ICON", iconResId);
                        // The action keys are merged into the module arguments; any key already
                        // present there is overwritten.
                        arguments.putAll(actionBundle);

                        // The fragment is added only when a context exists and canAddModule
                        // accepts these arguments.
                        if (getContext() != null && canAddModule(arguments)) {
                            Fragment actionsModule = ActionModuleFragment.newInstance(arguments);
                            addModule(actionsModule, arguments);
                        }
                    }
                break;
            }
        }
    }

    public final View.OnClickListener clickListener = new PodcastMineClickListener(this);

    /**
     * Does nothing; the content comes from state or from the observed repository data.
     */
    @Override
    public void refresh() {}
}
