/*
 * Pager-fragment base adding only a default page index of 0.
 */
package app.search;

import app.ui.fragments.ContentPagerFragment;

public abstract class SearchFragmentBase extends ContentPagerFragment {
    public static final int DEFAULT_PAGE = 0;
}
