/*
 * Drives a FavoriteButton built on a themed Robolectric context and checks the two ways its
 * selected state can change. One test records every listener callback while clicking twice, so the
 * order of callbacks and their source can be compared with the selected state after each click.
 * The other test sets the state directly and expects the recorded list to stay empty. Each test
 * builds its own button, so no state is shared between them.
 */
package de.calteto.android.appbase.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import app.ui.widget.AnimatedToggle;

import de.calteto.getpodcast.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 14, the favourite toggle of the detail headers and lists: a tap flips the state and tells the
 * listener; a state shown from the stored favourites changes the button quietly, whatever the callers' third argument.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class FavoriteButtonTest {

    private static FavoriteButton newButton() {
        // Wrapping the application in AppTheme lets the view resolve its theme attributes without
        // an activity; the null AttributeSet leaves every attribute at its default.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return new FavoriteButton(context, null);
    }

    @Test
    public void tapTogglesAndTellsTheListener() {
        FavoriteButton button = newButton();
        List<Boolean> toggles = new ArrayList<>();
        List<AnimatedToggle> sources = new ArrayList<>();
        // Each callback appends to both lists, so index i of toggles pairs with index i of
        // sources.
        button.setInteractionListener((source, enabled) -> {
            sources.add(source);
            toggles.add(enabled);
        });

        button.performClick();
        assertTrue(button.isSelected());
        button.performClick();
        assertFalse(button.isSelected());

        // Two clicks must give exactly two callbacks: the first carries true and the second false,
        // matching the selected state after each click.
        assertEquals(2, toggles.size());
        assertTrue(toggles.get(0));
        assertFalse(toggles.get(1));
        assertSame(button, sources.get(0));
    }

    @Test
    public void storedStateIsShownQuietly() {
        FavoriteButton button = newButton();
        List<Boolean> toggles = new ArrayList<>();
        button.setInteractionListener((source, enabled) -> toggles.add(enabled));

        // Even with every flag set, the listener list must stay empty while the button still ends
        // up selected.
        button.setFavoriteState(true, true, true);

        assertTrue(button.isSelected());
        assertTrue(toggles.isEmpty());
    }
}
