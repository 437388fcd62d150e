package binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by two layouts, told apart by kind: 9 is the sleep timer screen (content
 * scroll view, seek bar include, toolbar include, timer switch, time text), 7 the invalid station
 * sheet (search button, headline, list of similar stations, subline).
 */
public final class FragmentBinding implements ViewBinding {
    public final View root;
    public final int kind;
    // kind 9
    public final Object contentContainer;
    public final Object include;
    public final Object toolbarInclude;
    public final Object itemTimerActive;
    public final Object contentView;
    // kind 7
    public final Object actionButton;
    public final Object headlineView;
    public final Object listView;
    public final Object sublineView;

    public FragmentBinding(View root, Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.root = root;
        this.kind = kind;
        boolean sleeptimer = kind == 9;
        this.contentContainer = sleeptimer ? first : null;
        this.include = sleeptimer ? second : null;
        this.toolbarInclude = sleeptimer ? third : null;
        this.itemTimerActive = sleeptimer ? fourth : null;
        this.contentView = sleeptimer ? fifth : null;
        this.actionButton = sleeptimer ? null : second;
        this.headlineView = sleeptimer ? null : third;
        this.listView = sleeptimer ? null : fourth;
        this.sublineView = sleeptimer ? null : fifth;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
