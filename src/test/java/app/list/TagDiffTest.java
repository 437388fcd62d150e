package app.list;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Tag;

/**
 * Job 16 (tags): the paged tag list (TagAdapter, diff kind 1) keeps a row for a tag with the same
 * system name and rebinds it only when the tag itself changed.
 */
public class TagDiffTest {

    private final ItemDiffCallback tagDiff = new ItemDiffCallback(1);

    @Test
    public void sameSystemNameIsTheSameRow() {
        Tag rock = new Tag("rock", TagType.PODCAST_CATEGORY, "Rock");
        Tag renamed = new Tag("rock", TagType.PODCAST_CATEGORY, "Rock & Pop");

        assertTrue(tagDiff.areItemsTheSame(rock, renamed));
        assertFalse(tagDiff.areContentsTheSame(rock, renamed));
    }

    @Test
    public void otherSystemNameIsAnotherRow() {
        Tag rock = new Tag("rock", TagType.PODCAST_CATEGORY, "Rock");
        Tag jazz = new Tag("jazz", TagType.PODCAST_CATEGORY, "Jazz");

        assertFalse(tagDiff.areItemsTheSame(rock, jazz));
    }

    @Test
    public void equalTagsNeedNoRebind() {
        Tag rock = new Tag("rock", TagType.PODCAST_CATEGORY, "Rock");
        Tag again = new Tag("rock", TagType.PODCAST_CATEGORY, "Rock");

        assertTrue(tagDiff.areContentsTheSame(rock, again));
    }
}
