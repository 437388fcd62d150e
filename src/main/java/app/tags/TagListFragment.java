/*
 * Shows a short, expandable module of tags of one TagType, with the type and limit read from the
 * fragment arguments. Once the view exists, it sets up a list or grid with a TagShortListAdapter
 * and observes a shortlist query, whose results a FragmentObserver bound to this fragment handles.
 * showTags reveals the module, fills the adapter and picks a title from the type, while hideModule
 * sets the view to GONE. Expanding through updateContent navigates to the full tag list with that
 * title and the type's ordinal. readArguments must set tagType before onViewCreated runs, and
 * showTags needs the adapter and binding that onViewCreated sets up.
 */
package app.tags;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AppSettings;

import app.di.AppComponentImpl;
import app.di.Preconditions;

import android.view.ViewGroup;
import callbacks.FilterListener;
import de.calteto.android.domain.consts.PlayableType;
import delegates.DelegatesManager;
import ui.actions.ListItemDelegate;
import java.util.ArrayList;

import app.ui.fragments.ModuleDefaultBinding;

import app.tracking2.TrackableModule;

import app.ui.fragments.ExpandableContentFragment;
import app.ui.fragments.FragmentObserver;

import ui.listeners.StateListener;

import ui.state.StatefulView;

import app.ui2.ViewUtils;

import ui.binding.PackageValidator;

import app.viewmodel.DownloadViewModel;

import com.google.android.gms.internal.ads.oe0;
import com.google.android.gms.internal.measurement.m4_2;

import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.TagType;
import de.calteto.getpodcast.R;

import java.util.List;

import logging.Logger2;
import logging.Logging;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

/**
 * This fragment displays a shortlist of tags of one {@link TagType}.
 */
public class TagListFragment extends ExpandableContentFragment implements StatefulView {

    public static final int DEFAULT_LIMIT = 0;

    public TagType tagType;
    public int tagLimit;
    public List tags;
    public DownloadViewModel tagRepository;
    public TagShortListAdapter adapter;
    public String title;

    /**
     * Takes preferences and the tag view model from the component; the cast throws
     * ClassCastException if the component supplies a view model of another type.
     */
    @Override
    public void injectDependencies(AppComponentImpl component) {
        preferences = component.preferences.get();
        tagRepository = (DownloadViewModel) component.tagViewModel.get();
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);

        if (args != null) {
            // The type arrives as its enum ordinal, the same form updateContent writes; a missing
            // key reads as 0 and so gives the first TagType, and an ordinal past the end of the
            // enum throws ArrayIndexOutOfBoundsException.
            tagType = TagType.values()[args.getInt("BUNDLE_KEY_TAG_TYPE")];
            tagLimit = args.getInt("BUNDLE_KEY_TAG_LIMIT");
        }
    }

    @Override
    public void updateContent() {
        // Does nothing while there is no view, because the NavController is looked up from the
        // view.
        if (getView() != null) {
            NavController navController = Navigation.findNavController(getView());
            // title holds whatever the last showTags call set, so it is null if no tags have been
            // shown yet.
            Bundle arguments = oe0.k("BUNDLE_KEY_TITLE", title);
            arguments.putInt("BUNDLE_KEY_TAG_TYPE", tagType.ordinal());
            navController.navigate(R.id.nav_fragment_tag_full,
                    arguments,
                    m4_2.d);
        }
    }

    @Override
    public TrackableModule getStateStore() {
        // Maps each supported tag type to its tracking module; any other type throws, just as
        // showTags does when it picks a title.
        switch (tagType) {
            case STATION_LANGUAGE:
                return Module.TAGS_STATION_LANGUAGES;
            case PODCAST_LANGUAGE:
                return Module.TAGS_PODCAST_LANGUAGES;
            case STATION_COUNTRY:
                return Module.TAGS_STATION_COUNTRIES;
            case STATION_CITY:
                return Module.TAGS_STATION_CITIES;
            case STATION_GENRE:
                return Module.TAGS_STATION_GENRES;
            case STATION_TOPIC:
                return Module.TAGS_STATION_TOPICS;
            case PODCAST_CATEGORY:
                return Module.TAGS_PODCAST_CATEGORIES;
            default:
                throw new IllegalArgumentException("Unknown tag module + " + tagType);
        }
    }

    @Override
    public void render(StateListener listener) {
        // not used
    }

    public void hideModule() {
        Logger2 logging = Logging.logger;
        logging.tag("e");

        logging.debug("hideModule called with: mTagType = [%s]", tagType);

        // Only the visibility changes; the adapter keeps its items, so a later showTags shows the
        // same module again.
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
    }

    public void showTags(List tags) {
        Logger2 logging = Logging.logger;
        logging.tag("e");
        logging.info("updateTagList called with: tags = [%s]", tags);


        logging.tag("e");
        logging.info("showModule called with: mTagType = [%s]", tagType);

        // Fades in only on the change from not visible to visible, so repeated results update the
        // rows without replaying the animation.
        if (getView() != null && getView().getVisibility() != View.VISIBLE) {
            getView().setVisibility(View.VISIBLE);
            ViewUtils.fadeInView(getView());
        }

        // Needs the adapter made in onViewCreated; after onDestroyView, or when no activity was
        // attached at view creation, adapter is null and this call throws.
        adapter.setItems(tags);

        // The -1 start value is never used: every case sets a string resource and the default case
        // throws.
        int id = -1;
        switch (tagType) {
            case PODCAST_LANGUAGE: {
                id = R.string.list_title_tag_podcast_language;
                break;
            }
            case PODCAST_CATEGORY: {
                id = R.string.list_title_tag_podcast_category;
                break;
            }
            case STATION_LANGUAGE:
                id = R.string.list_title_tag_station_language;
                break;
            case STATION_COUNTRY:
                id = R.string.list_title_tag_station_country;
                break;
            case STATION_CITY:
                id = R.string.list_title_tag_station_city;
                break;
            case STATION_GENRE:
                id = R.string.list_title_tag_station_genre;
                break;
            case STATION_TOPIC:
                id = R.string.list_title_tag_station_topic;
                break;
            default: {
                throw new IllegalArgumentException("Unknown tagType [" + tagType + "]");
            }
        }

        // Kept so that updateContent can pass the same title on to the full list.
        title = getString(id);

        final ModuleDefaultBinding b = binding;
        Preconditions.checkNotNull(b);
        b.tertiary.titleView.setText(title);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter belongs to the view it was set on; the next onViewCreated builds a new one.
        adapter = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an activity, neither a layout manager nor an adapter is set up, which leaves
        // adapter null for showTags.
        if (getActivity() != null) {

            RecyclerView.LayoutManager layoutManager;

            // language and country tags are shown as a list, all others as a grid
            if (tagType == TagType.STATION_LANGUAGE || tagType == TagType.PODCAST_LANGUAGE || tagType == TagType.STATION_COUNTRY) {
                layoutManager = new LinearLayoutManager(getContext());
                final ModuleDefaultBinding b = binding;
                Preconditions.checkNotNull(b);
                b.quaternary.setLayoutManager(layoutManager);
            } else {
                // The span count comes from a resource, so it can differ between screen
                // configurations.
                final int numberOfColumns = getResources().getInteger(R.integer.number_of_spans_in_grid);
                layoutManager = new GridLayoutManager(getContext(), numberOfColumns);

                final ModuleDefaultBinding b2 = binding;
                Preconditions.checkNotNull(b2);
                b2.quaternary.setLayoutManager(layoutManager);

                int paddingPixelSize = getResources()
                        .getDimensionPixelSize(R.dimen.grid_item_tag_margin);

                final ModuleDefaultBinding b3 = binding;
                Preconditions.checkNotNull(b3);
                b3.quaternary.setPadding(paddingPixelSize, paddingPixelSize, paddingPixelSize, paddingPixelSize);

            }
            final ModuleDefaultBinding b4 = binding;
            Preconditions.checkNotNull(b4);
            // Keeps the list out of nested scrolling, so an enclosing scrolling view drives the
            // scroll.
            b4.quaternary.setNestedScrollingEnabled(false);

            // Each view gets a new adapter; this fragment is the listener that both row delegates
            // report to.
            adapter = new TagShortListAdapter(tagType.getPlayableType() , this);

            final ModuleDefaultBinding b5 = binding;
            Preconditions.checkNotNull(b5);
            b5.quaternary.setAdapter(adapter);
        }

        // A tag list that is already held is shown at once, before the observation below delivers
        // anything.
        if (tags != null) {
            showTags(tags);
        }

        // Asks for the shortlist of this type with tagLimit as the limit; observing with the view
        // lifecycle owner ties the subscription to this view, so each recreated view subscribes
        // again.
        tagRepository.downloadRepository.getTagShortlistByConfig(tagLimit, tagType)
                .observe(getViewLifecycleOwner(), new FragmentObserver(this, 9));
    }

    /**
     * The tag short list of a tag module (TagListFragment): topic, city, genre and podcast-category tags
     * as grid rows, language and country tags as text rows. A click opens the tag's subcategories or
     * its full list and tells the listener.
     */
    public static final class TagShortListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final PlayableType playableType;
        public final DelegatesManager delegates;
        /**
         * Owned by the adapter; setItems copies the caller's references into it, so later changes
         * to the passed list are not seen here.
         */
        public final ArrayList items = new ArrayList();

        public TagShortListAdapter(PlayableType playableType, FilterListener listener) {
            this.playableType = playableType;
            DelegatesManager delegatesManager = new DelegatesManager();
            // Both delegates share one listener; DelegatesManager picks one per item when asked
            // for a view type, and that type later selects the same delegate for creating and
            // binding the row.
            delegatesManager.addDelegate(new ListItemDelegate(listener, 1));
            delegatesManager.addDelegate(new ListItemDelegate(listener, 2));
            this.delegates = delegatesManager;
        }

        /**
         * Replaces the shown tags and redraws the list.
         */
        public final void setItems(List tags) {
            // Clearing and then adding replaces the whole content; a null list makes addAll throw
            // after the old items have already been cleared.
            this.items.clear();
            this.items.addAll(tags);
            notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            return this.items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            return this.delegates.getItemViewType(position, this.items);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Empty payloads mean each row is bound in full every time.
            this.delegates.onBindViewHolder(this.items, position, holder, DelegatesManager.EMPTY_PAYLOADS);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return this.delegates.onCreateViewHolder(parent, viewType);
        }
    }
}
