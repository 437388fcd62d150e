package navigation;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.NavInflater;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Stand-in for the navigation library's host internals (its fields are private there): the state app.layout.SuspendTask kind 7 restores into a host controller (lifecycle owner
 * and observer, controller view model, back queue, saved navigator/back-stack state, deep-link flag) and the graph it
 * sets. The graph and start arguments are handed to a real NavHostController over the same context.
 */
public class HostController {
    public final Context context;
    public final NavHostController controller;
    public LifecycleOwner _hostLifecycleOwner;
    public final LifecycleObserver lifecycleObserver = (LifecycleEventObserver) (source, event) -> { };
    public ControllerViewModel _viewModel;
    public final ArrayList<Object> backQueue = new ArrayList<>();
    public Bundle navigatorState;
    public Parcelable[] backStackToRestore;
    public final Map<String, kotlin.collections.ArrayDeque<BackStackEntryState>> savedState = new LinkedHashMap<>();
    public final Map<Integer, String> backStackMap = new LinkedHashMap<>();
    public boolean deepLinkHandled;
    public final Lazy<NavInflater> graphInflaterLazy;

    public HostController(Context context) {
        this.context = context;
        this.controller = new NavHostController(context);
        this.graphInflaterLazy = LazyKt.lazy(() -> new NavInflater(context, controller.getNavigatorProvider()));
    }

    public void setGraph(NavGraph graph, Bundle startDestinationArgs) {
        controller.setGraph(graph, startDestinationArgs);
    }

    public Bundle saveState() {
        return controller.saveState();
    }
}
