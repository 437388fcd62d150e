package ui.diff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import de.calteto.android.domain.models.Song;

/**
 * The list screens (BaseListFragment4) diff a refreshed list with ListDiffCallback kind 1: a song
 * with the same artist, title, type and raw text keeps its row, but a song is only "sufficiently
 * equal" to itself, so a refreshed copy is rebound in full (no partial payload).
 */
public class SongListDiffTest {

    private static Song song(String artist, String title) {
        return new Song(artist, title, "song", artist + " - " + title);
    }

    @Test
    public void refreshedCopyKeepsItsRowAndIsRebound() {
        List<Song> oldList = Arrays.asList(song("Nina Simone", "Sinnerman"));
        List<Song> newList = Arrays.asList(song("Nina Simone", "Sinnerman"));
        ListDiffCallback diff = new ListDiffCallback(oldList, newList, 1);

        assertEquals(1, diff.getOldListSize());
        assertEquals(1, diff.getNewListSize());
        assertTrue(diff.areItemsTheSame(0, 0));
        assertFalse(diff.areContentsTheSame(0, 0));
        assertNull(diff.getChangePayload(0, 0));
    }

    @Test
    public void sameInstanceNeedsNoRebind() {
        Song sinnerman = song("Nina Simone", "Sinnerman");
        ListDiffCallback diff = new ListDiffCallback(Arrays.asList(sinnerman), Arrays.asList(sinnerman), 1);

        assertTrue(diff.areItemsTheSame(0, 0));
        assertTrue(diff.areContentsTheSame(0, 0));
    }

    @Test
    public void otherTitleIsAnotherRow() {
        ListDiffCallback diff = new ListDiffCallback(
                Arrays.asList(song("Nina Simone", "Sinnerman")),
                Arrays.asList(song("Nina Simone", "Feeling Good")),
                1);

        assertFalse(diff.areItemsTheSame(0, 0));
    }
}
