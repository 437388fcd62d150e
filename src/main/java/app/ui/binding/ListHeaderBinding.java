package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calteto.getpodcast.R;

/**
 * Header row of a list module: the title and the "show all" button.
 */
public final class ListHeaderBinding implements ViewBinding {
    public final View rootView;
    public final AppCompatTextView headerTitle;
    public final AppCompatTextView showAllButton;

    public ListHeaderBinding(View rootView, AppCompatTextView headerTitle, AppCompatTextView showAllButton) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.showAllButton = showAllButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ListHeaderBinding bind(View view) {
        AppCompatTextView headerTitle = ViewBindings.findChildViewById(view, R.id.header_title);
        if (headerTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.header_title));
        }
        AppCompatTextView showAllButton = ViewBindings.findChildViewById(view, R.id.show_all_button);
        if (showAllButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.show_all_button));
        }
        return new ListHeaderBinding(view, headerTitle, showAllButton);
    }
}
