/*
 * Checks the short-list adapter on its own, with no fragment or activity. The bound helper creates
 * and binds each view holder straight from the adapter and attaches a recording NavController to
 * the row, so a click is captured instead of carried out. Each test fills the adapter with
 * setItems and then reads rows by position. JUnit makes a new instance for each test method, so
 * every test gets its own adapter, parent, controller and flag.
 */
package app.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Tag;
import de.calteto.getpodcast.R;

/**
 * Job 16 (tags): the tag short list of a tag module shows categories, genres, topics and cities as
 * grid rows and languages and countries as text rows (only the last text row without a separator);
 * a click opens a category's subcategories when it has some, else the tag's full list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagShortListTest {

    /** Records where a row click navigates. */
    static final class RecordingNavController extends NavController {
        /**
         * The two lists grow together, one entry for each navigate call, so index i in both
         * belongs to the i-th recorded click.
         */
        final List<Integer> destinations = new ArrayList<>();
        final List<Bundle> arguments = new ArrayList<>();

        RecordingNavController(Context context) {
            super(context);
        }

        /**
         * This overload records the call and changes no destination; the click test's assertions
         * depend on the adapter's clicks reaching it.
         */
        @Override
        public void navigate(int resId, Bundle args, NavOptions navOptions) {
            destinations.add(resId);
            arguments.add(args);
        }
    }

    /**
     * Wrapping the application in the app theme lets themed attributes in the row layouts resolve
     * when holders are inflated.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * A one-element array lets the lambda below set the flag, because a captured local must be
     * effectively final.
     */
    private final boolean[] told = new boolean[1];
    private final TagListFragment.TagShortListAdapter adapter =
            new TagListFragment.TagShortListAdapter(PlayableType.PODCAST, play -> told[0] = true);
    /**
     * The parent only serves inflation in createViewHolder; the holders are never attached to it.
     */
    private final FrameLayout parent = new FrameLayout(context);
    private final RecordingNavController nav = new RecordingNavController(context);

    /**
     * The name fills several fields, e.g. "Rock" gives "Rock", "Rock" and "rock"; the fifth
     * argument is null, and the last is the subcategory list a click checks.
     */
    private static Tag tag(String name, TagType type, List<Tag> subCategories) {
        return new Tag(name, type, name, name.toLowerCase(), null, subCategories);
    }

    /**
     * The holder is not attached to any parent, so the controller must be set on the item view
     * itself for a click to find it. It is set before any click happens.
     */
    private RecyclerView.ViewHolder bound(int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        Navigation.setViewNavController(holder.itemView, nav);
        return holder;
    }

    @Test
    public void categoriesAreGridRowsAndLanguagesTextRows() {
        adapter.setItems(Arrays.asList(
                tag("History", TagType.PODCAST_CATEGORY, Collections.emptyList()),
                tag("German", TagType.PODCAST_LANGUAGE, Collections.emptyList()),
                tag("English", TagType.PODCAST_LANGUAGE, Collections.emptyList())));

        // Position 0 is a category and positions 1 and 2 are languages, so the first pair of types
        // differs and the second pair matches.
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(2));

        app.viewholder.TextImageViewHolder grid = (app.viewholder.TextImageViewHolder) bound(0);
        assertEquals("History", grid.titleView.getText().toString());
        assertEquals(View.GONE, grid.imageView.getVisibility());

        app.viewholder.TextViewHolder german = (app.viewholder.TextViewHolder) bound(1);
        app.viewholder.TextViewHolder english = (app.viewholder.TextViewHolder) bound(2);
        assertEquals("German", german.textView.getText().toString());
        // German has another text row after it and English is the last row, so only English's root
        // is GONE.
        assertEquals(View.VISIBLE, german.root.getVisibility());
        assertEquals(View.GONE, english.root.getVisibility());
    }

    @Test
    public void aClickOpensSubcategoriesOrTheFullList() {
        Tag metal = tag("Metal", TagType.STATION_GENRE, Collections.emptyList());
        Tag rock = tag("Rock", TagType.STATION_GENRE, Collections.singletonList(metal));
        Tag german = tag("German", TagType.STATION_LANGUAGE, Collections.emptyList());
        // Rock has one subcategory (Metal), Metal has none and German is a language, which leads
        // to subcategories, full list, full list.
        adapter.setItems(Arrays.asList(rock, metal, german));

        // The clicks go in position order, so the recorded destinations line up with rock, metal
        // and german.
        bound(0).itemView.performClick();
        bound(1).itemView.performClick();
        bound(2).itemView.performClick();

        assertEquals(Arrays.asList(R.id.nav_fragment_tag_subcategories, R.id.nav_fragment_playables_by_tag_full,
                R.id.nav_fragment_playables_by_tag_full), nav.destinations);
        // assertSame holds because an in-process Bundle keeps the object reference until it is
        // written to a Parcel.
        assertSame(rock, nav.arguments.get(0).getParcelable("BUNDLE_KEY_TAG"));
        assertEquals(german, nav.arguments.get(2).getParcelable("BUNDLE_KEY_TAG"));
        // This only shows that some click called the play callback; it does not say which one.
        assertEquals(true, told[0]);
    }
}
