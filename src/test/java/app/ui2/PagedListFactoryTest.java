package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import androidx.paging.PagedList;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.models.LoadingPlaceHolder;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Jobs 3, 6 and 13, the placeholder rows a list shows while it loads: a list of loading rows of the
 * loading type that matches the list's display type, built once a size and type and then reused;
 * a list is never built without rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class PagedListFactoryTest {

    @Test
    public void loadingRowsMatchTheListTypeAndAreCached() {
        PagedList list = PagedListFactory.loadingPagedList(4, DisplayType.LIST);

        assertEquals(4, list.size());
        for (Object row : list) {
            assertTrue(row instanceof LoadingPlaceHolder);
            assertEquals(DisplayType.LOADING_LIST, ((LoadingPlaceHolder) row).getDisplayType());
        }
        assertSame(list, PagedListFactory.loadingPagedList(4, DisplayType.LIST));
        assertEquals(DisplayType.LOADING_CAROUSEL,
                ((LoadingPlaceHolder) PagedListFactory.loadingPagedList(2, DisplayType.CAROUSEL).get(0)).getDisplayType());
    }

    @Test
    public void anEmptyListIsRejected() {
        try {
            PagedListFactory.buildPagedList(new ArrayList());
            fail("an empty list was built");
        } catch (IllegalArgumentException expected) {
            assertEquals("Page size must be a positive number", expected.getMessage());
        }
    }
}
