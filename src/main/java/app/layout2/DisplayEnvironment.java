/*
 * Immutable holder that groups the fragment tags, loader, view factory and listener it is given,
 * exposing the fragment tags as settings. None of the arguments is null-checked.
 */
package app.layout2;

import fragments.FragmentTags;
import loader.Loader;
import view.Listener;
import view.ViewFactory;

public final class DisplayEnvironment {

    public final FragmentTags settings;
    public final Loader loader;
    public final ViewFactory viewFactory;
    public final Listener listener;

    public DisplayEnvironment(FragmentTags fragmentTags, Loader loader, ViewFactory viewFactory, Listener listener) {
        this.settings = fragmentTags;
        this.loader = loader;
        this.viewFactory = viewFactory;
        this.listener = listener;
    }
}
